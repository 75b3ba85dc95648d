/*
 * Supplies the view-binding library's binder for SPCitySelectActivity; bind only constructs the
 * binding object, which does all lookups and listener setup.
 */
package com.welderex.yo.activity.person.address;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPCitySelectActivity_ViewBinder implements ViewBinder<SPCitySelectActivity> {
  @Override public Unbinder bind(Finder finder, SPCitySelectActivity target, Object source) {
    return new SPCitySelectActivity_ViewBinding<>(target, finder, source);
  }
}
