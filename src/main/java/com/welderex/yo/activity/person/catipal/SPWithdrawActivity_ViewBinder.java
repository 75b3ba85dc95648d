/*
 * Creates the withdraw activity's view binding: bind passes the finder, target and source to a new
 * SPWithdrawActivity_ViewBinding and returns it as the Unbinder.
 */
package com.welderex.yo.activity.person.catipal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPWithdrawActivity_ViewBinder implements ViewBinder<SPWithdrawActivity> {
    @Override
    public Unbinder bind(Finder finder, SPWithdrawActivity target, Object source) {
        return new SPWithdrawActivity_ViewBinding<>(target, finder, source);
    }
}
