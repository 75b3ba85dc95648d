/*
 * Creates the withdraw-success activity's binding: bind passes the finder, target and source to a
 * new SPWithdrawSuccessActivity_ViewBinding and returns it as the Unbinder.
 */
package com.welderex.yo.activity.person.catipal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPWithdrawSuccessActivity_ViewBinder implements ViewBinder<SPWithdrawSuccessActivity> {
    @Override
    public Unbinder bind(Finder finder, SPWithdrawSuccessActivity target, Object source) {
        return new SPWithdrawSuccessActivity_ViewBinding<>(target, finder, source);
    }
}
