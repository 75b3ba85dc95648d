/*
 * Supplies the ButterKnife view binder for SPStoreGoodsClassActivity. Its bind call creates an
 * SPStoreGoodsClassActivity_ViewBinding for the activity and source, and returns it so the caller
 * can unbind later.
 */
package com.welderex.yo.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPStoreGoodsClassActivity_ViewBinder implements ViewBinder<SPStoreGoodsClassActivity>
{
    public SPStoreGoodsClassActivity_ViewBinder()
    {
    }

    @Override
    public Unbinder bind(Finder finder, SPStoreGoodsClassActivity activity, Object source)
    {
        return new SPStoreGoodsClassActivity_ViewBinding<>(activity, finder, source);
    }
}
