/*
 * Supplies the ButterKnife view binder for SPStoreAboutActivity. Its bind call hands the activity,
 * finder and source to a new SPStoreAboutActivity_ViewBinding and returns that as the Unbinder.
 */
package com.welderex.yo.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPStoreAboutActivity_ViewBinder implements ViewBinder<SPStoreAboutActivity>
{
    public SPStoreAboutActivity_ViewBinder()
    {
    }

    @Override
    public Unbinder bind(Finder finder, SPStoreAboutActivity activity, Object source)
    {
        return new SPStoreAboutActivity_ViewBinding<>(activity, finder, source);
    }
}
