/*
 * Implements the binder contract for SPModifyPasswordActivity by building an
 * SPModifyPasswordActivity_ViewBinding, whose Unbinder later clears the views it assigned.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPModifyPasswordActivity_ViewBinder implements ViewBinder<SPModifyPasswordActivity> {
  @Override public Unbinder bind(Finder finder, SPModifyPasswordActivity target, Object source) {
    return new SPModifyPasswordActivity_ViewBinding<>(target, finder, source);
  }
}
