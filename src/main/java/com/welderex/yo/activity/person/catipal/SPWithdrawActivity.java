/*
 * Runs a withdrawal screen that pays out either the account balance or, when the launching intent
 * carries a positive "status", the distribution commission, to a bound bank card. Limits, fee
 * ratio and bound accounts come from SPCapitalRequest.getCashConfig into spCash. refreshView
 * renders that data, and it is reloaded on resume, on a "withdraw_change" broadcast and after a
 * WeChat binding. While the amount is typed, EditInputFilter caps it and keeps two decimals, and
 * the TextWatcher recomputes the fee into feeMoney. Submitting validates the amount, asks for the
 * pay password in a CashCodeDialog and posts to one of two endpoints, with a retry dialog on
 * password errors.
 */
package com.welderex.yo.activity.person.catipal;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.person.user.SPPayPwdActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPCapitalRequest;
import com.welderex.yo.model.person.SPCash;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.CashCodeDialog;
import com.welderex.yo.widget.PromptDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own click listener, so every view registered in initEvent is dispatched by id in
 * onClick.
 */
public class SPWithdrawActivity extends SPBaseActivity implements View.OnClickListener {

    @BindView(R.id.set_pwd_tv)
    TextView setPwdTv;
    @BindView(R.id.money_tips_tv)
    TextView moneyTipsTv;
    @BindView(R.id.withdraw_money_tv)
    TextView withdrawMoneyTv;
    @BindView(R.id.withdraw_all_tv)
    TextView withdrawAllTv;
    @BindView(R.id.withdraw_quota_tv)
    TextView withdrawQuotaTv;
    @BindView(R.id.withdraw_money_et)
    EditText withdrawMoneyEt;
    @BindView(R.id.withdraw_money_hint_tv)
    TextView withdrawMoneyHintTv;
    @BindView(R.id.withdraw_pwd_et)
    EditText withdrawPwdEt;
    @BindView(R.id.withdraw_fee_tv)
    TextView withdrawFeeTv;
    @BindView(R.id.wx_ll)
    LinearLayout wxLl;
    @BindView(R.id.ali_ll)
    LinearLayout aliLl;
    @BindView(R.id.withdraw_bind_rl)
    RelativeLayout withdrawBindRl;
    @BindView(R.id.withdraw_tv1)
    TextView withdrawTv1;
    @BindView(R.id.withdraw_tv2)
    TextView withdrawTv2;
    @BindView(R.id.withdraw_tv3)
    TextView withdrawTv3;
    @BindView(R.id.withdraw_tv4)
    TextView withdrawTv4;
    @BindView(R.id.withdraw_tv5)
    TextView withdrawTv5;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.withdraw_binding_card_tv)
    TextView bindingCardTv;
    @BindView(R.id.withdraw_pwd_rl)
    RelativeLayout withdrawPwdRl;
    @BindView(R.id.ali_check_img)
    ImageView aliCheckImg;
    @BindView(R.id.wx_check_img)
    ImageView wxCheckImg;
    @BindView(R.id.withdraw_method_ll)
    LinearLayout withdrawMethodLl;
    @BindView(R.id.withdraw_method_img)
    ImageView withdrawMethodImg;
    @BindView(R.id.withdraw_method_name)
    TextView withdrawMethodName;
    @BindView(R.id.withdraw_method_account)
    TextView withdrawMethodAccount;
    @BindView(R.id.withdraw_method_tv)
    TextView withdrawMethodTv;
    @BindView(R.id.withdraw_scrollView)
    ScrollView withdrawScrollView;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private WithdrawChangeReceiver mReceiver;
    /**
     * Used both to check whether WeChat is installed and to start its authorization;
     * onActivityResult forwards results to the same library so that umAuthListener can be reached.
     */
    private UMShareAPI mShareAPI;
    /**
     * Cash configuration from the last successful getCashConfig call; it is null until the first
     * response arrives, which is why refreshView, setWithdrawMethod and the input filter check it.
     */
    private SPCash spCash;
    /**
     * Passed in by the caller as a serializable extra; its balance fields decide what counts as
     * available, and its mobile is required to open the pay-password screen.
     */
    private SPUser user;
    /**
     * Selected channel, changed only by setWithdrawMethod; refreshView and the bind-channel click
     * branch read it to decide which account row to show or bind.
     */
    private int type = 1;//1支付宝,2微信
    /**
     * Any positive value selects commission mode: getWithdraw replaces getUserMoney as the
     * available amount, and submit uses the distribution endpoint.
     */
    private int status = 0;//0余额提现 1.分销提现
    /**
     * Two-decimal fee shown in the fee line and in both password dialogs; it is recomputed on
     * every text change and reset to "0.00" when the field is emptied.
     */
    private String feeMoney = "0.00";
    /**
     * Amount captured when submit is pressed, so a retry from the password-error dialog resends
     * the value that was originally submitted.
     */
    private String withdrawMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the title options are already set when the base class's
        // onCreate runs.
        setCustomerTitle(true, true, getString(R.string.capital_withdraw), true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // The @BindView fields stay null until this call, so it must follow setContentView and
        // come before super.init().
        ButterKnife.bind(this);
        initReceiver();
        super.init();
    }

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Any broadcast with this action reloads the cash configuration through
        // WithdrawChangeReceiver.
        intentFilter.addAction("withdraw_change");
        mReceiver = new WithdrawChangeReceiver();
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void initSubViews() {
        // Asks the social library to authorize whenever user info is requested, so getPlatformInfo
        // in the bind-channel branch also performs authorization.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI = UMShareAPI.get(this);
        mShareAPI.setShareConfig(config);

        // Both extras come from the launching intent; a missing user leaves the balance labels
        // unset, and a missing status defaults to 0, which is balance mode.
        user = (SPUser) getIntent().getSerializableExtra("user");
        status = getIntent().getIntExtra("status", 0);

        if (user != null) {
            if (status > 0) {
                moneyTipsTv.setText("可提现佣金金额");
                withdrawMoneyTv.setText(user.getWithdraw());
            } else {
                moneyTipsTv.setText("可提现总金额");
                withdrawMoneyTv.setText(user.getUserMoney());
            }
        }
    }

    @Override
    public void initEvent() {
        aliLl.setOnClickListener(this);
        wxLl.setOnClickListener(this);
        withdrawBindRl.setOnClickListener(this);
        withdrawAllTv.setOnClickListener(this);
        setPwdTv.setOnClickListener(this);
        withdrawMoneyEt.addTextChangedListener(textWatcher);
        withdrawMoneyEt.setFilters(new InputFilter[]{new EditInputFilter()});
        submitTv.setOnClickListener(this);
        bindingCardTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Fetches the cash configuration and is the only place spCash is assigned; it is called from
     * initData, onResume, the broadcast receiver and a successful WeChat binding.
     */
    private void refreshData() {
        SPCapitalRequest.getCashConfig(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                spCash = (SPCash) obj;
                refreshView();
                // The scroll view is shown only after a response has been rendered, and a failed
                // reload hides it again along with any stale values.
                withdrawScrollView.setVisibility(View.VISIBLE);
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int error_code) {
                showFailedToast(msg);
                withdrawScrollView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 刷新页面
     */
    @SuppressLint("SetTextI18n")
    private void refreshView() {
        // Running number for the notes below: each note that is shown takes the next number, and
        // hidden notes take none. With a minimum amount but no service ratio, the notes read 1 for
        // the limits, then 2, 3 and 4 for the fixed notes.
        int k = 1;
        if (spCash != null) {
            // A card is shown by its last four characters, so a card ending in 5678 appears as
            // "尾号5678银行卡"; an empty value asks the user to bind one.
            String cardText = TextUtils.isEmpty(spCash.getBank_card()) ? "请绑定" : "尾号" + spCash.getBank_card().substring(spCash.getBank_card().length() - 4) + "银行卡";
            bindingCardTv.setText(cardText);
            // setFeeMoney pads the maximum to two decimals, so "200" is shown as ¥200.00.
            String money = "本次可提现¥" + setFeeMoney(spCash.getMaxCashSetting());
            withdrawMoneyHintTv.setText(money);
            // feeMoney here is whatever the text watcher last computed, while the ratio is
            // reformatted, so a ratio of "0.6" appears as (0.60%).
            withdrawFeeTv.setText("手续费：¥" + feeMoney + "(" + setFeeMoney(spCash.getServiceRatio()) + "%)");
            //按钮背景色控制
            if (!TextUtils.isEmpty(withdrawMoneyEt.getText().toString().trim())) {
                submitTv.setBackgroundResource(R.drawable.shape_solid_light_red_color_corners_6dp);
            } else {
                submitTv.setBackgroundResource(R.drawable.shape_solid_white_light_red_color_corners_6dp);
            }

            //提现额度
            if (!SPStringUtils.isEmpty(spCash.getCountCash())) {
                if (spCash.getCountCash().equals("0")) {
                    withdrawQuotaTv.setVisibility(View.GONE);
                } else {
                    withdrawQuotaTv.setVisibility(View.VISIBLE);
                    withdrawQuotaTv.setText("当日额度:" + spCash.getCountCash());
                }
            }

            if (!SPStringUtils.isEmpty(spCash.getMinCash())) {
                // The maximum clause is dropped when the minimum exceeds the maximum: min 10 with
                // max 5 yields "1.单次提现金额最少10元" with no upper bound.
                withdrawTv1.setText(k + ".单次提现金额最少" + spCash.getMinCash() + "元" + (Double.valueOf(spCash.getMinCash()) > Double.valueOf(spCash.getMaxCash()) ? "" : ",最多" + spCash.getMaxCash() + "元"));
                k++;
            } else {
                withdrawTv1.setVisibility(View.GONE);
            }
            if (!SPStringUtils.isEmpty(spCash.getServiceRatio())) {
                withdrawTv2.setText(k + ".提现将产生手续费，手续费由第三方服务机构收取");
                k++;
            } else {
                withdrawTv2.setVisibility(View.GONE);
            }
            withdrawTv3.setText(k + ".手续费含个人所得税");
            k++;
            withdrawTv4.setText(k + ".个人所得税由第三方服务机构代为缴纳。您可以于提现后的第三\n   个月在当地国税办事大厅查询缴税记录");
            k++;
            withdrawTv5.setText(k + ".手续费将从提现金额中扣除");

            // Same channel rendering as setWithdrawMethod, repeated here so that a reload reflects
            // an account bound since the last render. A bound Alipay account shows its real name
            // and account; otherwise a bind prompt replaces the row.
            if (type == 1) {
                if (!SPStringUtils.isEmpty(spCash.getCashAlipay())) {
                    withdrawMethodTv.setVisibility(View.GONE);
                    withdrawMethodLl.setVisibility(View.VISIBLE);
                    withdrawMethodImg.setImageResource(R.drawable.pay_alipay);
                    withdrawMethodName.setText(spCash.getRealname());
                    withdrawMethodAccount.setText(spCash.getCashAlipay());
                } else {
                    withdrawMethodTv.setVisibility(View.VISIBLE);
                    withdrawMethodLl.setVisibility(View.GONE);
                    withdrawMethodImg.setImageResource(R.drawable.pay_alipay);
                    withdrawMethodTv.setText("还未绑定支付宝，请绑定");
                }
            } else if (type == 2) {
                // WeChat counts as bound once the configuration carries an openid, and the
                // nickname is shown in place of an account number.
                if (!SPStringUtils.isEmpty(spCash.getOpenid())) {
                    withdrawMethodTv.setVisibility(View.GONE);
                    withdrawMethodLl.setVisibility(View.VISIBLE);
                    withdrawMethodImg.setImageResource(R.drawable.pay_wechat);
                    withdrawMethodName.setText(spCash.getNickName());
                    withdrawMethodAccount.setText("已绑定微信");
                } else {
                    withdrawMethodTv.setVisibility(View.VISIBLE);
                    withdrawMethodLl.setVisibility(View.GONE);
                    withdrawMethodImg.setImageResource(R.drawable.pay_wechat);
                    withdrawMethodTv.setText("还未绑定微信，请绑定");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ali_ll:
                setWithdrawMethod(true);
                break;
            case R.id.wx_ll:
                setWithdrawMethod(false);
                break;
            case R.id.set_pwd_tv://设置支付密码
                // The pay-password screen needs the user's mobile, so without one the click does
                // nothing.
                if (user == null || SPStringUtils.isEmpty(user.getMobile())) return;
                Intent intent = new Intent(this, SPPayPwdActivity.class);
                intent.putExtra("value", user.getMobile());
                startActivity(intent);
                break;
            case R.id.withdraw_all_tv://全部提现
                // Picks the amount available in the current mode and fills the field with the
                // smaller of it and the single-withdrawal maximum. For example, a balance of 350
                // with a max of 200 fills "200", and a balance of 80 fills "80".
                String money1;
                if (status > 0) {
                    money1 = user.getWithdraw();
                } else {
                    money1 = user.getUserMoney();
                }
                if (SPStringUtils.isEmpty(money1) || Double.valueOf(money1) <= 0) {
                    showToast("当前无金额可以提现");
                    return;
                }
                withdrawMoneyHintTv.setVisibility(View.GONE);
                //当用户额度大于最大额度时，默认选中最大额度
                if (Double.valueOf(money1) > Double.valueOf(spCash.getMaxCashSetting())) {
                    // Selecting to the text length puts the cursor after the inserted amount.
                    withdrawMoneyEt.setText(spCash.getMaxCashSetting());
                    withdrawMoneyEt.setSelection(spCash.getMaxCashSetting().length());
                } else {
                    withdrawMoneyEt.setText(money1);
                    withdrawMoneyEt.setSelection(money1.length());
                }
                break;
            case R.id.withdraw_bind_rl://绑定提现渠道
                // Alipay binding happens in a separate screen prefilled with the current values;
                // the WeChat branch authorizes in place and sends the result through bindWithdraw.
                if (type == 1) {//支付宝
                    Intent bindAliIntent = new Intent(this, SPBindAliActivity.class);
                    if (spCash != null) {
                        bindAliIntent.putExtra("realName", spCash.getRealname());
                        bindAliIntent.putExtra("cashAli", spCash.getCashAlipay());
                    }
                    startActivity(bindAliIntent);
                } else {//微信
                    // Authorization starts only when no openid is on record and the WeChat app is
                    // installed; its outcome arrives in umAuthListener.
                    if (SPStringUtils.isEmpty(spCash.getOpenid())) {//未绑定时，才开启绑定
                        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                        boolean isInstall = mShareAPI.isInstall(this, platform);
                        if (!isInstall) {
                            showToast("请先安装微信!");
                            return;
                        }
                        mShareAPI.getPlatformInfo(this, platform, umAuthListener);
                    } else {
                        showToast("您已绑定微信");
                    }
                }
                break;
            case R.id.submit_tv://提交
                // Checks run in this order, and each failure stops with a toast: empty, not
                // positive, above the available amount, above the single maximum, below the
                // minimum. After that, an unset pay password opens the setup prompt instead of the
                // password dialog.
                withdrawMoney = withdrawMoneyEt.getText().toString().trim();
                if (withdrawMoney.trim().isEmpty()) {
                    showToast("请输入提现金额");
                    return;
                }
                if (Double.valueOf(withdrawMoney) <= 0) {
                    showToast("提现金额不能为0");
                    return;
                }
                String money;
                if (status > 0) {
                    money = user.getWithdraw();
                } else {
                    money = user.getUserMoney();
                }
                // The balance check applies only when the available amount is a positive number;
                // an empty or zero balance skips it and leaves the limits below as the only bound.
                if (!SPStringUtils.isEmpty(money) && (Double.valueOf(money) > 0)) {
                    if (Double.valueOf(withdrawMoney) > Double.valueOf(money)) {
                        showToast("提现金额不能大于用户余额");
                        return;
                    }
                }
                if (spCash != null) {
                    if (!SPStringUtils.isEmpty(spCash.getMaxCashSetting()) && Double.valueOf(withdrawMoney) > Double.valueOf(spCash.getMaxCashSetting())) {
                        showToast("单次最大提现金额为" + spCash.getMaxCashSetting());
                        return;
                    }
                    if (!SPStringUtils.isEmpty(spCash.getMinCash()) && Double.valueOf(withdrawMoney) < Double.valueOf(spCash.getMinCash())) {
                        showToast("单次最小提现金额为" + spCash.getMinCash());
                        return;
                    }
                }
                // A value of 0 leads to the setup prompt, and no withdrawal request is made.
                if (spCash.getIs_paypwd() == 0) {//需要设置支付密码
                    showSetPayPwdDialog();
                    return;
                }
                // The dialog hands back the entered password, and submit then checks it and sends
                // it together with the amount captured above.
                CashCodeDialog cashCodeDialog = new CashCodeDialog(this);
                cashCodeDialog.setContent("提现金额¥" + withdrawMoney, "手续费：¥" + feeMoney);
                cashCodeDialog.setCommentClickListener(new CashCodeDialog.CommentClickListener() {
                    @Override
                    public void getPassword(String password) {
                        submit(withdrawMoney, password);
                    }
                });
                cashCodeDialog.show();
                break;
            case R.id.withdraw_binding_card_tv://绑定银行卡
                // The current holder name, bank and card are passed for prefilling, and this
                // screen then finishes itself rather than waiting in the back stack.
                Intent bindCardIntent = new Intent(this, SPBindCardActivity.class);
                if (spCash != null) {
                    bindCardIntent.putExtra("realname", spCash.getRealname());
                    bindCardIntent.putExtra("bank_name", spCash.getBank_name());
                    bindCardIntent.putExtra("bank_card", spCash.getBank_card());
                }
                startActivity(bindCardIntent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定微信渠道后，传给后台
     */
    private void bindWithdraw(Map<String, String> maps) {
        // Sends the openid and screen_name returned by authorization as openid and nick_name, with
        // a fixed type of 1. On success the configuration is reloaded so the channel row shows the
        // new binding.
        RequestParams params = new RequestParams();
        params.put("type", 1);
        params.put("openid", maps.get("openid"));
        params.put("nick_name", maps.get("screen_name"));
        SPCapitalRequest.addCard(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                showSuccessToast(msg);
                refreshData();
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int error_code) {
                showFailedToast(msg);
            }
        });
    }

    /**
     * Authorization callbacks: only onComplete continues, passing the returned user-info map to
     * bindWithdraw; errors and cancellation just show a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            bindWithdraw(data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("取消授权");
        }
    };

    /**
     * 将结果交给友盟处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the social library complete the authorization started in onClick and
        // report it to umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置提现类型
     */
    private void setWithdrawMethod(boolean isAli) {
        // Sets type and swaps the two radio images, then shows the chosen channel's bound account
        // or a bind prompt; while spCash is still null it always shows the prompt.
        if (isAli) {
            type = 1;
            aliCheckImg.setImageResource(R.drawable.tx_chengs);
            wxCheckImg.setImageResource(R.drawable.radio_nocheck);
            //支付宝显示判断
            if (spCash != null && !SPStringUtils.isEmpty(spCash.getCashAlipay())) {
                withdrawMethodTv.setVisibility(View.GONE);
                withdrawMethodLl.setVisibility(View.VISIBLE);
                withdrawMethodImg.setImageResource(R.drawable.pay_alipay);
                withdrawMethodName.setText(spCash.getRealname());
                withdrawMethodAccount.setText(spCash.getCashAlipay());
            } else {
                withdrawMethodTv.setVisibility(View.VISIBLE);
                withdrawMethodLl.setVisibility(View.GONE);
                withdrawMethodImg.setImageResource(R.drawable.pay_alipay);
                withdrawMethodTv.setText("还未绑定支付宝，请绑定");
            }
        } else {//微信
            type = 2;
            aliCheckImg.setImageResource(R.drawable.radio_nocheck);
            wxCheckImg.setImageResource(R.drawable.tx_chengs);
            if (spCash != null && !SPStringUtils.isEmpty(spCash.getOpenid())) {
                withdrawMethodTv.setVisibility(View.GONE);
                withdrawMethodLl.setVisibility(View.VISIBLE);
                withdrawMethodImg.setImageResource(R.drawable.pay_wechat);
                withdrawMethodName.setText(spCash.getNickName());
                withdrawMethodAccount.setText("已绑定微信");
            } else {
                withdrawMethodTv.setVisibility(View.VISIBLE);
                withdrawMethodLl.setVisibility(View.GONE);
                withdrawMethodImg.setImageResource(R.drawable.pay_wechat);
                withdrawMethodTv.setText("还未绑定微信，请绑定");
            }
        }
    }

    //提现
    private void submit(String money, String password) {
        // Without a configuration nothing is sent. The bank card is checked first, and a missing
        // one opens the card-binding screen instead of posting.
        if (spCash == null) return;
        RequestParams params = new RequestParams();
        if (TextUtils.isEmpty(spCash.getBank_card())) {
            showToast("请先绑定银行卡");
            Intent intent = new Intent(this, SPBindCardActivity.class);
            intent.putExtra("realname", spCash.getRealname());
            intent.putExtra("bank_name", spCash.getBank_name());
            intent.putExtra("bank_card", spCash.getBank_card());
            startActivity(intent);
            return;
        }
        params.put("bank_name", spCash.getBank_name());
        params.put("bank_card", spCash.getBank_card());
        // These amount checks repeat those in onClick because the retry dialog calls submit
        // directly with the stored amount.
        if (money.trim().isEmpty()) {
            showToast("请输入提现金额");
            return;
        }
        if (Double.valueOf(money) <= 0) {
            showToast("提现金额不能为0");
            return;
        }
        // A blank password stops here, before any hashing or request.
        if (password.trim().isEmpty()) {
            showToast("请输入支付密码");
            return;
        }
        params.put("realname", spCash.getRealname());
        params.put("money", money);
        try {
            // The password is put into the request only as the output of SPUtils.md5WithAuthCode,
            // not as entered.
            params.put("paypwd", SPUtils.md5WithAuthCode(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Commission mode posts to the distribution endpoint with the available commission, and
        // balance mode posts to the withdraw endpoint with the user's balance. Both share the same
        // success path and password-error handling.
        if (status > 0) {
            params.put("distribut_money", user.getWithdraw());
            SPCapitalRequest.distributionWithdraw(params, new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object obj) {
                    withdrawSuccess();
                }
            }, new SPFailuredListener(this) {
                @Override
                public void onResponse(String msg, int error_code) {
                    // A server message containing "密码" (password) opens the dialog that offers a
                    // reset or a retry; any other failure is only shown as a toast.
                    if (msg.contains("密码")) {
                        showPayFailedDialog(msg);
                    } else {
                        showFailedToast(msg);
                    }
                }
            });
        } else {
            params.put("usermoney", user.getUserMoney());
            SPCapitalRequest.postWithdraw(params, new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object obj) {
                    withdrawSuccess();
                }
            }, new SPFailuredListener(this) {
                @Override
                public void onResponse(String msg, int error_code) {
                    if (msg.contains("密码")) {
                        showPayFailedDialog(msg);
                    } else {
                        showFailedToast(msg);
                    }
                }
            });
        }
    }

    private void withdrawSuccess() {
        // Finishing after opening the result screen removes the filled form from the back stack.
        startActivity(new Intent(this, SPWithdrawSuccessActivity.class));
        finish();
    }

    /**
     * 校验支付密码
     * 密码校验失败后，显示忘记密码
     */
    private void showPayFailedDialog(String msg) {
        // Shows the server's message with two buttons. The left one opens the pay-password reset
        // with the user's mobile, and the right one reopens the password dialog with the same
        // withdrawMoney and feeMoney.
        PromptDialog dialog = new PromptDialog(this);
        dialog.setPromptText(msg);
        dialog.setButtonText("忘记密码?", "重试");
        dialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {//忘记密码
                if (user == null || SPStringUtils.isEmpty(user.getMobile())) return;
                Intent intent = new Intent(SPWithdrawActivity.this, SPPayPwdActivity.class);
                intent.putExtra("value", user.getMobile());
                startActivity(intent);
            }

            @Override
            public void onConfirm() {//重试
                CashCodeDialog cashCodeDialog = new CashCodeDialog(SPWithdrawActivity.this);
                cashCodeDialog.setContent("提现金额¥" + withdrawMoney, "手续费：¥" + feeMoney);
                cashCodeDialog.setCommentClickListener(new CashCodeDialog.CommentClickListener() {
                    @Override
                    public void getPassword(String password) {
                        submit(withdrawMoney, password);
                    }
                });
                cashCodeDialog.show();
            }
        });
        dialog.show();
    }

    private void showSetPayPwdDialog() {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setPromptText("请先设置支付密码");
        // Unlike the retry dialog, this passes true as a third argument; onCancel does nothing
        // here, while confirming opens the pay-password screen when a mobile is known.
        dialog.setButtonText("取消", "好的", true);
        dialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {//设置密码
                if (user == null || SPStringUtils.isEmpty(user.getMobile())) return;
                Intent intent = new Intent(SPWithdrawActivity.this, SPPayPwdActivity.class);
                intent.putExtra("value", user.getMobile());
                startActivity(intent);
            }

        });
        dialog.show();
    }

    /**
     * The hint placeholder is visible only while the field is empty. beforeTextChanged sets it
     * from the old text, and the other two callbacks set it from the new text.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            withdrawMoneyHintTv.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            withdrawMoneyHintTv.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);

            String money = withdrawMoneyEt.getText().toString();
            if (spCash != null) {
                if (!SPStringUtils.isEmpty(money)) {
                    BigDecimal amount = new BigDecimal(money);
                    // A missing ratio counts as zero, so the computed fee is 0 and only the
                    // minimum fee can make it positive.
                    BigDecimal serviceRatio = new BigDecimal(SPStringUtils.isEmpty(spCash.getServiceRatio()) ? "0" : spCash.getServiceRatio());
                    BigDecimal percent = new BigDecimal("0.01");
                    // The fee is amount × ratio ÷ 100. For example, 100 at ratio 0.6 gives 0.6,
                    // and 123.45 at the same ratio gives 0.7407, which becomes 0.74 when no bound
                    // applies.
                    String fee = amount.multiply(serviceRatio).multiply(percent).stripTrailingZeros().toPlainString();

                    // Below the minimum, the fee takes the minimum: 0.6 with a minimum of 2
                    // becomes 2.00. Above the maximum, it takes the maximum only if that maximum
                    // is positive, so a maximum of 0 means no upper cap.
                    if (Double.valueOf(fee) < Double.valueOf(spCash.getMinServiceMoney())) {//小于最小手续费值
                        feeMoney = setFeeMoney(spCash.getMinServiceMoney());//手续费最小值
                    } else if (Double.valueOf(fee) > Double.valueOf(spCash.getMaxServiceMoney())) {
                        if (Double.valueOf(spCash.getMaxServiceMoney()) > 0) {//手续费最大值大于0
                            feeMoney = setFeeMoney(spCash.getMaxServiceMoney());
                        } else {
                            // Both rounded paths round HALF_UP to two places before setFeeMoney
                            // formats them.
                            feeMoney = setFeeMoney(new BigDecimal(fee).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                        }
                    } else {
                        feeMoney = setFeeMoney(new BigDecimal(fee).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    }
                } else {
                    feeMoney = "0.00";
                }
                withdrawFeeTv.setText("手续费：¥" + feeMoney + "(" + setFeeMoney(spCash.getServiceRatio()) + "%)");
            }
            // Empty or whitespace-only text gets the pale button background.
            if (!TextUtils.isEmpty(withdrawMoneyEt.getText().toString().trim())) {
                submitTv.setBackgroundResource(R.drawable.shape_solid_light_red_color_corners_6dp);
            } else {
                submitTv.setBackgroundResource(R.drawable.shape_solid_white_light_red_color_corners_6dp);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {//改变后的文本
            withdrawMoneyHintTv.setVisibility(s.toString().length() == 0 ? View.VISIBLE : View.GONE);
        }
    };

    //设置手续费，保留小数点2位
    private String setFeeMoney(String money) {
        // An empty string counts as 0; parseDouble throws on a non-numeric one. "5" is formatted as "5.00".
        Double df = SPStringUtils.isEmpty(money) ? 0d : Double.parseDouble(money);
        // DecimalFormat rounds half-even by default, so a raw 0.125 becomes "0.12"; values already
        // rounded half-up in the text watcher have two decimals and pass through unchanged.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        return decimalFormat.format(df);
    }

    /**
     * 提现金额输入框
     */
    class EditInputFilter implements InputFilter {

        /**
         * Accepts only strings made of digits and dots, including the empty string; its result
         * gates every non-deletion below.
         */
        Pattern pattern = Pattern.compile("([0-9]|\\.)*");
        private static final String POINTER = ".";
        /**
         * Maximum number of digits allowed after the decimal point.
         */
        public static final int POINTER_LENGTH = 2;
        /**
         * Shared by all the limit toasts, so at most one of them appears per three seconds,
         * however many keystrokes are rejected.
         */
        private long lastToastTime = 0;

        public EditInputFilter() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // Returning "" drops the typed characters, and returning dest's own range dstart..dend
            // keeps the old text unchanged; both are how an InputFilter rejects an edit.
            String sourceText = source.toString();
            String destText = dest.toString();
            //验证删除等按键
            if (TextUtils.isEmpty(sourceText)) {
                // Deleting the leading digit of a value such as "5.25" would leave ".25";
                // returning "0" replaces it instead, giving "0.25".
                if (dstart == 0 && destText.indexOf(POINTER) == 1) {
                    return "0";
                }
                return "";
            }
            //验证非法字符
            Matcher matcher = pattern.matcher(source);
            //已经存在小数点的情况下，只能输入数字 validate nondigits
            if (destText.contains(POINTER)) {
                if (!matcher.matches()) {
                    return "";
                } else {
                    // A second point is refused once the text already has one.
                    if (POINTER.equals(source)) { //只能输入一个小数点 validate . pointer
                        return "";
                    }
                }
                //验证小数位精度是否正确 validate
                int index = destText.indexOf(POINTER);
                int length = destText.trim().length();
                if (length - index > POINTER_LENGTH) {
                    if (dstart > index) {
                        return "";
                    }
                }
            } else {
                if (!matcher.matches()) {
                    return "";
                } else {
                    // A point typed at position 0 becomes "0.", and a "0" typed at the start, for
                    // example before "5", is dropped.
                    if (POINTER.equals(source) && dstart == 0) {
                        return "0.";
                    }
                    if ("0".equals(source) && dstart == 0) {
                        return "";
                    }
                }
            }
            // This is the text as it would read with the typed characters replacing dstart..dend.
            // It is only used for the limit check below.
            String newEditText = destText.substring(0, dstart) + sourceText + destText.substring(dend, destText.length());
            // This candidate value is compared below against the available amount and the single
            // maximum.
            double result = Double.parseDouble(newEditText);
            String withdraw;
            if (status > 0) {
                withdraw = user.getWithdraw();
            } else {
                withdraw = user.getUserMoney();
            }
            // Without a configuration the limit is "0.00".
            String maxMoney = spCash != null ? spCash.getMaxCashSetting() : "0.00";
            withdrawMoneyHintTv.setVisibility(View.GONE);
            //当用户额度大于最大额度时，默认选中最大额度
            long currentTime = System.currentTimeMillis();
            // With nothing available, every edit that reaches this check is refused.
            if (SPStringUtils.isEmpty(withdraw) || Double.valueOf(withdraw) <= 0) {
                if ((currentTime - lastToastTime) > 3000) {
                    lastToastTime = currentTime;
                    showToast("当前无金额可以提现");
                }
                return dest.subSequence(dstart, dend);
            } else {
                // The cap is the smaller of the available amount and the single maximum. With 500
                // available and a max of 200, an edit producing 250 is refused and the field is
                // set to "200"; with 80 available, an edit producing 90 sets the field to "80".
                if (Double.valueOf(withdraw) >= Double.valueOf(maxMoney)) {
                    if (result > Double.valueOf(maxMoney)) {// 输入框超过最大值不允输入 ，并进行提示
                        withdrawMoneyEt.setText(spCash.getMaxCashSetting());
                        withdrawMoneyEt.setSelection(spCash.getMaxCashSetting().length());
                        if ((currentTime - lastToastTime) > 3000) {
                            lastToastTime = currentTime;
                            showToast("超出可提现金额");
                        }
                        return dest.subSequence(dstart, dend);
                    }
                } else {
                    if (result > Double.valueOf(withdraw)) {// 输入框超过最大值不允输入 ，并进行提示
                        withdrawMoneyEt.setText(withdraw);
                        withdrawMoneyEt.setSelection(withdraw.length());
                        if ((currentTime - lastToastTime) > 3000) {
                            lastToastTime = currentTime;
                            showToast("超出可提现金额");
                        }
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
            // The typed text replaces the range dstart..dend.
            return sourceText;
        }
    }

    class WithdrawChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast matching the filter from initReceiver triggers a fresh getCashConfig
            // request.
            if (intent.getAction().equals("withdraw_change")) {
                refreshData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initReceiver.
        unregisterReceiver(mReceiver);
    }

}
