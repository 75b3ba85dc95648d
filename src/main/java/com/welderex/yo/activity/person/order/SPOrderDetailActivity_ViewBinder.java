/*
 * Supplies the binder for the order-detail screen, returning a fresh binding for each call; that
 * binding sets and clears the fields.
 */
package com.welderex.yo.activity.person.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPOrderDetailActivity_ViewBinder implements ViewBinder<SPOrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, SPOrderDetailActivity target, Object source) {
    return new SPOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}
