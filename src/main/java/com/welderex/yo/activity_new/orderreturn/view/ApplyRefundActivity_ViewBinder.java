/*
 * Binder entry point for ApplyRefundActivity: each bind call creates an
 * ApplyRefundActivity_ViewBinding that looks up the views in source and sets them on target.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyRefundActivity_ViewBinder implements ViewBinder<ApplyRefundActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyRefundActivity target, Object source) {
    return new ApplyRefundActivity_ViewBinding<>(target, finder, source);
  }
}
