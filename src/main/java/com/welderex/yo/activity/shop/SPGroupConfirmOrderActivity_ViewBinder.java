/*
 * Connects SPGroupConfirmOrderActivity to ButterKnife's Finder-based binding: bind passes the
 * target, finder and source to its ViewBinding and returns it as the Unbinder.
 */
package com.welderex.yo.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPGroupConfirmOrderActivity_ViewBinder implements ViewBinder<SPGroupConfirmOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, SPGroupConfirmOrderActivity target, Object source) {
    return new SPGroupConfirmOrderActivity_ViewBinding<>(target, finder, source);
  }
}
