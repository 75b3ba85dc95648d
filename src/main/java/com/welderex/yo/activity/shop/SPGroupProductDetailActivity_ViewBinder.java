/*
 * Connects SPGroupProductDetailActivity to ButterKnife: bind returns a new
 * SPGroupProductDetailActivity_ViewBinding for the target, finder and source.
 */
package com.welderex.yo.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPGroupProductDetailActivity_ViewBinder implements ViewBinder<SPGroupProductDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, SPGroupProductDetailActivity target, Object source) {
    return new SPGroupProductDetailActivity_ViewBinding<>(target, finder, source);
  }
}
