/*
 * Butter Knife entry point for SPChangeMobileActivity: bind creates the
 * SPChangeMobileActivity_ViewBinding that does the view lookups.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPChangeMobileActivity_ViewBinder implements ViewBinder<SPChangeMobileActivity> {
    @Override
    public Unbinder bind(Finder finder, SPChangeMobileActivity target, Object source) {
        return new SPChangeMobileActivity_ViewBinding<>(target, finder, source);
    }
}
