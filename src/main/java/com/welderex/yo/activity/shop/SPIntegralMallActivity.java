package com.welderex.yo.activity.shop;

import com.loopj.android.http.RequestParams;

/**
 * 积分商城: goods that can be paid (in part) with points.
 */
public class SPIntegralMallActivity extends SPProductListActivity {

    @Override
    protected String getListTitle() {
        return "积分商城";
    }

    @Override
    protected void putParams(RequestParams params) {
        params.put("integral", 1);
    }
}
