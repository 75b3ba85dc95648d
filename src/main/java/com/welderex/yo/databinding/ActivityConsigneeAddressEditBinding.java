/*
 * Gives typed access to the six views of the activity_consignee_address_edit layout: three
 * EditText inputs, a region TextView, a submit TextView and a TitleBarLayout. Instances come only
 * from the static factories. inflate builds the layout and its binding in one step, while bind
 * wraps a view already inflated from this layout. Each overload without a DataBindingComponent
 * passes DataBindingUtil's default component to its sibling, so every path ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with the same layout id. A subclass hands the
 * concrete views to the protected constructor, and the final fields keep them for the binding's
 * lifetime.
 */
package com.welderex.yo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public abstract class ActivityConsigneeAddressEditBinding extends ViewDataBinding {

    @NonNull
    public final EditText consigneeAddressEdtv;

    @NonNull
    public final EditText consigneeMobileEdtv;

    @NonNull
    public final EditText consigneeNameEdtv;

    @NonNull
    public final TextView consigneeRegionTxtv;

    @NonNull
    public final TextView submitBtn;

    @NonNull
    public final TitleBarLayout titleBar;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged and sets how many observable fields it
     * can watch. A subclass must pass the views in exactly this parameter order.
     */
    protected ActivityConsigneeAddressEditBinding(final DataBindingComponent _bindingComponent, final View _root,
      final int _localFieldCount, final EditText consigneeAddressEdtv, final EditText consigneeMobileEdtv, final EditText consigneeNameEdtv, final TextView consigneeRegionTxtv, final TextView submitBtn, final TitleBarLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.consigneeAddressEdtv = consigneeAddressEdtv;
        this.consigneeMobileEdtv = consigneeMobileEdtv;
        this.consigneeNameEdtv = consigneeNameEdtv;
        this.consigneeRegionTxtv = consigneeRegionTxtv;
        this.submitBtn = submitBtn;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityConsigneeAddressEditBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes no parent and attachToRoot false, so the returned root is detached and the caller
     * must place it, for example with setContentView.
     */
    @NonNull
    public static ActivityConsigneeAddressEditBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityConsigneeAddressEditBinding>inflate(inflater, R.layout.activity_consignee_address_edit, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityConsigneeAddressEditBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConsigneeAddressEditBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated tree is added to root. With root null, the layout
        // root's own layout parameters are not applied.
        return DataBindingUtil.<ActivityConsigneeAddressEditBinding>inflate(inflater, R.layout.activity_consignee_address_edit, root, attachToRoot, bindingComponent);
    }

    public static ActivityConsigneeAddressEditBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityConsigneeAddressEditBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
        // The layout id lets the library pick the binding class for the view, which is why the
        // cast to this type holds.
        return (ActivityConsigneeAddressEditBinding)bind(bindingComponent, view, R.layout.activity_consignee_address_edit);
    }
}
