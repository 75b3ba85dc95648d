/*
 * Creates the view binding for an SPSelfLiftOrderListActivity: bind passes target, finder and
 * source to a new SPSelfLiftOrderListActivity_ViewBinding and returns it as the Unbinder.
 */
package com.welderex.yo.activity.person.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPSelfLiftOrderListActivity_ViewBinder implements ViewBinder<SPSelfLiftOrderListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPSelfLiftOrderListActivity target, Object source) {
    return new SPSelfLiftOrderListActivity_ViewBinding<>(target, finder, source);
  }
}
