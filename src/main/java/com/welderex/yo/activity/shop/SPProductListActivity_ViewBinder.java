/*
 * Binder whose bind call passes the activity, finder and source to
 * SPProductListActivity_ViewBinding and returns that object as the Unbinder.
 */
package com.welderex.yo.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPProductListActivity_ViewBinder implements ViewBinder<SPProductListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPProductListActivity target, Object source) {
    return new SPProductListActivity_ViewBinding<>(target, finder, source);
  }
}
