/*
 * Adapts Butter Knife's ViewBinder for SPFindPasswordActivity by constructing its ViewBinding,
 * whose constructor performs all view lookups and which serves as the returned Unbinder.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPFindPasswordActivity_ViewBinder implements ViewBinder<SPFindPasswordActivity> {
  @Override public Unbinder bind(Finder finder, SPFindPasswordActivity target, Object source) {
    return new SPFindPasswordActivity_ViewBinding<>(target, finder, source);
  }
}
