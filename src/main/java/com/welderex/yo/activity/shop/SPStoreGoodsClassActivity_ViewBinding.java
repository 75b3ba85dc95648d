/*
 * Unbinder for SPStoreGoodsClassActivity that binds no views. It only holds the target, so a
 * second unbind call can throw.
 */
package com.welderex.yo.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SPStoreGoodsClassActivity_ViewBinding<T extends SPStoreGoodsClassActivity> implements Unbinder {
  protected T target;

  public SPStoreGoodsClassActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
