/*
 * Looks up the activity's title bar and recycler view in the source and assigns them to its
 * fields, failing if either is missing or of the wrong type. unbind nulls both fields and drops
 * the target.
 */
package com.welderex.yo.activity_new.person.msge.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPMessageCenterActivityNew_ViewBinding<T extends SPMessageCenterActivityNew> implements Unbinder {
  protected T target;

  public SPMessageCenterActivityNew_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field description string labels the error raised when the view is missing.
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.refreshRecyclerView = null;

    this.target = null;
  }
}
