/*
 * Entry point ButterKnife uses for SPGroupOrderActivity; bind creates an
 * SPGroupOrderActivity_ViewBinding that does the lookups and is handed back as the Unbinder.
 */
package com.welderex.yo.activity.person.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPGroupOrderActivity_ViewBinder implements ViewBinder<SPGroupOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, SPGroupOrderActivity target, Object source) {
    return new SPGroupOrderActivity_ViewBinding<>(target, finder, source);
  }
}
