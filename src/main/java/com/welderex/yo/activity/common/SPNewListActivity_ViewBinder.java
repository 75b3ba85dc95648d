/*
 * Butter Knife entry point that binds an SPNewListActivity by creating its
 * SPNewListActivity_ViewBinding.
 */
package com.welderex.yo.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPNewListActivity_ViewBinder implements ViewBinder<SPNewListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPNewListActivity target, Object source) {
    return new SPNewListActivity_ViewBinding<>(target, finder, source);
  }
}
