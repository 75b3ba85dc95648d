/*
 * Supplies the binder for the coupon-list screen: each bind call creates a new binding object that
 * sets the fields and whose unbind clears them.
 */
package com.welderex.yo.activity.person.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPOrderCouponListActivity_ViewBinder implements ViewBinder<SPOrderCouponListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPOrderCouponListActivity target, Object source) {
    return new SPOrderCouponListActivity_ViewBinding<>(target, finder, source);
  }
}
