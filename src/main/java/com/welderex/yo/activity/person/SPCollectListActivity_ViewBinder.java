/*
 * Lets Butter Knife bind SPCollectListActivity: bind creates a binding that fills its indicator
 * and pager fields and returns it for unbinding.
 */
package com.welderex.yo.activity.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPCollectListActivity_ViewBinder implements ViewBinder<SPCollectListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPCollectListActivity target, Object source) {
    return new SPCollectListActivity_ViewBinding<>(target, finder, source);
  }
}
