/*
 * Links SPGroupListActivity to its binding: bind builds a SPGroupListActivity_ViewBinding, which
 * fills the fields at once and is returned as the Unbinder to call later.
 */
package com.welderex.yo.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPGroupListActivity_ViewBinder implements ViewBinder<SPGroupListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPGroupListActivity target, Object source) {
    return new SPGroupListActivity_ViewBinding<>(target, finder, source);
  }
}
