/*
 * Lets ButterKnife bind an SPSettingListActivity: bind builds a binding that finds the views in
 * source and returns it as the Unbinder.
 */
package com.welderex.yo.activity.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPSettingListActivity_ViewBinder implements ViewBinder<SPSettingListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPSettingListActivity target, Object source) {
    return new SPSettingListActivity_ViewBinding<>(target, finder, source);
  }
}
