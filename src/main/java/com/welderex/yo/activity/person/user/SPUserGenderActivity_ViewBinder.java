/*
 * Creates the SPUserGenderActivity_ViewBinding that binds views and click handlers, and returns it
 * as the Unbinder that later clears them.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPUserGenderActivity_ViewBinder implements ViewBinder<SPUserGenderActivity> {
  @Override
  public Unbinder bind(Finder finder, SPUserGenderActivity target, Object source) {
    return new SPUserGenderActivity_ViewBinding<>(target, finder, source);
  }
}
