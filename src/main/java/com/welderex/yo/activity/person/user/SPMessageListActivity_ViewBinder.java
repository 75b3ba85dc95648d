/*
 * Butter Knife's entry point for SPMessageListActivity: bind builds a new binding, which fills the
 * views, and returns it as the Unbinder.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPMessageListActivity_ViewBinder implements ViewBinder<SPMessageListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPMessageListActivity target, Object source) {
    return new SPMessageListActivity_ViewBinding<>(target, finder, source);
  }
}
