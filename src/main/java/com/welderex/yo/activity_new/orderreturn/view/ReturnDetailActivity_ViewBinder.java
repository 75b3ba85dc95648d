/*
 * Butter Knife binder whose bind call returns a new ReturnDetailActivity_ViewBinding built from
 * the target activity, finder and source.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReturnDetailActivity_ViewBinder implements ViewBinder<ReturnDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ReturnDetailActivity target, Object source) {
    return new ReturnDetailActivity_ViewBinding<>(target, finder, source);
  }
}
