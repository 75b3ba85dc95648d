/*
 * Supplies the view-binding library's binder for SPTypeSelectActivity; bind only constructs the
 * binding object, which does all the wiring.
 */
package com.welderex.yo.activity.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPTypeSelectActivity_ViewBinder implements ViewBinder<SPTypeSelectActivity> {
  @Override public Unbinder bind(Finder finder, SPTypeSelectActivity target, Object source) {
    return new SPTypeSelectActivity_ViewBinding<>(target, finder, source);
  }
}
