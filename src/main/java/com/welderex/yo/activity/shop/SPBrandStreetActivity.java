/*
 * Activity that only runs the base newInit after onCreate. Its setup, event and data hooks are all
 * empty.
 */
package com.welderex.yo.activity.shop;

import android.os.Bundle;

import com.welderex.yo.activity.common.SPBaseActivity;

/**
 * 品牌街 (known only by name).
 */
public class SPBrandStreetActivity extends SPBaseActivity {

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
