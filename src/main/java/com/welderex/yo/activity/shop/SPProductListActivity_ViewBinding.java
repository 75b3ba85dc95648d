/*
 * Fills SPProductListActivity's title bar and refresh list fields by looking up their views in
 * source by id. unbind nulls those fields again and drops the target.
 */
package com.welderex.yo.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPProductListActivity_ViewBinding<T extends SPProductListActivity> implements Unbinder {
  protected T target;

  public SPProductListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: a missing view or one of the wrong type fails here, with the field named
    // in the message.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.refreshRecyclerView = null;

    this.target = null;
  }
}
