/*
 * Builds its screen only through the base class's newInit. All three init hooks are empty, so it
 * adds no views, events or data of its own.
 */
package com.welderex.yo.activity.common;

import android.os.Bundle;

/**
 * 城市选择 (known only by name).
 */
public class PinYinActivity extends SPBaseActivity {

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
