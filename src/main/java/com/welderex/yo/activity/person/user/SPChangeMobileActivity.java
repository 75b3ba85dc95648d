/*
 * Changes the bound phone number in three steps: a code shown on screen, an SMS code sent to the
 * new number, and a submit that sends the number and SMS code to the server. The on-screen code is
 * fetched on opening and on tapping it, and stored in strRandomCode. submit compares the typed
 * code against it before any request is made. On success, the new number is returned to the caller
 * under "value".
 */
package com.welderex.yo.activity.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPCapitalRequest;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.utils.SPUtils;

/**
 * 更换绑定手机
 */
public class SPChangeMobileActivity extends SPSmsCodeActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.txt_phone_number)
    EditText mtxtPhoneNumber;
    @BindView(R.id.edit_verification_code)
    EditText txtVerificationCode;
    @BindView(R.id.edit_pic_code)
    EditText editPicCode;
    @BindView(R.id.btn_verification_code)
    TextView btnVerification;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.txt_rand_code)
    TextView tvRandCode;

    /**
     * Latest on-screen code from the server; replaced on every fetch, including after a wrong
     * entry.
     */
    private String strRandomCode = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_mobile;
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
        titleBar.setTitle("更换手机号");
        // The current number, if passed, only appears as the hint; the field itself starts empty.
        CharSequence oldMobile = getIntent().getCharSequenceExtra("value");
        if (oldMobile != null) {
            mtxtPhoneNumber.setHint("当前手机号 " + oldMobile);
        }
    }

    @Override
    public void initEvent() {
        tvRandCode.setOnClickListener(this);
        btnVerification.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getVerifyCode();
    }

    private void getVerifyCode() {
        SPCapitalRequest.getVerifyCodeSuccess(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                // The response object is taken as the code string and shown in the tappable text.
                strRandomCode = (String) obj;
                tvRandCode.setText(strRandomCode);
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the code text loads a new code, the SMS button sends a code, and the submit
        // button runs the checks.
        switch (v.getId()) {
            case R.id.txt_rand_code:
                getVerifyCode();
                break;
            case R.id.btn_verification_code:
                sendSms();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void sendSms() {
        String mobile = mtxtPhoneNumber.getText().toString().trim();
        if (!SPUtils.isPhoneLegal(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The inherited sendSmsCode is given the number, the string "3" and the button it drives.
        sendSmsCode(mobile, "3", btnVerification);
    }

    private void submit() {
        final String mobile = mtxtPhoneNumber.getText().toString().trim();
        String picCode = editPicCode.getText().toString().trim();
        String code = txtVerificationCode.getText().toString().trim();
        // Checks run in the order phone, on-screen code, SMS code, each stopping with its own
        // toast.
        if (!SPUtils.isPhoneLegal(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The on-screen code is compared locally, ignoring case, so typing "ab" matches "AB". A
        // wrong entry also loads a new code, so the next try must use the new one.
        if (!picCode.equalsIgnoreCase(strRandomCode)) {
            showToast("图形验证码错误!");
            getVerifyCode();
            return;
        }
        if (code.isEmpty()) {
            showToast("请输入验证码!");
            return;
        }
        // Only the number and the SMS code are sent; the on-screen code is not part of the
        // request.
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("check_code", code);
        showLoadingSmallToast();
        SPUserRequest.changeMobile(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                showSuccessToast(msg);
                Intent intent = new Intent();
                // The caller receives the new number under the same "value" key it used to pass
                // the old one.
                intent.putExtra("value", mobile);
                setResult(RESULT_OK, intent);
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
