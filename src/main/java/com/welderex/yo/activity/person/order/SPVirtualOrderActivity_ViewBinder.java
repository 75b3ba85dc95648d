/*
 * Passes each bind request for SPVirtualOrderActivity to a new SPVirtualOrderActivity_ViewBinding,
 * whose Unbinder the caller keeps for clearing views later.
 */
package com.welderex.yo.activity.person.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPVirtualOrderActivity_ViewBinder implements ViewBinder<SPVirtualOrderActivity> {

    @Override
    public Unbinder bind(Finder finder, SPVirtualOrderActivity target, Object source) {
        return new SPVirtualOrderActivity_ViewBinding<>(target, finder, source);
    }
}
