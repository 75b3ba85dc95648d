/*
 * Hands ButterKnife the binder for SPApplySeriverActivity: each bind call builds a fresh
 * SPApplySeriverActivity_ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.welderex.yo.activity.person.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPApplySeriverActivity_ViewBinder implements ViewBinder<SPApplySeriverActivity> {
  @Override
  public Unbinder bind(Finder finder, SPApplySeriverActivity target, Object source) {
    return new SPApplySeriverActivity_ViewBinding<>(target, finder, source);
  }
}
