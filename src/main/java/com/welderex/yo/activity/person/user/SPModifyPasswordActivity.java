/*
 * Lets a signed-in user change the password. The old password must be non-empty, the new one must
 * pass SPValidate.checkPassword and must equal the repeat field, and only then is the change
 * request sent. Success shows the server message and closes the screen, while failure keeps the
 * screen open and shows the message.
 */
package com.welderex.yo.activity.person.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPValidate;

/**
 * 修改登录密码
 */
public class SPModifyPasswordActivity extends SPBaseActivity {

    @BindView(R.id.old_password_edtv)
    EditText oldPwdEdtv;
    @BindView(R.id.password_edtv)
    EditText newPwdEdtv;
    @BindView(R.id.repassword_edtv)
    EditText rePwdEdtv;
    @BindView(R.id.ok_btn)
    Button submitBtn;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_modify_password;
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
        ((TitleBarLayout) findViewById(R.id.title_bar)).setTitle("修改密码");
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }

    /**
     * Reads all three fields on every call. None of them is trimmed, so spaces count both in the
     * validity check and in the match between the new and repeated password.
     */
    public void onViewClick(View view) {
        String oldPwd = oldPwdEdtv.getText().toString();
        String newPwd = newPwdEdtv.getText().toString();
        String rePwd = rePwdEdtv.getText().toString();
        if (SPStringUtils.isEmpty(oldPwd)) {
            showToast("请输入原密码");
            return;
        }
        if (!SPValidate.checkPassword(newPwd)) {
            showToast(getString(R.string.register_error_info));
            return;
        }
        if (!newPwd.equals(rePwd)) {
            showToast("两次输入的密码不一致");
            return;
        }
        // The loading indicator is hidden in both the success and the failure callback.
        showLoadingSmallToast();
        SPUserRequest.modifyPassword(oldPwd, newPwd, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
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
