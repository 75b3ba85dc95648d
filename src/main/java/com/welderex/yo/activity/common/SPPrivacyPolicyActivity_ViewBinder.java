/*
 * Gives ButterKnife a binder for SPPrivacyPolicyActivity: bind creates an
 * SPPrivacyPolicyActivity_ViewBinding, which looks up the activity's views, and returns it as the
 * Unbinder.
 */
package com.welderex.yo.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPPrivacyPolicyActivity_ViewBinder implements ViewBinder<SPPrivacyPolicyActivity> {
  @Override
  public Unbinder bind(Finder finder, SPPrivacyPolicyActivity target, Object source) {
    return new SPPrivacyPolicyActivity_ViewBinding<>(target, finder, source);
  }
}
