/*
 * Connects SPGroupOrderDetailActivity to ButterKnife: bind returns a new
 * SPGroupOrderDetailActivity_ViewBinding for the target, finder and source.
 */
package com.welderex.yo.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPGroupOrderDetailActivity_ViewBinder implements ViewBinder<SPGroupOrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, SPGroupOrderDetailActivity target, Object source) {
    return new SPGroupOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}
