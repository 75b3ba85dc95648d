/*
 * Hooks SPProductShowListActivity into Butter Knife: bind passes the target, finder and source to
 * a new SPProductShowListActivity_ViewBinding and returns it as the Unbinder.
 */
package com.welderex.yo.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPProductShowListActivity_ViewBinder implements ViewBinder<SPProductShowListActivity> {
  @Override public Unbinder bind(Finder finder, SPProductShowListActivity target, Object source) {
    return new SPProductShowListActivity_ViewBinding<>(target, finder, source);
  }
}
