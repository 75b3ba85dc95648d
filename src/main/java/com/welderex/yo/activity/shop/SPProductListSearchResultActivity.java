/*
 * Reuses the product list with the search key as both the title and the only filter, sent as "q".
 * Category and coupon extras are ignored.
 */
package com.welderex.yo.activity.shop;

import com.loopj.android.http.RequestParams;

/**
 * 搜索结果: the goods whose names match "searchKey".
 */
public class SPProductListSearchResultActivity extends SPProductListActivity {

    @Override
    protected String getListTitle() {
        return getIntent().getStringExtra("searchKey");
    }

    @Override
    protected void putParams(RequestParams params) {
        params.put("q", getIntent().getStringExtra("searchKey"));
    }
}
