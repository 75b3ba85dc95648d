/*
 * Walks a user through resetting a forgotten password across three panels, which showStep shows
 * one at a time: a phone number plus an image code, then an SMS code, then a new password. The
 * image code text comes from the server and is drawn into a bitmap on the device, and the typed
 * value is compared against that stored text before the flow moves on. mMobile is captured in step
 * one and reused by the SMS send, the SMS check and the final reset request, so the later steps
 * depend on step one having passed. A successful reset closes the screen.
 */
package com.welderex.yo.activity.person.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.welderex.yo.utils.SPValidate;
import com.welderex.yo.widget.SwitchButton;

/**
 * 找回密码：1 账号+图形码，2 短信验证，3 设置新密码
 */
public class SPFindPasswordActivity extends SPSmsCodeActivity implements View.OnClickListener {

    @BindView(R.id.txt_rand_code)
    ImageView randomCodeView;
    @BindView(R.id.account_name)
    EditText txtAccountName;
    @BindView(R.id.check_code_edtv)
    EditText txtRandCode;
    @BindView(R.id.layout_first)
    RelativeLayout mLayoutFirst;
    @BindView(R.id.layout_second)
    RelativeLayout mLayoutSecond;
    @BindView(R.id.layout_third)
    RelativeLayout mLayoutThird;
    @BindView(R.id.btn_first_next)
    Button btnNextOne;
    @BindView(R.id.btn_second_next)
    Button btnNextTwo;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.txt_phone_number)
    TextView txtPhoneNumber;
    @BindView(R.id.txt_account_name)
    TextView txtAccountNumber;
    @BindView(R.id.edit_verification_code)
    EditText txtVerificationCode;
    @BindView(R.id.btn_verification_code)
    Button btnVerification;
    @BindView(R.id.btn_show_pwd)
    SwitchButton btnShowPwd;
    @BindView(R.id.txt_new_pwd)
    EditText txtNewPwd;

    /**
     * Phone number accepted in step one. The SMS send, the SMS check and the reset request all
     * read it from here.
     */
    private String mMobile;
    /**
     * Last image-code text received from the server. It is null until the first fetch succeeds,
     * and equalsIgnoreCase(null) returns false, so any input fails the step-one check until then.
     */
    private String mRandomCode;
    /**
     * Tracks whether the new password is shown as plain text. It starts false and is flipped by
     * each tap on the switch.
     */
    private boolean isShowPwd;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_find_password;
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
        ((TitleBarLayout) findViewById(R.id.title_bar)).setTitle("找回密码");
        // Starts on the account panel. The other two panels stay hidden until their step is
        // reached.
        showStep(1);
    }

    @Override
    public void initEvent() {
        randomCodeView.setOnClickListener(this);
        btnNextOne.setOnClickListener(this);
        btnNextTwo.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        btnVerification.setOnClickListener(this);
        btnShowPwd.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Fetches the first image code as soon as the screen loads.
        loadRandomCode();
    }

    /**
     * Requests a new image code and draws its text into a 200x80 bitmap, with 56px dark gray text
     * starting at x=20 on baseline y=60. On failure only a toast is shown, and the previous image
     * and mRandomCode stay as they were.
     */
    private void loadRandomCode() {
        SPCapitalRequest.getVerifyCodeSuccess(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                mRandomCode = (String) obj;
                Bitmap bitmap = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(56);
                paint.setColor(Color.DKGRAY);
                new Canvas(bitmap).drawText(mRandomCode, 20, 60, paint);
                randomCodeView.setImageBitmap(bitmap);
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
            }
        });
    }

    /**
     * Shows only the panel whose number matches step. Any value other than 1 to 3 hides all three
     * panels.
     */
    private void showStep(int step) {
        mLayoutFirst.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        mLayoutSecond.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        mLayoutThird.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_rand_code:
                loadRandomCode();
                break;
            case R.id.btn_first_next:
                // The number is stored even when it fails validation below, but step two is only
                // reached once it passes.
                mMobile = txtAccountName.getText().toString().trim();
                if (!SPUtils.isPhoneLegal(mMobile)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                String picCode = txtRandCode.getText().toString().trim();
                if (picCode.isEmpty()) {
                    showToast("请输入图形验证码");
                    return;
                }
                // The match ignores case. A wrong entry also fetches a fresh code, so the same
                // image can't be retried.
                if (!picCode.equalsIgnoreCase(mRandomCode)) {
                    showToast("图形验证码错误!");
                    loadRandomCode();
                    return;
                }
                // Shows the accepted number on the SMS panel.
                txtPhoneNumber.setText(mMobile);
                showStep(2);
                break;
            case R.id.btn_verification_code:
                // Scene "2" is sent for this flow, the same scene that checkSms sends when
                // verifying the code.
                sendSmsCode(mMobile, "2", btnVerification);
                break;
            case R.id.btn_second_next:
                checkSms();
                break;
            case R.id.btn_show_pwd:
                // Switches between plain and masked display without changing the text.
                isShowPwd = !isShowPwd;
                txtNewPwd.setTransformationMethod(isShowPwd ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                break;
            case R.id.btn_done:
                resetPassword();
                break;
        }
    }

    /**
     * Verifies the SMS code with the server before step three is shown. The field is left intact
     * because resetPassword sends the same code again.
     */
    private void checkSms() {
        String code = txtVerificationCode.getText().toString().trim();
        if (code.isEmpty()) {
            showToast("请输入验证码!");
            return;
        }
        RequestParams rp = new RequestParams();
        rp.put("mobile", mMobile);
        rp.put("check_code", code);
        rp.put("scene", "2");
        SPUserRequest.checkSms(rp, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                txtAccountNumber.setText(mMobile);
                showStep(3);
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
            }
        });
    }

    /**
     * Validates the new password locally, then sends it with the phone number, the SMS code and
     * the typed image code. The password is not trimmed, so leading and trailing spaces are sent
     * as part of it.
     */
    private void resetPassword() {
        String pwd = txtNewPwd.getText().toString();
        if (!SPValidate.checkPassword(pwd)) {
            showToast(getString(R.string.register_error_info));
            return;
        }
        RequestParams rp = new RequestParams();
        rp.put("mobile", mMobile);
        rp.put("check_code", txtVerificationCode.getText().toString().trim());
        rp.put("verify_code", txtRandCode.getText().toString().trim());
        rp.put("password", pwd);
        // The loading indicator is hidden in both the success and the failure callback.
        showLoadingSmallToast();
        SPUserRequest.forgetPassword(rp, new SPSuccessListener() {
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
