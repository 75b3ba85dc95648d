/*
 * Lets the user set a payment password for the phone number passed in the intent, behind two
 * checks: a picture code fetched from the server and compared locally, then an SMS code checked by
 * the server. On OK, onResultOkClick validates the inputs, SPUserRequest.checkSms confirms the SMS
 * code, and only then does commit send the new password hashed with SPUtils.md5WithAuthCode. The
 * send-code button starts a CheckCodeCountTimer that keeps the button disabled until the countdown
 * ends. When the intent's type is above zero, a successful save also reloads the user into
 * SPMobileApplication before the screen closes.
 */
package com.welderex.yo.activity.person.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPCapitalRequest;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.utils.SPServerUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.utils.SPValidate;

/**
 * 支付密码设置
 */

public class SPPayPwdActivity extends SPBaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.validate_layout)
    RelativeLayout validateLayout;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.edit_pic_code)
    EditText editPicCode;
    @BindView(R.id.txt_rand_code)
    TextView tvRandCode;
    @BindView(R.id.edit_verification_code)
    EditText editVerificationCode;
    @BindView(R.id.btn_verification_code)
    TextView btnVerification;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.ok_btn)
    Button btnSubmit;

    /**
     * Phone number from the intent extra "value"; it is the SMS target and is sent as mobile in
     * the SMS check and the password request.
     */
    private String mPhoneNumber;
    private CheckCodeCountTimer mCountDownTimer;
    private boolean isFirst = true;

    /**
     * Picture code last returned by the server; it starts empty, and since empty input is rejected
     * first, any entry fails to match until a fetch succeeds.
     */
    private String strRandomCode = "";
    /**
     * Intent extra "type", default 0; any value above zero makes a successful save refresh the
     * stored user before closing.
     */
    private int type = 0;

    /**
     * Attached only to the SMS code field: OK is enabled while that field holds text and disabled
     * once it is cleared, whatever the other fields contain.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                btnSubmit.setEnabled(false);
            } else {
                btnSubmit.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sppay_pwd;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    public void initSubViews() {
        titleBar.setTitle(getString(R.string.set_pay_pwd));

        int smsTimeOut = SPServerUtils.getSmsTimeOut();

        // Counts down smsTimeOut seconds in one-second ticks, e.g. a timeout of 60 gives 60000 ms
        // with a tick every 1000 ms; it only starts after a successful send.
        mCountDownTimer = new CheckCodeCountTimer(smsTimeOut * 1000, 1000);
    }

    @Override
    public void initEvent() {
        editVerificationCode.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {

        // Reads the intent extras, shows the number and fetches the first picture code; the bound
        // views must already be set.
        mPhoneNumber = getIntent().getStringExtra("value");
        type = getIntent().getIntExtra("type", 0);
        tvPhoneNumber.setText(mPhoneNumber);
        getVeridyCode();
    }

    public void onRandomCodeClick(View view) {
        getVeridyCode();
    }

    /**
     * Asks the server for a new picture code and shows it as text, replacing strRandomCode; a
     * failure only shows a toast and keeps the old code.
     */
    public void getVeridyCode() {
        SPCapitalRequest.getVerifyCodeSuccess(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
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

    /**
     * Checks run in this order and stop at the first failure: SMS code present, picture code
     * present, picture code match, password present, then SPValidate.checkPassword.
     */
    public void onResultOkClick(View view) {
        final String picCode = editPicCode.getText().toString();
        final String code = editVerificationCode.getText().toString();
        final String pwd = edPwd.getText().toString();

        if (code.trim().isEmpty()) {
            showToast("请输入验证码!");
            return;
        }
        if (picCode.trim().isEmpty()) {
            showToast("请输入图形验证码");
            return;
        }
        // Compared case-insensitively, so "aB3d" matches "AB3D"; a mismatch also fetches a fresh
        // picture code, which the user must then enter.
        if (!picCode.equalsIgnoreCase(strRandomCode)) {
            showToast("图形验证码错误!");
            getVeridyCode();
            return;
        }


        if (pwd.trim().isEmpty()) {
            showToast("请输入密码");
            return;
        }
        if (!SPValidate.checkPassword(pwd)) {
            showToast(getString(R.string.register_error_info));
            return;
        }

        // Uses scene "6", the same value onBtnVerificationClick sends with the SMS request.
        RequestParams rp = new RequestParams();
        rp.put("mobile", mPhoneNumber);
        rp.put("check_code", code);
        rp.put("scene", "6");

        // The password is only sent from this success callback, so a rejected SMS code never
        // reaches commit.
        SPUserRequest.checkSms(rp, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                isFirst = false;
                commit(code, pwd);
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
            }
        });
    }

    /**
     * Sends the SMS code as paypwd_code together with the hashed password; on success it either
     * finishes or, when type is above zero, refreshes the user first.
     */
    private void commit(String paypwdCode, String newPwd) {
        RequestParams rp = new RequestParams();
        rp.put("mobile", mPhoneNumber);
        rp.put("paypwd_code", paypwdCode);

        try {
            rp.put("new_password", SPUtils.md5WithAuthCode(newPwd));
        } catch (Exception e) {
            e.printStackTrace();
        }

        SPPersonRequest.setPaypwd(rp, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                showSuccessToast(msg);
                if (type > 0) {
                    UpdateUserInfo();
                } else {
                    finish();
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
            }
        });
    }

    /**
     * Requests an SMS code for mPhoneNumber; only a success starts the countdown and disables the
     * button, while a failure leaves it enabled.
     */
    public void onBtnVerificationClick(View view) {
        SPUserRequest.sendSmsValidateCode(mPhoneNumber, "6", new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                showSuccessToast(msg);
                mCountDownTimer.start();
                setSendSmsButtonStatus(false);
            }
        }, new SPFailuredListener(SPPayPwdActivity.this) {
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
                setSendSmsButtonStatus(true);
            }
        });
    }


    public void setSendSmsButtonStatus(boolean isEnable) {

        if (isEnable) {
            btnVerification.setEnabled(true);
        } else {
            btnVerification.setEnabled(false);
        }
    }

    /**
     * Loads the user from the server and stores it as the login user; the screen closes only when
     * a user object came back, so a null result leaves it open.
     */
    private void UpdateUserInfo() {
        SPUserRequest.getUserInfo(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                if (obj != null) {
                    SPUser user = (SPUser) obj;
                    SPMobileApplication.getInstance().setLoginUser(user);
                    finish();
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
                hideLoadingSmallToast();
            }
        });
    }

    /**
     * 短信验证码倒计时, 更新重新发送按钮的文字
     */
    private class CheckCodeCountTimer extends CountDownTimer {
        CheckCodeCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Shows whole seconds left, e.g. 59500 ms remaining shows 59; the null check covers ticks
         * arriving after unbind has cleared the view.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (btnVerification != null) {
                btnVerification.setText(getString(R.string.register_btn_re_code, millisUntilFinished / 1000));
            }
        }

        /**
         * Restores the button text and re-enables it so a new code can be requested.
         */
        @Override
        public void onFinish() {
            if (btnVerification != null) {
                btnVerification.setText(getString(R.string.register_btn_re_code_done));
            }
            setSendSmsButtonStatus(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling keeps onTick and onFinish from running after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
