/*
 * Shows the payment-success page: it reads the amount, trade number and order-kind flags from the
 * launching Intent and shows both values in red after a fixed label. Two buttons then lead away,
 * one to the order list that matches the order kind and one to the home tab. onCreate only calls
 * the base class init(). Back key presses are swallowed here.
 */
package com.welderex.yo.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.SPMainActivity;
import com.welderex.yo.activity.person.order.SPGroupOrderActivity;
import com.welderex.yo.activity.person.order.SPOrderListActivity;
import com.welderex.yo.activity.person.order.SPSelfLiftOrderListActivity;
import com.welderex.yo.activity.person.order.SPVirtualOrderActivity;
import com.welderex.yo.utils.SPOrderUtils;
import com.welderex.yo.utils.SPStringUtils;

/**
 *      支付完成的界面
 *
 * */
public class SPPayCompletedActivity extends SPBaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;

    @BindView(R.id.check_order_btn)
    TextView checkOrder;

    @BindView(R.id.pay_money_txtv)
    TextView payMoneyText;

    @BindView(R.id.pay_trade_no_txtv)
    TextView payTradeNoText;

    @BindView(R.id.to_home_btn)
    Button toHomeBtn;

    /**
     * Both strings come from the Intent, and if either is empty the page shows a toast and leaves
     * the text views unfilled.
     */
    private String tradeFee,tradeNo;  // 交易总金额，交易单号
    private boolean isVirtual;  // 虚拟产品
    private boolean isLifting;  // 自提订单
    private boolean isGroup;    // 拼团订单

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_spreceiving_completed;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void initSubViews() {
        titleBar.setTitle("支付成功");

    }

    @Override
    public void initEvent() {
        checkOrder.setOnClickListener(this);
        toHomeBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without an Intent all flags stay false and both strings stay null, so the emptiness
        // check below stops the setup.
        if (getIntent() != null) {
            tradeFee = getIntent().getStringExtra("tradeFee");
            tradeNo = getIntent().getStringExtra("tradeNo");
            isVirtual = getIntent().getBooleanExtra("isVirtual",false);
            isLifting = getIntent().getBooleanExtra("isLifting",false);
            isGroup = getIntent().getBooleanExtra("isGroup",false);
        }

        // Returning here leaves the amount and number views as the layout defines them.
        if (SPStringUtils.isEmpty(tradeFee) || SPStringUtils.isEmpty(tradeNo)) {
            showToast("数据不完整!");
            return;
        }
        final String payMoney = "支付金额:" + "¥"+tradeFee;
        final String tradeNoStr =  "订单编号:"+tradeNo;

        // The label "支付金额:" is five characters long, so the span from 5 to the end colors just "¥"
        // and the fee; for a fee of "12.50" the text has length 11 and indices 5 to 11 are red.
        final int tradeLen = payMoney.length();
        SpannableString payMoneySpanStr = new SpannableString(payMoney);
        payMoneySpanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_red)), 5,tradeLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payMoneyText.setText(payMoneySpanStr);

        int tradeNoStrLen = tradeNoStr.length();
        SpannableString tradeNoSpanStr = new SpannableString(tradeNoStr);
        // "订单编号:" is also five characters, so the same start offset colors only the trade number.
        tradeNoSpanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_red)), 5,tradeNoStrLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTradeNoText.setText(tradeNoSpanStr);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Returning true consumes the back key, so this page cannot be closed with it and is left
        // through the buttons.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_order_btn:
                // Checked in a fixed order: virtual first, then self-pickup, then group buying,
                // and the full order list otherwise, so when several flags are true the first one
                // wins.
                if (isVirtual) {
                    //虚拟订单列表
                    Intent virtualIntent = new Intent(this, SPVirtualOrderActivity.class);
                    virtualIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(virtualIntent);
                } else if (isLifting) {
                    //自提点订单列表
                    Intent liftingIntent = new Intent(this, SPSelfLiftOrderListActivity.class);
                    // Opens the self-pickup list with status 0 and isLifting set, without the
                    // clear-top flag used by the other branches.
                    liftingIntent.putExtra("orderStatus", 0);
                    liftingIntent.putExtra("isLifting", true);
                    startActivity(liftingIntent);
                } else if (isGroup) {
                    //团购列表
                    startActivity(new Intent(this,SPGroupOrderActivity.class));
                } else {
                    Intent intent = new Intent(this, SPOrderListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Requests the list filtered to all order statuses.
                    intent.putExtra("orderStatus", SPOrderUtils.OrderStatus.all.value());
                    startActivity(intent);
                }
                break;
            case R.id.to_home_btn:
                Intent intent = new Intent(this, SPMainActivity.class);
                intent.putExtra("selectIndex", SPMainActivity.INDEX_HOME);
                // With CLEAR_TOP, an existing main activity in the task is brought forward and the
                // activities above it are closed, and selectIndex asks it to show the home tab.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }
}
