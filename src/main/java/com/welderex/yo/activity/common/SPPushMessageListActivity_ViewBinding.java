/*
 * Holds the activity passed to the constructor and drops it on unbind; no views or listeners are
 * bound to it.
 */
package com.welderex.yo.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SPPushMessageListActivity_ViewBinding<T extends SPPushMessageListActivity> implements Unbinder {
  protected T target;

  public SPPushMessageListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
