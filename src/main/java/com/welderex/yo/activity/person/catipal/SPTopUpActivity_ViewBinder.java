/*
 * Factory that ButterKnife calls to create the view binding for the top-up screen.
 */
package com.welderex.yo.activity.person.catipal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPTopUpActivity_ViewBinder implements ViewBinder<SPTopUpActivity> {
  @Override public Unbinder bind(Finder finder, SPTopUpActivity target, Object source) {
    return new SPTopUpActivity_ViewBinding<>(target, finder, source);
  }
}
