/*
 * Butter Knife entry point for SPBindWxActivity: bind hands the finder, target and view source to
 * a new SPBindWxActivity_ViewBinding.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPBindWxActivity_ViewBinder implements ViewBinder<SPBindWxActivity> {
    @Override
    public Unbinder bind(Finder finder, SPBindWxActivity target, Object source) {
        return new SPBindWxActivity_ViewBinding<>(target, finder, source);
    }
}
