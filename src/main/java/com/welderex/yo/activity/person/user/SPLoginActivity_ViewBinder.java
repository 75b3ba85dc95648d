/*
 * Lets ButterKnife bind SPLoginActivity by building an SPLoginActivity_ViewBinding from the
 * target, finder and source, returned as its Unbinder.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPLoginActivity_ViewBinder implements ViewBinder<SPLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, SPLoginActivity target, Object source) {
    return new SPLoginActivity_ViewBinding<>(target, finder, source);
  }
}
