/*
 * Gives typed access to the activity_ship_detail layout: a title bar, TextViews for the shipping
 * company and shipment number, a third TextView named tvShipSnCopy, a SmartRefreshLayout and a
 * RecyclerView. Static inflate overloads build the layout and return its binding, while bind wraps
 * a view already inflated from the same layout. Overloads without a DataBindingComponent fetch
 * DataBindingUtil's default one and delegate, so all of them end in DataBindingUtil.inflate or
 * ViewDataBinding.bind with this layout's id.
 */
package com.welderex.yo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public abstract class ActivityShipDetailBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rcCommon;

    /**
     * The binding only holds this reference and sets no listener on it.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final TextView tvShipCompany;

    @NonNull
    public final TextView tvShipSn;

    @NonNull
    public final TextView tvShipSnCopy;

    /**
     * Views arrive in field order, e.g. rcCommon comes first although the subclass looks it up in
     * slot 6. _localFieldCount passes straight to ViewDataBinding.
     */
    protected ActivityShipDetailBinding(final DataBindingComponent _bindingComponent, final View _root,
      final int _localFieldCount, final RecyclerView rcCommon, final SmartRefreshLayout refreshLayout, final TitleBarLayout titleBar, final TextView tvShipCompany, final TextView tvShipSn, final TextView tvShipSnCopy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcCommon = rcCommon;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.tvShipCompany = tvShipCompany;
        this.tvShipSn = tvShipSn;
        this.tvShipSnCopy = tvShipSnCopy;
    }

    @NonNull
    public static ActivityShipDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShipDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
        // There is no parent and attachToRoot is false, so the returned root is detached.
        return DataBindingUtil.<ActivityShipDetailBinding>inflate(inflater, R.layout.activity_ship_detail, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityShipDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShipDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
        // A null root means the layout root's layout parameters are not applied. attachToRoot true
        // adds the tree to root.
        return DataBindingUtil.<ActivityShipDetailBinding>inflate(inflater, R.layout.activity_ship_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityShipDetailBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityShipDetailBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
        // The layout id lets the library choose this binding class, which keeps the cast valid.
        return (ActivityShipDetailBinding)bind(bindingComponent, view, R.layout.activity_ship_detail);
    }
}
