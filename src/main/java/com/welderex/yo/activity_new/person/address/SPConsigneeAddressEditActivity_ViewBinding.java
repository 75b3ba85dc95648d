/*
 * Wires the edit activity's views. The constructor looks up each required view in source and
 * stores it in a target field, and it attaches debounced click handlers to the region text and the
 * submit button, both forwarding to onViewClick. unbind may run only once after construction: it
 * clears those fields, detaches both listeners and drops the target.
 */
package com.welderex.yo.activity_new.person.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class SPConsigneeAddressEditActivity_ViewBinding<T extends SPConsigneeAddressEditActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can later detach this view's listener.
   */
  private View regionTxtvView;

  private View submitBtnView;

  public SPConsigneeAddressEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.consigneeEdtv = finder.findRequiredViewAsType(source, R.id.consignee_name_edtv, "field 'consigneeEdtv'", EditText.class);
    target.mobileEdtv = finder.findRequiredViewAsType(source, R.id.consignee_mobile_edtv, "field 'mobileEdtv'", EditText.class);
    // The raw view is fetched first and then cast, because the same view is needed both for the
    // field and for attaching the click listener.
    view = finder.findRequiredView(source, R.id.consignee_region_txtv, "field 'regionTxtv' and method 'onViewClick'");
    target.regionTxtv = finder.castView(view, R.id.consignee_region_txtv, "field 'regionTxtv'", TextView.class);
    regionTxtvView = view;
    // Both clickable views call the same onViewClick and pass the clicked view, so it can tell the
    // region view from the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.addressEdtv = finder.findRequiredViewAsType(source, R.id.consignee_address_edtv, "field 'addressEdtv'", EditText.class);
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.consigneeEdtv = null;
    target.mobileEdtv = null;
    target.regionTxtv = null;
    target.addressEdtv = null;
    target.submitBtn = null;
    target.mTitleBar = null;

    // Removing the listeners matters because each anonymous listener captures target, which would
    // otherwise stay reachable through these views.
    regionTxtvView.setOnClickListener(null);
    regionTxtvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
