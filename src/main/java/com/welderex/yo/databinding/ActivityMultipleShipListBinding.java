/*
 * Gives typed access to the activity_multiple_ship_list layout: a title bar, a TextView for the
 * shipped goods count, and a nested LayoutCommonRefreshBinding for an included layout. The static
 * inflate overloads build the layout and binding together, and bind wraps a view already inflated
 * from it. Overloads lacking a DataBindingComponent supply DataBindingUtil's default one and
 * delegate, so every path reaches DataBindingUtil.inflate or ViewDataBinding.bind with this
 * layout's id.
 */
package com.welderex.yo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public abstract class ActivityMultipleShipListBinding extends ViewDataBinding {

    /**
     * This is the binding of the included layout, not a view; the included views are reached
     * through its own fields.
     */
    @NonNull
    public final LayoutCommonRefreshBinding commonRefresh;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final TextView tvShipGoodsCount;

    protected ActivityMultipleShipListBinding(final DataBindingComponent _bindingComponent, final View _root,
      final int _localFieldCount, final LayoutCommonRefreshBinding commonRefresh, final TitleBarLayout titleBar, final TextView tvShipGoodsCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonRefresh = commonRefresh;
        // setContainedBinding makes this binding the container of commonRefresh, so rebinds
        // requested by the nested binding run through this one. The field must be assigned before
        // this call.
        setContainedBinding(this.commonRefresh);
        this.titleBar = titleBar;
        this.tvShipGoodsCount = tvShipGoodsCount;
    }

    @NonNull
    public static ActivityMultipleShipListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMultipleShipListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
        // The result is detached: there is no parent and attachToRoot is false.
        return DataBindingUtil.<ActivityMultipleShipListBinding>inflate(inflater, R.layout.activity_multiple_ship_list, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityMultipleShipListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMultipleShipListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
        // With attachToRoot true the tree is added to root. A null root drops the layout root's
        // layout parameters.
        return DataBindingUtil.<ActivityMultipleShipListBinding>inflate(inflater, R.layout.activity_multiple_ship_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityMultipleShipListBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMultipleShipListBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
        // The layout id tells the library which binding class to create for the view.
        return (ActivityMultipleShipListBinding)bind(bindingComponent, view, R.layout.activity_multiple_ship_list);
    }
}
