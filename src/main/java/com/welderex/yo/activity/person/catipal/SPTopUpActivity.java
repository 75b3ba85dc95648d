/*
 * Top-up screen. The user types or picks an amount, next() rejects amounts that are not positive
 * or do not parse, and builds a dialog offering Alipay, WeChat Pay or UnionPay. Each choice posts
 * the amount to the server for that channel's order data, stores it in a field and hands it to the
 * channel's SDK. Alipay reports back through mHandler and UnionPay through onActivityResult; on
 * success both call onPayFinish, which opens the completion screen with the amount. For WeChat Pay
 * this class only sends the payment request.
 */
package com.welderex.yo.activity.person.catipal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.common.SPRechargeCompletedActivity;
import com.welderex.yo.common.SPMobileConstants;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.shop.UnionPayInfo;
import com.welderex.yo.model.shop.WxPayInfo;
import com.welderex.yo.utils.PayResult;
import com.welderex.yo.widget.RechargeDialog;

import java.util.Map;

public class SPTopUpActivity extends SPBaseActivity implements View.OnClickListener {

    /**
     * Raw amount text captured by next(). It is reused as the "account" parameter of every charge
     * request and as tradeFee for the completion screen, so it has to be set before any charge
     * flow starts.
     */
    private String money;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.charge_et)
    EditText chargeEt;
    @BindView(R.id.clear_img)
    ImageView clearImg;
    @BindView(R.id.charge_tv1)
    TextView chargeTv1;
    @BindView(R.id.charge_tv2)
    TextView chargeTv2;
    @BindView(R.id.charge_tv3)
    TextView chargeTv3;
    @BindView(R.id.next_tv)
    TextView nextTv;

    private String mAlipayOrderSignInfo;
    /**
     * Tag the Alipay worker thread puts on its result message, checked in mHandler.
     */
    private final int SDK_PAY_FLAG = 1;
    /**
     * These three values are compared case-insensitively with UnionPay's "pay_result" extra in
     * onActivityResult.
     */
    private static String R_SUCCESS = "success";
    private static String R_FAIL = "fail";
    private static String R_CANCEL = "cancel";
    private WxPayInfo mWxPayInfo;
    private UnionPayInfo unionPayInfo;
    //微信支付
    private IWXAPI mWXApi;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // Status "9000" shows success and goes on to the completion screen. "8000" only
                // shows that the result is being confirmed and stays on this screen. Any other
                // status shows failure.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToast("支付成功");
                    onPayFinish();
                }else if(TextUtils.equals(resultStatus, "8000")){
                    showToast("支付结果确认中");
                } else {
                    showToast("支付失败");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, true, getString(R.string.capital_top_up));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        // Views are bound right after the layout is set, because binding looks them up in the
        // content view.
        ButterKnife.bind(this);
        super.init();
        // The WeChat API handle is created with the configured app id and used later by
        // startWxPay.
        mWXApi = WXAPIFactory.createWXAPI(this, SPMobileConstants.pluginWeixinAppid);
    }
    @Override
    public void initSubViews() {
        String usermoney = getIntent().getStringExtra("usermoney");
        balanceTv.setText(usermoney);
    }
    @Override
    public void initData() {

    }
    @Override
    public void initEvent() {
        chargeEt.addTextChangedListener(textWatcher);
        clearImg.setOnClickListener(this);
        chargeTv1.setOnClickListener(this);
        chargeTv2.setOnClickListener(this);
        chargeTv3.setOnClickListener(this);
        nextTv.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_tv:
                next();
                break;
            case R.id.clear_img:
                chargeEt.setText("");
                break;
            case R.id.charge_tv1:
                // The preset buttons replace the field's content, which also fires the watcher and
                // enables the next button.
                chargeEt.setText("50");
                break;
            case R.id.charge_tv2:
                chargeEt.setText("100");
                break;
            case R.id.charge_tv3:
                chargeEt.setText("500");
                break;
        }
    }

    private void next() {
        money = chargeEt.getText().toString();
        double chargeValue;
        try {
            // Empty or non-numeric text makes parseDouble throw, and the value becomes 0 and is
            // rejected. For example, "abc" and "" are rejected, as are "0" and "-5", while "12.5"
            // passes. money keeps the raw text, so "050" passes and is sent as "050".
            chargeValue = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            // 无法解析的金额按无效金额处理
            chargeValue = 0;
        }
        if (chargeValue <= (double) 0) {
            showToast("充值金额有误!");
            chargeEt.setText("");
            return;
        }
        // The payment-choice dialog gets the amount text, and each of its three callbacks starts
        // the matching charge flow.
        RechargeDialog dialog = new RechargeDialog(this, money);
        dialog.setChargeDialogLister(new RechargeDialog.RechargeDialogLister() {
            @Override
            public void aliPay() {
                aliCharge();
            }

            @Override
            public void wxPay() {
                wxCharge();
            }

            @Override
            public void unionPay() {
                unionCharge();
            }
        });
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any text, even non-numeric text, enables the button; next() does the numeric check.
            if (s.length() == 0) {
                nextTv.setEnabled(false);
            } else {
                nextTv.setEnabled(true);
            }
        }
    };


    private void aliCharge() {
        RequestParams params = new RequestParams();
        params.put("account", money);
        showLoadingSmallToast();
        // The loading indicator is hidden on both paths. A non-null result becomes the order
        // string for startAliPay, and a null result shows a failure message.
        SPShopRequest.getAlipayOrderSignInfo(params, new SPSuccessListener() {
            @Override
            public void onResponse(String response, Object obj) {
                hideLoadingSmallToast();
                if (obj != null) {
                    mAlipayOrderSignInfo = obj.toString();
                    startAliPay();
                } else {
                    showFailedToast("签名结果为空");
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String response, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(response);
            }
        });
    }

    private void wxCharge() {
        RequestParams params = new RequestParams();
        params.put("account", money);
        showLoadingSmallToast();
        SPShopRequest.getWxPayInfo(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                // A null result only hides the loading indicator, with no message.
                if (obj != null) {
                    mWxPayInfo = (WxPayInfo) obj;
                    startWxPay();
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    private void unionCharge() {
        RequestParams params = new RequestParams();
        params.put("account", money);
        showLoadingSmallToast();
        SPShopRequest.getUnionPayInfo(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                // As with WeChat, a null result ends quietly after hiding the loading indicator.
                if (obj != null) {
                    unionPayInfo = (UnionPayInfo) obj;
                    startUnionPay();
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void startAliPay() {
        // Turns HTML-escaped ampersands back into plain ones, e.g. "a=1&amp;b=2" becomes
        // "a=1&b=2". Every "amp;" in the string is removed.
        if (mAlipayOrderSignInfo.contains("amp;")) {
            mAlipayOrderSignInfo = mAlipayOrderSignInfo.replace("amp;", "");
        }
        // 新建任务
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SPTopUpActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(mAlipayOrderSignInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    public void startWxPay() {
        //清空上次的支付订单
        SPMobileApplication.getInstance().setPayOrder(null);

        PayReq request = new PayReq();
        // When the server gives no extra data, the app name string is sent instead.
        String appData = mWxPayInfo.getExtData() != null ? mWxPayInfo.getExtData() : getString(R.string.app_name);
        request.appId = mWxPayInfo.getAppid();
        request.partnerId = mWxPayInfo.getPartnerid();
        request.prepayId = mWxPayInfo.getPrepayid();
        request.nonceStr = mWxPayInfo.getNoncestr();
        request.timeStamp = mWxPayInfo.getTimestamp();
        request.packageValue = mWxPayInfo.getPackageValue();
        request.sign = mWxPayInfo.getSign();
        request.extData = appData;
        mWXApi.sendReq(request);
    }

    /**
     * 银联支付
     */
    private void startUnionPay() {
        // Starts the UnionPay flow with the transaction number from the server. Its outcome comes
        // back through onActivityResult.
        UPPayAssistEx.startPay(this, null, null, unionPayInfo.getTn(), "00");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored. Success counts only when "result_data" is present and equals
        // the signature stored in unionPayInfo; a mismatch is shown as failure. A success without
        // "result_data", or any unrecognized pay_result, shows nothing.
        if (null == data) {
            return;
        }
        String str = data.getExtras().getString("pay_result");

        if (str.equalsIgnoreCase(R_SUCCESS)) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                String sign = unionPayInfo.getSignature();
                if (result.equals(sign)) {
                    showToast(" 支付成功");
                    onPayFinish();
                } else {
                    //签名验证失败。
                    showToast(" 支付失败");
                }
            }
        } else if (str.equalsIgnoreCase(R_FAIL)) {
            showToast(" 支付失败");
        } else if (str.equalsIgnoreCase(R_CANCEL)) {
            showToast(" 您已取消了本次充值支付");
        }
    }

    /**
     * Passes the entered amount on as tradeFee and finishes this screen, so going back does not
     * return to the top-up form.
     */
    public void onPayFinish() {
        //充值成功
        Intent mintent = new Intent(SPTopUpActivity.this, SPRechargeCompletedActivity.class);
        mintent.putExtra("tradeFee", money);
        startActivity(mintent);
        finish();
    }
}
