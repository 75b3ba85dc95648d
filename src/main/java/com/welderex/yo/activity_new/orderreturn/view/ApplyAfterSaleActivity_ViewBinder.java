/*
 * Lets the binding framework create an ApplyAfterSaleActivity_ViewBinding for an activity,
 * returned as the Unbinder that later clears those bindings.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyAfterSaleActivity_ViewBinder implements ViewBinder<ApplyAfterSaleActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyAfterSaleActivity target, Object source) {
    return new ApplyAfterSaleActivity_ViewBinding<>(target, finder, source);
  }
}
