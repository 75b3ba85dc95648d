/*
 * ButterKnife uses this class as the entry point to bind SPSearchCommonActivity; it only
 * constructs the matching ViewBinding.
 */
package com.welderex.yo.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPSearchCommonActivity_ViewBinder implements ViewBinder<SPSearchCommonActivity> {
  @Override
  public Unbinder bind(Finder finder, SPSearchCommonActivity target, Object source) {
    return new SPSearchCommonActivity_ViewBinding<>(target, finder, source);
  }
}
