/*
 * Connects the binding framework to SPConsigneeAddressListActivity: bind() just builds a
 * ViewBinding that fills the activity's views from the given source and returns it as the
 * Unbinder.
 */
package com.welderex.yo.activity.person.address;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPConsigneeAddressListActivity_ViewBinder implements ViewBinder<SPConsigneeAddressListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPConsigneeAddressListActivity target, Object source) {
    return new SPConsigneeAddressListActivity_ViewBinding<>(target, finder, source);
  }
}
