/*
 * Creates the view binding for SPCouponListActivity and returns it as the Unbinder used later to
 * release its views.
 */
package com.welderex.yo.activity.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPCouponListActivity_ViewBinder implements ViewBinder<SPCouponListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPCouponListActivity target, Object source) {
    return new SPCouponListActivity_ViewBinding<>(target, finder, source);
  }
}
