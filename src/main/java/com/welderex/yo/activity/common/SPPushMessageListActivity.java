/*
 * Builds its screen only through the base class's newInit. All three init hooks are empty, so it
 * adds no views, events or data of its own.
 */
package com.welderex.yo.activity.common;

import android.os.Bundle;

/**
 * 推送消息列表 (known only by name).
 */
public class SPPushMessageListActivity extends SPBaseActivity {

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
