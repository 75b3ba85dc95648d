/*
 * Finds the list activity's required refresh recycler view and assigns it to the activity, then
 * sets it back to null on unbind.
 */
package com.welderex.yo.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPGroupListActivity_ViewBinding<T extends SPGroupListActivity> implements Unbinder {
  protected T target;

  public SPGroupListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The required lookup fails if no view with this id exists or it has another type.
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recyclerview, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecyclerView = null;

    this.target = null;
  }
}
