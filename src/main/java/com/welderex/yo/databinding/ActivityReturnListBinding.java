/*
 * Declares the binding type for activity_return_list, which exposes the included refresh layout's
 * own binding and a title bar. The constructor stores both and registers the included binding as
 * contained, so that it rebinds along with this one. Static inflate and bind overloads fill in
 * defaults and delegate to DataBindingUtil with this layout id.
 */
package com.welderex.yo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public abstract class ActivityReturnListBinding extends ViewDataBinding {

    /**
     * This is the included layout's binding object, not a view; its views are reached through it.
     */
    @NonNull
    public final LayoutCommonRefreshBinding commonRefresh;

    @NonNull
    public final TitleBarLayout titleBar;

    protected ActivityReturnListBinding(final DataBindingComponent _bindingComponent, final View _root,
      final int _localFieldCount, final LayoutCommonRefreshBinding commonRefresh,
      final TitleBarLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonRefresh = commonRefresh;
        // Registering the included binding as contained makes it part of this binding's rebind
        // cycle.
        setContainedBinding(this.commonRefresh);
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityReturnListBinding inflate(@NonNull final LayoutInflater inflater) {
        // The default component is used, with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReturnListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityReturnListBinding>inflate(inflater, R.layout.activity_return_list, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityReturnListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReturnListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityReturnListBinding>inflate(inflater, R.layout.activity_return_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityReturnListBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReturnListBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
        // The cast holds only for a view inflated from activity_return_list.
        return (ActivityReturnListBinding)bind(bindingComponent, view, R.layout.activity_return_list);
    }
}
