/*
 * Lets Butter Knife bind SPBrowsingHistoryActivity: bind creates a binding that fills the
 * activity's view fields and returns it for later unbinding.
 */
package com.welderex.yo.activity.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPBrowsingHistoryActivity_ViewBinder implements ViewBinder<SPBrowsingHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, SPBrowsingHistoryActivity target, Object source) {
    return new SPBrowsingHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
