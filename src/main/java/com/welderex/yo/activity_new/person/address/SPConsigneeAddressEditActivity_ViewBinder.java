/*
 * A factory for the view-binding library: bind builds a new binding for the given activity and
 * returns it as the Unbinder that later releases those views.
 */
package com.welderex.yo.activity_new.person.address;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPConsigneeAddressEditActivity_ViewBinder implements ViewBinder<SPConsigneeAddressEditActivity> {
  @Override public Unbinder bind(Finder finder, SPConsigneeAddressEditActivity target, Object source) {
    return new SPConsigneeAddressEditActivity_ViewBinding<>(target, finder, source);
  }
}
