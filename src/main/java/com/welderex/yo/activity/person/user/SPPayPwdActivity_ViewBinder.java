/*
 * Implements the binder contract for SPPayPwdActivity by returning a new
 * SPPayPwdActivity_ViewBinding as the Unbinder.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPPayPwdActivity_ViewBinder implements ViewBinder<SPPayPwdActivity> {
  @Override public Unbinder bind(Finder finder, SPPayPwdActivity target, Object source) {
    return new SPPayPwdActivity_ViewBinding<>(target, finder, source);
  }
}
