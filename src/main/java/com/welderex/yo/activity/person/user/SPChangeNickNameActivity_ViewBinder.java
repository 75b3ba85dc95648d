/*
 * Butter Knife entry point for SPChangeNickNameActivity: bind creates the
 * SPChangeNickNameActivity_ViewBinding that does the view lookups.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPChangeNickNameActivity_ViewBinder implements ViewBinder<SPChangeNickNameActivity> {
    @Override
    public Unbinder bind(Finder finder, SPChangeNickNameActivity target, Object source) {
        return new SPChangeNickNameActivity_ViewBinding<>(target, finder, source);
    }
}
