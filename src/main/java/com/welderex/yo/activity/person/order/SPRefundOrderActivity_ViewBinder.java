/*
 * Creates the view binding for an SPRefundOrderActivity: bind hands the target, finder and source
 * to a new SPRefundOrderActivity_ViewBinding and returns it as the Unbinder.
 */
package com.welderex.yo.activity.person.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPRefundOrderActivity_ViewBinder implements ViewBinder<SPRefundOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, SPRefundOrderActivity target, Object source) {
    return new SPRefundOrderActivity_ViewBinding<>(target, finder, source);
  }
}
