/*
 * Binds three RelativeLayout fields of the group confirm-order activity and wires its pay button
 * to onButtonClick, then undoes all of it on unbind. The constructor looks up each required view
 * through the Finder and keeps the pay button in viewBtnPay so that unbind can later remove its
 * listener. Unbind may run only once: after it, target is null.
 */
package com.welderex.yo.activity.shop;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPGroupConfirmOrderActivity_ViewBinding<T extends SPGroupConfirmOrderActivity> implements Unbinder {
  protected T target;

  private View viewBtnPay;

  public SPGroupConfirmOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.confirmLl = finder.findRequiredViewAsType(source, R.id.confirm_ll, "field 'confirmLl'", RelativeLayout.class);
    target.couponRl = finder.findRequiredViewAsType(source, R.id.coupon_rl, "field 'couponRl'", RelativeLayout.class);
    target.pointRl = finder.findRequiredViewAsType(source, R.id.point_rl, "field 'pointRl'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onButtonClick'");
    viewBtnPay = view;
    // The debouncing listener forwards a tap to onButtonClick and ignores repeat taps that arrive
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirmLl = null;
    target.couponRl = null;
    target.pointRl = null;

    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;

    this.target = null;
  }
}
