/*
 * Factory that the view-binding library calls to create the SPOrderListActivity_ViewBinding that
 * fills the activity's view fields.
 */
package com.welderex.yo.activity.person.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPOrderListActivity_ViewBinder implements ViewBinder<SPOrderListActivity> {

    @Override
    public Unbinder bind(Finder finder, SPOrderListActivity target, Object source) {
        return new SPOrderListActivity_ViewBinding<SPOrderListActivity>(target, finder, source);
    }
}
