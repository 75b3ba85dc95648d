/*
 * Signs a user in by phone plus password, by phone plus SMS code, or through a SHARE_MEDIA.WEIXIN
 * authorization via the Umeng share API. A single text field holds either the password or the SMS
 * code, and setLoginType swaps its hint, clears it and shows either the send-code button or the
 * show-password toggle. All three paths share mLoginSuccess and mLoginFailure. Success stores the
 * user in the application, broadcasts a login change, returns RESULT_OK with the caller's "from"
 * extra and finishes. Password or code login and WEIXIN login both require the agreement checkbox,
 * but sending an SMS code does not.
 */
package com.welderex.yo.activity.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welderex.yo.R;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;

import java.util.Map;

/**
 * 登录：手机号+密码、手机号+短信验证码、微信授权
 */
public class SPLoginActivity extends SPSmsCodeActivity {

    /**
     * Intent extra key that is read on entry and echoed back in the result, so the caller gets
     * back the value it passed in.
     */
    public static final String KEY_FROM = "from";

    @BindView(R.id.ll_login_wxauth)
    LinearLayout llLoginWxAuth;
    @BindView(R.id.edit_phone_num)
    EditText txtPhoneNum;
    @BindView(R.id.edit_password)
    EditText txtPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.img_view_pwd)
    ImageButton imgViewPwd;
    @BindView(R.id.txt_law_info)
    AppCompatTextView protocolView;
    @BindView(R.id.btn_login_send_code)
    Button sendCodeBtn;
    @BindView(R.id.ll_login_method)
    ConstraintLayout mLoginMethod;
    @BindView(R.id.cl_other_mobile)
    ConstraintLayout mLoginCodeLl;
    @BindView(R.id.tv_login_mobile)
    TextView mLoginAuthBtn;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;

    private String mFrom;
    /**
     * True when the shared field holds an SMS code rather than a password. It decides which
     * request login() sends.
     */
    private boolean isCodeLogin;
    private boolean isShowPwd;
    /**
     * Agreement checkbox state. It starts unchecked, so login is refused until the user taps
     * iv_check.
     */
    private boolean isAgree;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_splogin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    @Override
    public void initSubViews() {
        mFrom = getIntent().getStringExtra(KEY_FROM);
        // Syncs the checkbox image with the unchecked default.
        mIvCheck.setSelected(isAgree);
        // The screen opens in password mode.
        setLoginType(false);
    }

    @Override
    public void initEvent() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        mLoginAuthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between password and code mode, which also clears whatever was typed.
                setLoginType(!isCodeLogin);
            }
        });
        findViewById(R.id.tv_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SPLoginActivity.this, SPFindPasswordActivity.class));
            }
        });
        protocolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebViewActivity("https://mall.example/app_service/fw.html", "用户服务协议", true);
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * 切换密码登录和验证码登录
     */
    private void setLoginType(boolean codeLogin) {
        isCodeLogin = codeLogin;
        // Clears the field so a typed password is never submitted as a code, or a code as a
        // password.
        txtPassword.setText("");
        txtPassword.setHint(codeLogin ? "请输入验证码" : "请输入密码");
        sendCodeBtn.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
        imgViewPwd.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        mLoginAuthBtn.setText(codeLogin ? "密码登录" : "验证码登录");
    }

    /**
     * Dispatches on the clicked view's id: the back button, the agreement checkbox, the password
     * toggle, the send-code button and the WEIXIN login row. Any other id is ignored.
     */
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_login_back:
                finish();
                break;
            case R.id.iv_check:
                isAgree = !isAgree;
                mIvCheck.setSelected(isAgree);
                break;
            case R.id.img_view_pwd:
                isShowPwd = !isShowPwd;
                txtPassword.setTransformationMethod(isShowPwd ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Keeps the cursor at the end of the text after the display mode changes.
                txtPassword.setSelection(txtPassword.getText().length());
                break;
            case R.id.btn_login_send_code:
                sendCode();
                break;
            case R.id.ll_login_wxauth:
                if (!checkAgree()) return;
                wxAuth();
                break;
        }
    }

    /**
     * Shows a hint toast when the user has not agreed, then returns the flag so callers can return
     * early in one line.
     */
    private boolean checkAgree() {
        if (!isAgree) {
            showToast("请先阅读并同意用户协议");
        }
        return isAgree;
    }

    private void sendCode() {
        String phone = txtPhoneNum.getText().toString().trim();
        if (!SPUtils.isPhoneLegal(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // Scene "1" is the value this screen sends for login codes.
        sendSmsCode(phone, "1", sendCodeBtn);
    }

    private void login() {
        String phone = txtPhoneNum.getText().toString().trim();
        // The field is trimmed here, so leading and trailing spaces never reach the server.
        String pwd = txtPassword.getText().toString().trim();
        if (SPStringUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (SPStringUtils.isEmpty(pwd)) {
            showToast(isCodeLogin ? "请输入验证码" : "请输入密码");
            return;
        }
        // Agreement is checked after the fields, so the empty-field toasts take priority.
        if (!checkAgree()) return;
        showLoadingSmallToast();
        if (isCodeLogin) {
            SPUserRequest.doLoginByCode(phone, pwd, mLoginSuccess, mLoginFailure);
        } else {
            SPUserRequest.doLogin(phone, pwd, mLoginSuccess, mLoginFailure);
        }
    }

    /**
     * Asks the Umeng share API for the WEIXIN user profile. On completion, the openid, unionid,
     * name and iconurl entries of its map become the third-party login request, and a missing key
     * is sent as a null value.
     */
    private void wxAuth() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                RequestParams params = new RequestParams();
                params.put("openid", map.get("openid"));
                params.put("unionid", map.get("unionid"));
                params.put("oauth", "weixin");
                params.put("nickname", map.get("name"));
                params.put("head_pic", map.get("iconurl"));
                showLoadingSmallToast();
                SPUserRequest.thirdLogin(params, mLoginSuccess, mLoginFailure);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                showFailedToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                showToast("授权取消");
            }
        });
    }

    /**
     * Shared success path for all three login methods. It casts the response object to SPUser.
     */
    private SPSuccessListener mLoginSuccess = new SPSuccessListener() {
        @Override
        public void onResponse(String msg, Object obj) {
            hideLoadingSmallToast();
            SPUser user = (SPUser) obj;
            SPMobileApplication.getInstance().setLoginUser(user);
            sendBroadcast(new Intent("com.welderex.yo.login_change"));
            showSuccessToast(msg);
            // Invite status 0 opens the invitation-code screen. This screen still sets its result
            // and finishes right after, so the invitation screen is left on top.
            if (user.getInviteStatus() == 0) {
                startActivity(new Intent(SPLoginActivity.this, SPInvitationCodeActivity.class));
            }
            // Returns the original from value so the caller can tell which action triggered the
            // login.
            Intent data = new Intent();
            data.putExtra(KEY_FROM, mFrom);
            setResult(RESULT_OK, data);
            finish();
        }
    };

    private SPFailuredListener mLoginFailure = new SPFailuredListener() {
        @Override
        public void onResponse(String msg, int status) {
            hideLoadingSmallToast();
            showFailedToast(msg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share API, which needs them to complete the
        // authorization started in wxAuth.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
