/*
 * Binds SPMerchantsSettledActivity's view fields to views found in source and routes submit-button
 * clicks to its onViewClick. The constructor looks up each required view by ID and casts it to the
 * field's type. unbind clears those fields, detaches the click listener and drops the target, and
 * it may run only once.
 */
package com.welderex.yo.activity.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class SPMerchantsSettledActivity_ViewBinding<T extends SPMerchantsSettledActivity> implements Unbinder {
  protected T target;

  private View viewSubmitBtn;

  public SPMerchantsSettledActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.storeNameEdtv = finder.findRequiredViewAsType(source, R.id.store_name_edtv, "field 'storeNameEdtv'", EditText.class);
    target.contactsNameEdtv = finder.findRequiredViewAsType(source, R.id.contacts_name_edtv, "field 'contactsNameEdtv'", EditText.class);
    target.contactsMobileEdtv = finder.findRequiredViewAsType(source, R.id.contacts_mobile_edtv, "field 'contactsMobileEdtv'", EditText.class);
    // The submit view is also kept in viewSubmitBtn so unbind can still remove its listener after
    // target.submitBtn is nulled.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling onViewClick,
    // which limits duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.storeNameEdtv = null;
    target.contactsNameEdtv = null;
    target.contactsMobileEdtv = null;
    target.submitBtn = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;

    this.target = null;
  }
}
