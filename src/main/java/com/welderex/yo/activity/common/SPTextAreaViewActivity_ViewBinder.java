/*
 * ButterKnife uses this class as the entry point to bind SPTextAreaViewActivity; it only
 * constructs the matching ViewBinding.
 */
package com.welderex.yo.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPTextAreaViewActivity_ViewBinder implements ViewBinder<SPTextAreaViewActivity> {
  @Override
  public Unbinder bind(Finder finder, SPTextAreaViewActivity target, Object source) {
    return new SPTextAreaViewActivity_ViewBinding<>(target, finder, source);
  }
}
