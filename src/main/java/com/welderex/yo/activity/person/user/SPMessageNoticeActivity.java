/*
 * Hosts one SPMessageNoticeFragment, chosen by the "fragmentIndex" intent extra, which defaults to
 * -1. A non-negative index picks the title from the message_settings_item string array and is
 * passed to the fragment's newInstance. A negative index leaves the default title and an empty
 * frame. The title is set before super.onCreate, and the fragment goes in after the layout is
 * inflated so frame_content exists. The three init hooks do nothing.
 */
package com.welderex.yo.activity.person.user;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.fragment.SPMessageNoticeFragment;

public class SPMessageNoticeActivity extends SPBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        String[] items = getResources().getStringArray(R.array.message_settings_item);
        int fragmentIndex = getIntent().getIntExtra("fragmentIndex", -1);
        if(fragmentIndex>=0) {
            // An index at or past the array's length throws ArrayIndexOutOfBoundsException here.
            super.setCustomerTitle(true, true, items[fragmentIndex]);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_notice_fragment_activity);
        ButterKnife.bind(this);
        super.init();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        if(fragmentIndex>=0) {
            SPMessageNoticeFragment fragment = new SPMessageNoticeFragment();
            // The fragment shown is the one newInstance returns for the index.
            fragment = fragment.newInstance(fragmentIndex);
            fragmentTransaction.replace(R.id.frame_content, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void initSubViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }
}
