/*
 * Factory that ButterKnife calls to create the view binding for the bank card screen.
 */
package com.welderex.yo.activity.person.catipal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPBindCardActivity_ViewBinder implements ViewBinder<SPBindCardActivity> {
  @Override public Unbinder bind(Finder finder, SPBindCardActivity target, Object source) {
    return new SPBindCardActivity_ViewBinding<>(target, finder, source);
  }
}
