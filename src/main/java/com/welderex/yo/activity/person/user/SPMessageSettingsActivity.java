/*
 * Screen whose setup, event and data hooks are all empty, so it adds nothing to what
 * SPBaseActivity provides.
 */
package com.welderex.yo.activity.person.user;

import com.welderex.yo.activity.common.SPBaseActivity;

public class SPMessageSettingsActivity extends SPBaseActivity {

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
