/*
 * Limits the product list to one store: the "storeId" extra goes out as "store_id" (0 when absent)
 * and the search key as "q". The screen is titled with that key.
 */
package com.welderex.yo.activity.shop;

import com.loopj.android.http.RequestParams;

/**
 * 店铺商品: the goods of store "storeId" that match "searchKey".
 */
public class SPStoreProductListActivity extends SPProductListActivity {

    @Override
    protected String getListTitle() {
        return getIntent().getStringExtra("searchKey");
    }

    @Override
    protected void putParams(RequestParams params) {
        params.put("store_id", getIntent().getIntExtra("storeId", 0));
        params.put("q", getIntent().getStringExtra("searchKey"));
    }
}
