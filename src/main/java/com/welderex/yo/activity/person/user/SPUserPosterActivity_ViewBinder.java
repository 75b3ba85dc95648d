/*
 * Creates the SPUserPosterActivity_ViewBinding that assigns the poster views, and returns it as
 * the Unbinder that later clears them.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPUserPosterActivity_ViewBinder implements ViewBinder<SPUserPosterActivity> {
  @Override
  public Unbinder bind(Finder finder, SPUserPosterActivity target, Object source) {
    return new SPUserPosterActivity_ViewBinding<>(target, finder, source);
  }
}
