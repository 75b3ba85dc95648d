/*
 * Butter Knife's entry point for SPMessageDetailActivity: bind builds a new binding, which fills
 * the views, and returns it as the Unbinder.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPMessageDetailActivity_ViewBinder implements ViewBinder<SPMessageDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, SPMessageDetailActivity target, Object source) {
    return new SPMessageDetailActivity_ViewBinding<>(target, finder, source);
  }
}
