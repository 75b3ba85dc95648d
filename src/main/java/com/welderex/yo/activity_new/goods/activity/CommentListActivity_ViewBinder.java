/*
 * Builds a CommentListActivity_ViewBinding for the given target and view source; that binding
 * fills the activity's view fields and can later clear them.
 */
package com.welderex.yo.activity_new.goods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentListActivity_ViewBinder implements ViewBinder<CommentListActivity> {
  @Override
  public Unbinder bind(Finder finder, CommentListActivity target, Object source) {
    return new CommentListActivity_ViewBinding<>(target, finder, source);
  }
}
