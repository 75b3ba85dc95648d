/*
 * Looks up the title bar, the list view and the refresh layout in a ShipCompanyListActivity's view
 * tree by id and stores them in its fields. Each lookup fails at bind time if the view is missing
 * or has another type. unbind nulls those fields and the target.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class ShipCompanyListActivity_ViewBinding<T extends ShipCompanyListActivity> implements Unbinder {
  protected T target;

  public ShipCompanyListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mRcCommon = finder.findRequiredViewAsType(source, R.id.rc_common, "field 'mRcCommon'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mRcCommon = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
