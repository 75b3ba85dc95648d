/*
 * Binds a ShipReturnActivity to its views by creating a ShipReturnActivity_ViewBinding. It returns
 * that binding as the Unbinder that later releases them.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShipReturnActivity_ViewBinder implements ViewBinder<ShipReturnActivity> {
  @Override
  public Unbinder bind(Finder finder, ShipReturnActivity target, Object source) {
    return new ShipReturnActivity_ViewBinding<>(target, finder, source);
  }
}
