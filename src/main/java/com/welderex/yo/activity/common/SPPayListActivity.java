/*
 * Reads the order and the pickup flag from the intent. Shows the amount, the stored and then the
 * server's balance, and a countdown to the order's deadline that closes the screen when it ends.
 * Tapping a method row sets mPayType, which drives the check icons and picks the request that
 * pay() sends with the order number. Balance is paid on the server directly. UnionPay, Alipay and
 * WeChat first fetch data from the server and pass it to their SDK. Alipay's result comes back
 * through mHandler and UnionPay's through onActivityResult. Those two and balance end in
 * onPayFinish, which opens the completed screen, sets RESULT_OK and finishes.
 */
package com.welderex.yo.activity.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.common.SPMobileConstants;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.model.shop.UnionPayInfo;
import com.welderex.yo.model.shop.WxPayInfo;
import com.welderex.yo.utils.PayResult;
import com.welderex.yo.widget.CountdownView;

import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 收银台: pays the order ("order") by balance, UnionPay, Alipay or WeChat before its deadline
 * ("finishTime", seconds). A confirmed payment opens SPPayCompletedActivity.
 */
public class SPPayListActivity extends SPBaseActivity {

    /**
     * These codes are used only within this screen, by mPayType, refreshCheck and pay().
     */
    private static final int PAY_BALANCE = 0;
    private static final int PAY_UNIONPAY = 1;
    private static final int PAY_ALIPAY = 2;
    private static final int PAY_WEIXIN = 3;
    /**
     * Marks the message that carries an Alipay result from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.pay_money_txtv)
    TextView payMoneyText;
    @BindView(R.id.balance_check)
    ImageView balanceCheck;
    @BindView(R.id.unionpay_check)
    ImageView unionpayCheck;
    @BindView(R.id.alipay_check)
    ImageView alipayCheck;
    @BindView(R.id.weixin_check)
    ImageView weixinCheck;
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.balance_ll)
    LinearLayout balanceLl;
    @BindView(R.id.unionpay_ll)
    LinearLayout unionpayLl;
    @BindView(R.id.alipay_ll)
    LinearLayout alipayLl;
    @BindView(R.id.weixin_ll)
    LinearLayout weixinLl;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.count_down_view)
    CountdownView countdownView;

    private SPOrder mOrder;
    private boolean isLifting;
    /**
     * Alipay is checked when the screen opens, because initData ends with refreshCheck.
     */
    private int mPayType = PAY_ALIPAY;
    /**
     * Written by the sign-info callback and read by the pay thread started right after it.
     */
    private String mAlipayOrderSignInfo;
    /**
     * Kept from the UnionPay request so onActivityResult can compare the returned signature with
     * it.
     */
    private UnionPayInfo unionPayInfo;
    private IWXAPI mWXApi;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // payV2 returns a Map, and startAliPay puts it into msg.obj unchanged.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Only "9000" counts as paid. "8000" only shows the pending toast, and any other
                // status, null included, shows failure. TextUtils.equals accepts null.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    onPayFinish();
                } else if (TextUtils.equals(payResult.getResultStatus(), "8000")) {
                    showToast("支付结果确认中");
                } else {
                    showToast("支付失败");
                }
            }
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pay_list;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.newInit();
        // The WeChat API is created after newInit, so it exists before any pay button can be
        // tapped.
        mWXApi = WXAPIFactory.createWXAPI(this, SPMobileConstants.pluginWeixinAppid);
    }

    @Override
    public void initSubViews() {
        // initData reads mOrder, so it must be set here before it.
        mOrder = (SPOrder) getIntent().getSerializableExtra("order");
        isLifting = getIntent().getBooleanExtra("isLifting", false);
    }

    @Override
    public void initEvent() {
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                showToast("订单已超时");
                finish();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        payMoneyText.setText("¥" + mOrder.getOrderAmount());
        if (SPMobileApplication.getInstance().isLogined()) {
            // Shows the cached balance at once, and the request below replaces it when it
            // succeeds.
            moneyTv.setText("可用余额: ¥" + SPMobileApplication.getInstance().getLoginUser().getUserMoney());
            // The login user holds the balance the me tab last loaded: the server's is current.
            SPUserRequest.getUserInfo(new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object obj) {
                    SPMobileApplication.getInstance().setLoginUser((SPUser) obj);
                    moneyTv.setText("可用余额: ¥" + ((SPUser) obj).getUserMoney());
                }
            }, new SPFailuredListener() {
                @Override
                public void onResponse(String msg, int errorCode) {
                }
            });
        }
        // The order detail and pickup list send no "finishTime": the order's own is used.
        long remain = getIntent().getLongExtra("finishTime", mOrder.getFinishTime()) * 1000 - System.currentTimeMillis();
        // A deadline that is now or already past hides the whole countdown row instead of starting
        // it.
        if (remain > 0) {
            countdownView.start(remain);
        } else {
            ((View) countdownView.getParent()).setVisibility(View.GONE);
        }
        refreshCheck();
    }

    private void refreshCheck() {
        // Exactly one icon is checked, the one whose code equals mPayType.
        balanceCheck.setImageResource(mPayType == PAY_BALANCE ? R.drawable.icon_checked : R.drawable.icon_checkno);
        unionpayCheck.setImageResource(mPayType == PAY_UNIONPAY ? R.drawable.icon_checked : R.drawable.icon_checkno);
        alipayCheck.setImageResource(mPayType == PAY_ALIPAY ? R.drawable.icon_checked : R.drawable.icon_checkno);
        weixinCheck.setImageResource(mPayType == PAY_WEIXIN ? R.drawable.icon_checked : R.drawable.icon_checkno);
    }

    @OnClick({R.id.pay_btn, R.id.balance_ll, R.id.unionpay_ll, R.id.alipay_ll, R.id.weixin_ll})
    public void onButtonClick(View v) {
        // The method rows only change the selection. Only pay_btn sends a request.
        switch (v.getId()) {
            case R.id.balance_ll:
                mPayType = PAY_BALANCE;
                refreshCheck();
                break;
            case R.id.unionpay_ll:
                mPayType = PAY_UNIONPAY;
                refreshCheck();
                break;
            case R.id.alipay_ll:
                mPayType = PAY_ALIPAY;
                refreshCheck();
                break;
            case R.id.weixin_ll:
                mPayType = PAY_WEIXIN;
                refreshCheck();
                break;
            case R.id.pay_btn:
                pay();
                break;
        }
    }

    private void pay() {
        // Every payment request carries only the order number.
        RequestParams params = new RequestParams();
        params.put("order_sn", mOrder.getOrderSN());
        // Each success callback and the shared failure listener hide this toast again.
        showLoadingSmallToast();
        // One failure handler serves all four requests: it hides the loading toast and shows the
        // server message.
        SPFailuredListener failuredListener = new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        };
        switch (mPayType) {
            case PAY_BALANCE:
                SPShopRequest.balancePay(params, new SPSuccessListener() {
                    @Override
                    public void onResponse(String msg, Object obj) {
                        hideLoadingSmallToast();
                        onPayFinish();
                    }
                }, failuredListener);
                break;
            case PAY_UNIONPAY:
                SPShopRequest.getUnionPayInfo(params, new SPSuccessListener() {
                    @Override
                    public void onResponse(String msg, Object obj) {
                        hideLoadingSmallToast();
                        // An empty reply only hides the toast, with no message.
                        if (obj != null) {
                            unionPayInfo = (UnionPayInfo) obj;
                            // The server's transaction number starts the UnionPay plugin, and its
                            // result comes back in onActivityResult.
                            UPPayAssistEx.startPay(SPPayListActivity.this, null, null, unionPayInfo.getTn(), "00");
                        }
                    }
                }, failuredListener);
                break;
            case PAY_ALIPAY:
                SPShopRequest.getAlipayOrderSignInfo(params, new SPSuccessListener() {
                    @Override
                    public void onResponse(String msg, Object obj) {
                        hideLoadingSmallToast();
                        if (obj != null) {
                            // Strips "amp;", so an HTML-escaped "a=1&amp;b=2" becomes "a=1&b=2"
                            // before signing.
                            mAlipayOrderSignInfo = obj.toString().replace("amp;", "");
                            startAliPay();
                        } else {
                            showFailedToast("签名结果为空");
                        }
                    }
                }, failuredListener);
                break;
            case PAY_WEIXIN:
                SPShopRequest.getWxPayInfo(params, new SPSuccessListener() {
                    @Override
                    public void onResponse(String msg, Object obj) {
                        hideLoadingSmallToast();
                        if (obj != null) {
                            startWxPay((WxPayInfo) obj);
                        }
                    }
                }, failuredListener);
                break;
        }
    }

    private void startAliPay() {
        // payV2 waits until the Alipay flow ends, so it runs on its own thread and posts the
        // result to mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(SPPayListActivity.this).payV2(mAlipayOrderSignInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    private void startWxPay(WxPayInfo wxPayInfo) {
        // The order is stored in the application before the request, for the code that receives
        // the WeChat result.
        SPMobileApplication.getInstance().setPayOrder(mOrder);
        PayReq request = new PayReq();
        request.appId = wxPayInfo.getAppid();
        request.partnerId = wxPayInfo.getPartnerid();
        request.prepayId = wxPayInfo.getPrepayid();
        request.nonceStr = wxPayInfo.getNoncestr();
        request.timeStamp = wxPayInfo.getTimestamp();
        request.packageValue = wxPayInfo.getPackageValue();
        request.sign = wxPayInfo.getSign();
        // A reply without extData falls back to the app name.
        request.extData = wxPayInfo.getExtData() != null ? wxPayInfo.getExtData() : getString(R.string.app_name);
        mWXApi.sendReq(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without extras is ignored, with no toast.
        if (data == null || data.getExtras() == null) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        // A UnionPay success counts only when the signed result matches the one handed out.
        if ("success".equalsIgnoreCase(str) && data.hasExtra("result_data")
                && data.getExtras().getString("result_data").equals(unionPayInfo.getSignature())) {
            onPayFinish();
        } else if ("cancel".equalsIgnoreCase(str)) {
            showToast("您已取消了本次支付");
        } else if (str != null) {
            showToast("支付失败");
        }
    }

    private void onPayFinish() {
        Intent intent = new Intent(this, SPPayCompletedActivity.class);
        intent.putExtra("tradeFee", mOrder.getOrderAmount());
        intent.putExtra("tradeNo", mOrder.getOrderSN());
        intent.putExtra("isLifting", isLifting);
        // isVirtual is true only for order type 5.
        intent.putExtra("isVirtual", mOrder.getOrderType() == 5);
        intent.putExtra("isGroup", getIntent().getBooleanExtra("isGroup", false));
        startActivity(intent);
        // RESULT_OK tells the screen that opened this one that the order was paid.
        setResult(RESULT_OK);
        finish();
    }
}
