/*
 * Lets Butter Knife bind ReApplyRefundActivity by creating its view binding from the given finder,
 * target and source.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ReApplyRefundActivity_ViewBinder implements ViewBinder<ReApplyRefundActivity> {
  @Override
  public Unbinder bind(Finder finder, ReApplyRefundActivity target, Object source) {
    return new ReApplyRefundActivity_ViewBinding<>(target, finder, source);
  }
}
