/*
 * Fills SPProductShowListActivity's title bar and recycler view fields from source by id. unbind
 * nulls them again and drops the target.
 */
package com.welderex.yo.activity.shop;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class SPProductShowListActivity_ViewBinding<T extends SPProductShowListActivity> implements Unbinder {
  protected T target;

  public SPProductShowListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: a missing view or a wrong type fails at bind time, with the field named in
    // the message.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.product_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.recyclerView = null;

    this.target = null;
  }
}
