/*
 * Binds SPMyOnlineStoreActivity's annotated views by creating an
 * SPMyOnlineStoreActivity_ViewBinding for the given target, finder and source.
 */
package com.welderex.yo.activity.person.distribution;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPMyOnlineStoreActivity_ViewBinder
    implements ViewBinder<SPMyOnlineStoreActivity> {
  @Override public Unbinder bind(Finder finder, SPMyOnlineStoreActivity target, Object source) {
    return new SPMyOnlineStoreActivity_ViewBinding<>(target, finder, source);
  }
}
