/*
 * Fills SPDistributionAllOrderActivity's five view fields from source and clears them on unbind.
 * Every lookup throws if a view is missing or has the wrong type, so after binding the activity
 * can use these fields without null checks.
 */
package com.welderex.yo.activity.person.distribution;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.widget.CommonEmptyView;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPDistributionAllOrderActivity_ViewBinding<T extends SPDistributionAllOrderActivity> implements Unbinder {
  protected T target;

  public SPDistributionAllOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.allIncomeTv = finder.findRequiredViewAsType(source, R.id.all_income_tv, "field 'allIncomeTv'", TextView.class);
    target.forTheTv = finder.findRequiredViewAsType(source, R.id.for_the_tv, "field 'forTheTv'", TextView.class);
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.v_common_empty, "field 'emptyView'", CommonEmptyView.class);
  }

  /**
   * A second call throws because target is already null; clearing the fields lets the activity
   * drop its view references.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.allIncomeTv = null;
    target.forTheTv = null;
    target.refreshRecyclerView = null;
    target.emptyView = null;

    // Cleared last; this is what the check at the top detects.
    this.target = null;
  }
}
