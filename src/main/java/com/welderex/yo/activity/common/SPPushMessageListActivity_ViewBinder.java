/*
 * Creates the ButterKnife binding for SPPushMessageListActivity by passing the target, finder and
 * source to its ViewBinding constructor, and returns that as the Unbinder.
 */
package com.welderex.yo.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPPushMessageListActivity_ViewBinder implements ViewBinder<SPPushMessageListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPPushMessageListActivity target, Object source) {
    return new SPPushMessageListActivity_ViewBinding<>(target, finder, source);
  }
}
