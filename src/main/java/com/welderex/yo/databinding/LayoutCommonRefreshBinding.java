/*
 * Typed binding for the layout_common_refresh layout that exposes its RecyclerView and
 * SmartRefreshLayout as fields, so callers reach them without looking them up. Every inflate
 * overload ends in DataBindingUtil.inflate with this layout id. Overloads given no component use
 * DataBindingUtil's default one. The bind overloads wrap a view already inflated from this layout.
 * The concrete subclass hands the two view references to the protected constructor.
 */
package com.welderex.yo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welderex.yo.R;

public abstract class LayoutCommonRefreshBinding extends ViewDataBinding {

    /**
     * List view inside the refresh container; the subclass passes it from binding slot 1, and it
     * is set once in the constructor.
     */
    @NonNull
    public final RecyclerView rcCommon;

    /**
     * Outer refresh container; the subclass passes it from binding slot 0.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected LayoutCommonRefreshBinding(final DataBindingComponent _bindingComponent, final View _root,
      final int _localFieldCount, final RecyclerView rcCommon, final SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcCommon = rcCommon;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static LayoutCommonRefreshBinding inflate(@NonNull final LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component, the one set for the whole app if any.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommonRefreshBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
        // With a null parent and no attach, layout_ attributes on the root of
        // layout_common_refresh are not applied until a container adds it.
        return DataBindingUtil.<LayoutCommonRefreshBinding>inflate(inflater, R.layout.layout_common_refresh, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutCommonRefreshBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommonRefreshBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutCommonRefreshBinding>inflate(inflater, R.layout.layout_common_refresh, root, attachToRoot, bindingComponent);
    }

    public static LayoutCommonRefreshBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCommonRefreshBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding's bind with this layout id; the result is cast to this
        // type, so the view must come from this layout.
        return (LayoutCommonRefreshBinding)bind(bindingComponent, view, R.layout.layout_common_refresh);
    }
}
