/*
 * Implements the binder contract for SPMessageSettingsActivity: bind passes the target, finder and
 * source to a new SPMessageSettingsActivity_ViewBinding and returns it as the Unbinder.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPMessageSettingsActivity_ViewBinder implements ViewBinder<SPMessageSettingsActivity> {
  @Override public Unbinder bind(Finder finder, SPMessageSettingsActivity target, Object source) {
    return new SPMessageSettingsActivity_ViewBinding<>(target, finder, source);
  }
}
