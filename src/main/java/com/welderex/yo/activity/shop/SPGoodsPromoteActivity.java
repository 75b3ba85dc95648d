package com.welderex.yo.activity.shop;

import com.loopj.android.http.RequestParams;

/**
 * 促销商品: the goods of promotion "id", or of every promotion (prom_type 3) without one.
 */
public class SPGoodsPromoteActivity extends SPProductListActivity {

    @Override
    protected String getListTitle() {
        return "促销商品";
    }

    @Override
    protected void putParams(RequestParams params) {
        params.put("prom_type", 3);
        if (getIntent().hasExtra("id")) {
            params.put("prom_id", String.valueOf(getIntent().getExtras().get("id")));
        }
    }
}
