/*
 * Butter Knife entry point that binds an SPCustomActivity by creating its
 * SPCustomActivity_ViewBinding.
 */
package com.welderex.yo.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPCustomActivity_ViewBinder implements ViewBinder<SPCustomActivity> {
  @Override
  public Unbinder bind(Finder finder, SPCustomActivity target, Object source) {
    return new SPCustomActivity_ViewBinding<>(target, finder, source);
  }
}
