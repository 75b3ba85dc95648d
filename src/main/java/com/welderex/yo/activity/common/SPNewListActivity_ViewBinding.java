/*
 * Assigns the SPNewListActivity's refresh list view from the layout, and clears it on unbind. A
 * second unbind throws.
 */
package com.welderex.yo.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.welderex.yo.R;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPNewListActivity_ViewBinding<T extends SPNewListActivity> implements Unbinder {
  protected T target;

  public SPNewListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is missing or is not a SuperRefreshRecyclerView.
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecyclerView = null;

    this.target = null;
  }
}
