/*
 * Lets ButterKnife create the binding for CouponCenterActivity by returning a new
 * CouponCenterActivity_ViewBinding over the given target, finder and source.
 */
package com.welderex.yo.activity_new.person.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponCenterActivity_ViewBinder implements ViewBinder<CouponCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, CouponCenterActivity target, Object source) {
    return new CouponCenterActivity_ViewBinding<>(target, finder, source);
  }
}
