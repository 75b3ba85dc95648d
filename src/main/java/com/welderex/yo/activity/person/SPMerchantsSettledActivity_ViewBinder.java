/*
 * Creates the view binding for SPMerchantsSettledActivity and returns it as the Unbinder that
 * later releases that activity's views.
 */
package com.welderex.yo.activity.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPMerchantsSettledActivity_ViewBinder implements ViewBinder<SPMerchantsSettledActivity> {
  @Override
  public Unbinder bind(Finder finder, SPMerchantsSettledActivity target, Object source) {
    return new SPMerchantsSettledActivity_ViewBinding<>(target, finder, source);
  }
}
