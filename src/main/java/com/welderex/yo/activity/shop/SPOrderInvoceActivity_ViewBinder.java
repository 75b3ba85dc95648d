/*
 * Binds SPOrderInvoceActivity's views by creating an SPOrderInvoceActivity_ViewBinding for the
 * given target and view source.
 */
package com.welderex.yo.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPOrderInvoceActivity_ViewBinder implements ViewBinder<SPOrderInvoceActivity> {
  @Override
  public Unbinder bind(Finder finder, SPOrderInvoceActivity target, Object source) {
    return new SPOrderInvoceActivity_ViewBinding<>(target, finder, source);
  }
}
