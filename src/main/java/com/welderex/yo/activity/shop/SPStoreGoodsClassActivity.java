/*
 * Activity that only runs the base setup through newInit. Its view, event and data hooks are
 * empty, and it does not override getLayoutRes.
 */
package com.welderex.yo.activity.shop;

import android.os.Bundle;

import com.welderex.yo.activity.common.SPBaseActivity;

/**
 * 店铺商品分类 (known only by name).
 */
public class SPStoreGoodsClassActivity extends SPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.newInit();
    }

    @Override
    public void initSubViews() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }
}
