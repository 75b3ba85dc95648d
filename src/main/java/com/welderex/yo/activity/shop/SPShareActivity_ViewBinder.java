/*
 * Lets Butter Knife bind SPShareActivity by returning a new SPShareActivity_ViewBinding built from
 * the given target, finder and source.
 */
package com.welderex.yo.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPShareActivity_ViewBinder implements ViewBinder<SPShareActivity> {
  @Override public Unbinder bind(Finder finder, SPShareActivity target, Object source) {
    return new SPShareActivity_ViewBinding<>(target, finder, source);
  }
}
