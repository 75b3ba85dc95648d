/*
 * ButterKnife uses this class as the entry point to bind SPRechargeCompletedActivity; it only
 * constructs the matching ViewBinding, which does the lookups.
 */
package com.welderex.yo.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPRechargeCompletedActivity_ViewBinder implements ViewBinder<SPRechargeCompletedActivity> {
  @Override
  public Unbinder bind(Finder finder, SPRechargeCompletedActivity target, Object source) {
    return new SPRechargeCompletedActivity_ViewBinding<>(target, finder, source);
  }
}
