/*
 * Gives ButterKnife a factory that binds an SPPayListActivity's views from a source by building an
 * SPPayListActivity_ViewBinding, whose unbind releases them again.
 */
package com.welderex.yo.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPPayListActivity_ViewBinder implements ViewBinder<SPPayListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPPayListActivity target, Object source) {
    return new SPPayListActivity_ViewBinding<>(target, finder, source);
  }
}
