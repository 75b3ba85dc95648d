/*
 * Gives typed access to the activity_spcapital_manage layout: a title bar; four TextViews for the
 * balance title, balance value, tvWithdraw and list title; a CommonEmptyView; and a nested
 * LayoutCommonRefreshBinding for an included layout. Static inflate overloads create the layout
 * with its binding, and bind wraps an already inflated view. Overloads lacking a
 * DataBindingComponent pass DataBindingUtil's default one to a sibling, so every path ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with this layout's id. The protected constructor
 * stores the views and links the nested binding to this one.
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
import com.welderex.yo.widget.CommonEmptyView;
import com.welderex.yo.R;

public abstract class ActivitySpcapitalManageBinding extends ViewDataBinding {

    /**
     * This is the binding of the included layout, not a view; its fields reach the included views.
     */
    @NonNull
    public final LayoutCommonRefreshBinding commonRefresh;

    @NonNull
    public final CommonEmptyView emptyView;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final TextView tvBalanceTitle;

    @NonNull
    public final TextView tvListTitle;

    @NonNull
    public final TextView tvWithdraw;

    @NonNull
    public final TextView txtBalanceValue;

    /**
     * Parameters follow field order, e.g. commonRefresh comes from slot 2 and txtBalanceValue from
     * slot 5 in the subclass.
     */
    protected ActivitySpcapitalManageBinding(final DataBindingComponent _bindingComponent, final View _root,
      final int _localFieldCount, final LayoutCommonRefreshBinding commonRefresh, final CommonEmptyView emptyView, final TitleBarLayout titleBar, final TextView tvBalanceTitle, final TextView tvListTitle, final TextView tvWithdraw, final TextView txtBalanceValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonRefresh = commonRefresh;
        // Registering commonRefresh as contained routes its rebind requests through this binding.
        // The field must be set before this call.
        setContainedBinding(this.commonRefresh);
        this.emptyView = emptyView;
        this.titleBar = titleBar;
        this.tvBalanceTitle = tvBalanceTitle;
        this.tvListTitle = tvListTitle;
        this.tvWithdraw = tvWithdraw;
        this.txtBalanceValue = txtBalanceValue;
    }

    @NonNull
    public static ActivitySpcapitalManageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySpcapitalManageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
        // The result has no parent and is not attached, so the caller places it.
        return DataBindingUtil.<ActivitySpcapitalManageBinding>inflate(inflater, R.layout.activity_spcapital_manage, null, false, bindingComponent);
    }

    @NonNull
    public static ActivitySpcapitalManageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySpcapitalManageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
        // With root null, the layout root's layout parameters are not applied. attachToRoot true
        // adds the tree to root.
        return DataBindingUtil.<ActivitySpcapitalManageBinding>inflate(inflater, R.layout.activity_spcapital_manage, root, attachToRoot, bindingComponent);
    }

    public static ActivitySpcapitalManageBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySpcapitalManageBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
        // The layout id tells the library which binding class to build for the view.
        return (ActivitySpcapitalManageBinding)bind(bindingComponent, view, R.layout.activity_spcapital_manage);
    }
}
