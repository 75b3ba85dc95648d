/*
 * Gives ButterKnife the entry point for SPCommentCenterActivity: bind returns a new
 * SPCommentCenterActivity_ViewBinding that performs the lookups and serves as the Unbinder.
 */
package com.welderex.yo.activity.person.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPCommentCenterActivity_ViewBinder implements ViewBinder<SPCommentCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, SPCommentCenterActivity target, Object source) {
    return new SPCommentCenterActivity_ViewBinding<>(target, finder, source);
  }
}
