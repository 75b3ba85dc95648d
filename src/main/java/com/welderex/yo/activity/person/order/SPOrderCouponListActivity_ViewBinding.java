/*
 * Fills the coupon-list screen's title bar and refreshable list fields from the source by id,
 * failing with an exception naming the field if either is missing or of another class. Unbind
 * nulls both fields and throws if called twice.
 */
package com.welderex.yo.activity.person.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPOrderCouponListActivity_ViewBinding<T extends SPOrderCouponListActivity> implements Unbinder {
  protected T target;

  public SPOrderCouponListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.superRecyclerview = finder.findRequiredViewAsType(source, R.id.super_recyclerview, "field 'superRecyclerview'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.superRecyclerview = null;

    this.target = null;
  }
}
