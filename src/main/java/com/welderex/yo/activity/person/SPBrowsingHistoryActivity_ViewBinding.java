/*
 * Binds a SPBrowsingHistoryActivity's title bar and refreshable list fields to views found in
 * source, and nulls them on unbind; target, cleared last, marks a live binding.
 */
package com.welderex.yo.activity.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPBrowsingHistoryActivity_ViewBinding<T extends SPBrowsingHistoryActivity> implements Unbinder {
  protected T target;

  public SPBrowsingHistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing or wrongly typed view fails here, and the quoted text names the field in the
    // error.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recyclerview, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.refreshRecyclerView = null;

    this.target = null;
  }
}
