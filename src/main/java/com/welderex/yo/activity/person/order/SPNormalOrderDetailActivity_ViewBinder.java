/*
 * Entry point ButterKnife uses for SPNormalOrderDetailActivity; each bind call returns a new
 * SPNormalOrderDetailActivity_ViewBinding, which does the view lookups and acts as the Unbinder.
 */
package com.welderex.yo.activity.person.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPNormalOrderDetailActivity_ViewBinder implements ViewBinder<SPNormalOrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, SPNormalOrderDetailActivity target, Object source) {
    return new SPNormalOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}
