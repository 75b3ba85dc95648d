/*
 * Gives the binding framework a SPBindAliActivity_ViewBinding, which fills the activity's input
 * fields and submit button from the source.
 */
package com.welderex.yo.activity.person.catipal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPBindAliActivity_ViewBinder implements ViewBinder<SPBindAliActivity> {
  @Override
  public Unbinder bind(Finder finder, SPBindAliActivity target, Object source) {
    return new SPBindAliActivity_ViewBinding<>(target, finder, source);
  }
}
