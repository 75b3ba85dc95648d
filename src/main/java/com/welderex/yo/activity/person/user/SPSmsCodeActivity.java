/*
 * Base for screens that request an SMS code and turn the request button into a countdown. The
 * button is disabled as soon as the request starts. It is re-enabled either by a server failure or
 * when the countdown ends, so it can't be pressed twice in one cycle.
 */
package com.welderex.yo.activity.person.user;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.utils.SPServerUtils;

/**
 * 发短信验证码并在按钮上倒计时的页面
 */
public abstract class SPSmsCodeActivity extends SPBaseActivity {

    /**
     * Built on the first successful send and reused afterwards, so it keeps updating the button
     * that was passed on that first call.
     */
    private CountDownTimer mCountDownTimer;

    /** 向 mobile 发 scene 场景的验证码, 发出后 codeBtn 倒计时 */
    protected void sendSmsCode(String mobile, String scene, final TextView codeBtn) {
        codeBtn.setEnabled(false);
        SPUserRequest.sendSmsValidateCode(mobile, scene, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                showSuccessToast(msg);
                if (mCountDownTimer == null) {
                    // If getSmsTimeOut() returns 60, this counts down 60000 ms in 1000 ms ticks,
                    // and each tick shows millisUntilFinished / 1000 as the remaining seconds.
                    mCountDownTimer = new CountDownTimer(SPServerUtils.getSmsTimeOut() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            codeBtn.setText(getString(R.string.register_btn_re_code, millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            codeBtn.setText(getString(R.string.register_btn_re_code_done));
                            codeBtn.setEnabled(true);
                        }
                    };
                }
                mCountDownTimer.start();
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
                codeBtn.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks don't touch the button after the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
