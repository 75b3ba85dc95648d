/*
 * Lets ButterKnife bind a ShipCompanyListActivity: bind creates a
 * ShipCompanyListActivity_ViewBinding for the target and source and returns it as the Unbinder.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShipCompanyListActivity_ViewBinder implements ViewBinder<ShipCompanyListActivity> {
  @Override
  public Unbinder bind(Finder finder, ShipCompanyListActivity target, Object source) {
    return new ShipCompanyListActivity_ViewBinding<>(target, finder, source);
  }
}
