/*
 * Adapts Butter Knife's ViewBinder for SPInvitationCodeActivity by constructing
 * SPInvitationCodeActivity_ViewBinding and returning it as the Unbinder.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPInvitationCodeActivity_ViewBinder implements ViewBinder<SPInvitationCodeActivity> {
  @Override public Unbinder bind(Finder finder, SPInvitationCodeActivity target, Object source) {
    return new SPInvitationCodeActivity_ViewBinding<>(target, finder, source);
  }
}
