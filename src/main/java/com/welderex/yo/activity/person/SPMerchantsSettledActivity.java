/*
 * Collects a store name, a contact name and a contact mobile number and submits them as a merchant
 * application. onViewClick checks the three fields in order and stops at the first problem with a
 * toast. It then posts the fields through SPPersonRequest.applyMerchant while a loading toast is
 * shown. Success shows the server message and closes the screen; failure shows the message and
 * keeps the form open for another try.
 */
package com.welderex.yo.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;

/**
 * 我要开店：提交开店申请
 */
public class SPMerchantsSettledActivity extends SPBaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.store_name_edtv)
    EditText storeNameEdtv;
    @BindView(R.id.contacts_name_edtv)
    EditText contactsNameEdtv;
    @BindView(R.id.contacts_mobile_edtv)
    EditText contactsMobileEdtv;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_merchants_settled;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    @Override
    public void initSubViews() {
        titleBar.setTitle("我要开店");
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }

    /**
     * Wired to the submit button by the ViewBinding class. Inputs are trimmed first, so a field
     * holding only spaces counts as empty.
     */
    public void onViewClick(View view) {
        String storeName = storeNameEdtv.getText().toString().trim();
        String contacts = contactsNameEdtv.getText().toString().trim();
        String mobile = contactsMobileEdtv.getText().toString().trim();
        // The check order decides which prompt appears: with every field blank, only the
        // store-name prompt shows.
        if (SPStringUtils.isEmpty(storeName)) {
            showToast("请输入店铺名称");
            return;
        }
        if (SPStringUtils.isEmpty(contacts)) {
            showToast("请输入联系人");
            return;
        }
        if (!SPUtils.isPhoneLegal(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The trimmed values are sent under these three form keys.
        RequestParams params = new RequestParams();
        params.put("store_name", storeName);
        params.put("contacts_name", contacts);
        params.put("contacts_mobile", mobile);
        showLoadingSmallToast();
        SPPersonRequest.applyMerchant(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                // The loading toast is hidden on both outcomes before any other feedback.
                hideLoadingSmallToast();
                showSuccessToast(msg);
                finish();
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }
}
