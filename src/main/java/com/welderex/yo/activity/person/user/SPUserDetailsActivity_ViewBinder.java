/*
 * Lets ButterKnife bind SPUserDetailsActivity by building an SPUserDetailsActivity_ViewBinding
 * from the target, finder and source, returned as its Unbinder.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPUserDetailsActivity_ViewBinder implements ViewBinder<SPUserDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, SPUserDetailsActivity target, Object source) {
    return new SPUserDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
