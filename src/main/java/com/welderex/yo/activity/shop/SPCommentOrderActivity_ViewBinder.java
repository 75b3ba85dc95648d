/*
 * Lets ButterKnife bind the activity by returning a new SPCommentOrderActivity_ViewBinding built
 * from the target, finder and source.
 */
package com.welderex.yo.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPCommentOrderActivity_ViewBinder implements ViewBinder<SPCommentOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, SPCommentOrderActivity target, Object source) {
    return new SPCommentOrderActivity_ViewBinding<>(target, finder, source);
  }
}
