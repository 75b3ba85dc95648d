/*
 * Collects a payment account and a real name, checks them, and submits them as a new card of type
 * 0. Values from the intent extras realName and cashAli fill the fields at start. A successful
 * submit sends a withdraw_change broadcast and closes the screen. A failure shows the message and
 * leaves the screen open.
 */
package com.welderex.yo.activity.person.catipal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPCapitalRequest;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;

/**
 * 添加支付宝账户页面，输入真实姓名和支付宝账号
 */

public class SPBindAliActivity extends SPBaseActivity implements View.OnClickListener {
    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.user_et)
    EditText userEt;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, true, "添加支付宝");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_ali);
        // Views have to be bound before init(), because the setup methods read and wire them.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initSubViews() {
        if (getIntent() != null) {
            String user = getIntent().getStringExtra("realName");
            String acc = getIntent().getStringExtra("cashAli");
            // Empty extras leave a field as laid out; only values that are present are filled in.
            if (!SPStringUtils.isEmpty(user)) {
                userEt.setText(user);
            }
            if (!SPStringUtils.isEmpty(acc)) {
                accountEt.setText(acc);
            }
        }
    }

    @Override
    public void initEvent() {
        sureTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_tv:
                confirm();
                break;
        }
    }

    /**
     * 点击提交按钮触发操作
     */
    private void confirm() {
        String account = accountEt.getText().toString();
        String user = userEt.getText().toString();
        // The checks run in order and stop at the first failure: blank account, then blank name,
        // then an account that is neither a phone number nor an email. The format check uses the
        // untrimmed text, so surrounding spaces can make it fail.
        if (account.trim().isEmpty()) {
            showToast("请填写支付宝账号");

            return;
        }
        if (user.trim().isEmpty()) {
            showToast("请填写真实姓名");

            return;
        }
        if (!SPUtils.isPhoneLegal(account) && !SPUtils.isMail(account)) {
            showToast("支付宝账号不合法");

            return;
        }
        RequestParams requestParams = new RequestParams();
        // Type 0 is sent with the account as card and the name as cash_name.
        requestParams.put("type", 0);
        requestParams.put("card", account);
        requestParams.put("cash_name", user);
        SPCapitalRequest.addCard(requestParams, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                SPBindAliActivity.this.showSuccessToast(msg);
                // The broadcast tells any registered receivers that withdrawal data changed before
                // the page closes.
                Intent intent = new Intent("withdraw_change");
                SPBindAliActivity.this.sendBroadcast(intent);
                SPBindAliActivity.this.finish();
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                SPBindAliActivity.this.showFailedToast(msg);
            }
        });
    }
}
