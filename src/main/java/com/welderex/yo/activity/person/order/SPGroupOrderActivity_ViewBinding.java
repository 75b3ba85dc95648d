/*
 * Binds the title bar, six order-status text views and the refreshable list of an
 * SPGroupOrderActivity to its fields, then clears them on unbind. Each lookup goes through finder
 * against source by resource id and fails if the view is absent or of another class; unbind nulls
 * the same eight fields and then target, so it may run only once.
 */
package com.welderex.yo.activity.person.order;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPGroupOrderActivity_ViewBinding<T extends SPGroupOrderActivity> implements Unbinder {
  protected T target;

  public SPGroupOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // The six status views are all plain TextViews; their ids run from all_order_txt to
    // has_done_txt and each must exist in the layout.
    target.allOrder = finder.findRequiredViewAsType(source, R.id.all_order_txt, "field 'allOrder'", TextView.class);
    target.waitPay = finder.findRequiredViewAsType(source, R.id.wait_pay_txt, "field 'waitPay'", TextView.class);
    target.waitGroup = finder.findRequiredViewAsType(source, R.id.wait_group_txt, "field 'waitGroup'", TextView.class);
    target.waitSend = finder.findRequiredViewAsType(source, R.id.wait_send_txt, "field 'waitSend'", TextView.class);
    target.waitRecevice = finder.findRequiredViewAsType(source, R.id.wait_recevice_txt, "field 'waitRecevice'", TextView.class);
    target.hasDone = finder.findRequiredViewAsType(source, R.id.has_done_txt, "field 'hasDone'", TextView.class);
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recyclerview, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.allOrder = null;
    target.waitPay = null;
    target.waitGroup = null;
    target.waitSend = null;
    target.waitRecevice = null;
    target.hasDone = null;
    target.refreshRecyclerView = null;

    // Nulling target makes any later unbind throw.
    this.target = null;
  }
}
