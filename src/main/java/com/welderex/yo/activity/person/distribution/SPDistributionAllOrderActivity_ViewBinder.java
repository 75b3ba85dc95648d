/*
 * Creates the binding for SPDistributionAllOrderActivity; the returned Unbinder clears its views
 * later.
 */
package com.welderex.yo.activity.person.distribution;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Holds no state; each bind call makes a new binding.
 */
public final class SPDistributionAllOrderActivity_ViewBinder implements ViewBinder<SPDistributionAllOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, SPDistributionAllOrderActivity target, Object source) {
    return new SPDistributionAllOrderActivity_ViewBinding<>(target, finder, source);
  }
}
