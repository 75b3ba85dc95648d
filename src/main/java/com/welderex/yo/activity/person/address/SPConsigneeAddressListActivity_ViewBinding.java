/*
 * Looks up the title bar, refreshable list and empty view by id in the source and stores them in
 * the activity's fields, then sets those fields back to null when unbind() runs.
 */
package com.welderex.yo.activity.person.address;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.widget.CommonEmptyView;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPConsigneeAddressListActivity_ViewBinding<T extends SPConsigneeAddressListActivity> implements Unbinder {
  protected T target;

  public SPConsigneeAddressListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recyclerview, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
    target.mEmptyView = finder.findRequiredViewAsType(source, R.id.v_common_empty, "field 'mEmptyView'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.refreshRecyclerView = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
