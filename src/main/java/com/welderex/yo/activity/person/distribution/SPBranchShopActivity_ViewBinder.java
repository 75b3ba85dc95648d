/*
 * Creates the branch-shop activity's binding: bind passes the finder, target and source to a new
 * SPBranchShopActivity_ViewBinding and returns it as the Unbinder.
 */
package com.welderex.yo.activity.person.distribution;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPBranchShopActivity_ViewBinder implements ViewBinder<SPBranchShopActivity> {
    @Override
    public Unbinder bind(Finder finder, SPBranchShopActivity target, Object source) {
        return new SPBranchShopActivity_ViewBinding<>(target, finder, source);
    }
}
