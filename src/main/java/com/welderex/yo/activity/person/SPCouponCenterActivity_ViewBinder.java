/*
 * Creates the view binding for SPCouponCenterActivity and returns it as the Unbinder that later
 * releases the activity's views.
 */
package com.welderex.yo.activity.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPCouponCenterActivity_ViewBinder implements ViewBinder<SPCouponCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, SPCouponCenterActivity target, Object source) {
    return new SPCouponCenterActivity_ViewBinding<>(target, finder, source);
  }
}
