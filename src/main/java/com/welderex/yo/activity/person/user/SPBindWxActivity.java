/*
 * Lets the user edit a WeChat ID: the input is prefilled from the "value" intent extra, checked
 * for length, then saved through SPPersonRequest.setWxIdData. On success the saved text goes back
 * to the caller under the same "value" key with RESULT_OK and the activity finishes. On failure
 * only a toast is shown and the screen stays open. The three view fields are filled by
 * SPBindWxActivity_ViewBinding from ids in the shared edit-info layout.
 */
package com.welderex.yo.activity.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;

/**
 * 用户绑定微信
 */

public class SPBindWxActivity extends SPBaseActivity {

    @BindView(R.id.ok_btn)
    Button btnSubmit;
    @BindView(R.id.ed_common)
    EditText edBindWx;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_common_edit_info;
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
        titleBar.setTitle("微信号");
    }

    @Override
    public void initEvent() {
        edBindWx.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {
        // The caller passes the current ID under "value", the same key used for the result below.
        String wxId = getIntent().getStringExtra("value");
        // The "未填写" placeholder and a missing extra both leave the field empty rather than showing
        // the placeholder as an ID.
        if (wxId != null && !wxId.equals("未填写")) {
            edBindWx.setText(wxId);
        }
    }

    public void onResultOkClick(View view) {
        final String resultData = edBindWx.getText().toString();
        // Accepts 6 to 20 characters inclusive: "abc12" (5) is rejected, "abc123" (6) is sent; the
        // request is not made on rejection.
        if (resultData.length() < 6 || resultData.length() > 20) {
            showToast("微信格式有误，请重新输入");
            return;
        }
        SPPersonRequest.setWxIdData(resultData, new SPSuccessListener() {
            @Override
            public void onResponse(String tag, Object data) {
                hideLoadingSmallToast();
                showSuccessToast("保存成功");
                Intent intent = new Intent();
                // resultData is final so this callback can read it; the caller gets the exact text
                // that was sent, not a server value.
                intent.putExtra("value", resultData);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String tag, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast("保存失败");
            }
        });
    }

    //输入条文本监听
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
