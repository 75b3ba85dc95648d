/*
 * Acts as ButterKnife's factory for SPPayCompletedActivity: bind returns a new
 * SPPayCompletedActivity_ViewBinding, which fills the view fields from the source and serves as
 * the Unbinder.
 */
package com.welderex.yo.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPPayCompletedActivity_ViewBinder implements ViewBinder<SPPayCompletedActivity> {
  @Override public Unbinder bind(Finder finder, SPPayCompletedActivity target, Object source) {
    return new SPPayCompletedActivity_ViewBinding<>(target, finder, source);
  }
}
