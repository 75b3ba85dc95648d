/*
 * Creates the SPDistributionActivity_ViewBinding that binds an SPDistributionActivity's views from
 * the given finder and source.
 */
package com.welderex.yo.activity.person.distribution;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPDistributionActivity_ViewBinder implements ViewBinder<SPDistributionActivity> {
  @Override
  public Unbinder bind(Finder finder, SPDistributionActivity target, Object source) {
    return new SPDistributionActivity_ViewBinding<>(target, finder, source);
  }
}
