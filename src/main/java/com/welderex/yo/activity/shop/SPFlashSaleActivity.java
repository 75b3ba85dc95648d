/*
 * Fills the shared product list screen with the 限时抢购 title and sends prom_type 1 as its only
 * filter.
 */
package com.welderex.yo.activity.shop;

import com.loopj.android.http.RequestParams;

/**
 * 限时抢购: goods on flash sale (prom_type 1).
 */
public class SPFlashSaleActivity extends SPProductListActivity {

    @Override
    protected String getListTitle() {
        return "限时抢购";
    }

    @Override
    protected void putParams(RequestParams params) {
        params.put("prom_type", 1);
    }
}
