/*
 * Shows a confirmation screen after a withdrawal is submitted, with a fixed title and one button
 * that closes the activity. onCreate sets the title before the base onCreate, then inflates the
 * layout and binds the views before calling init. initEvent attaches this activity as the button's
 * click listener, and onClick finishes the activity only for that button's id.
 */
package com.welderex.yo.activity.person.catipal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;

public class SPWithdrawSuccessActivity extends SPBaseActivity implements View.OnClickListener {

    @BindView(R.id.submit_tv)
    TextView submitTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, true, "提交成功", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_success);
        // Views are bound after the layout is set, so submitTv is filled before init runs.
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {

    }

    @Override
    public void initEvent() {
        submitTv.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_tv) {
            finish();
        }
    }

}
