/*
 * Shows the screen confirming a top-up: it reads the paid amount from the launching intent and
 * shows it with the figure in red, and two buttons return to SPMainActivity on either the person
 * tab or the home tab. SPRechargeCompletedActivity_ViewBinding assigns the four view fields.
 * onBackPressed sends the user to the top-up screen, while dispatchKeyEvent swallows the hardware
 * back key.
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
import com.welderex.yo.activity.person.catipal.SPTopUpActivity;

/**
 * 充值成功
 */
public class SPRechargeCompletedActivity extends SPBaseActivity implements View.OnClickListener{
    @BindView(R.id.title_bar) TitleBarLayout titleBar;
    @BindView(R.id.check_order_btn) TextView checkOrder;
    @BindView(R.id.pay_money_txtv) TextView payMoneyText;
    @BindView(R.id.to_home_btn)Button toHomeBtn;

    /**
     * Amount text from the intent extra tradeFee, set only in initData.
     */
    private String tradeFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();
    }

    @Override
    public void initSubViews() {
        titleBar.setTitle("确认充值成功");
    }

    @Override
    public void initEvent() {
        checkOrder.setOnClickListener(this);
        toHomeBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if(getIntent() != null){
            tradeFee = getIntent().getStringExtra("tradeFee");
        }

        String payText = "支付金额:"+"¥"+ tradeFee;
        int length = payText.length();

        SpannableString spannable=new SpannableString(payText);
        // The span starts at 5 because the label 支付金额: is five characters, so only ¥ and the
        // amount are coloured; for tradeFee 12.50 the text is 支付金额:¥12.50, length 11, and indices
        // 5 to 11 are red.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_red)),
                5, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payMoneyText.setText(spannable);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Both buttons open SPMainActivity with selectIndex choosing the tab; only the home button
        // adds FLAG_ACTIVITY_CLEAR_TOP, which closes any activities above an existing
        // SPMainActivity in the task.
        switch (v.getId()){
            case R.id.check_order_btn:
                intent = new Intent(SPRechargeCompletedActivity.this, SPMainActivity.class);
                intent.putExtra("selectIndex",SPMainActivity.INDEX_PERSON);
                startActivity(intent);
                break;
            case R.id.to_home_btn:
                intent = new Intent(SPRechargeCompletedActivity.this, SPMainActivity.class);
                intent.putExtra("selectIndex",SPMainActivity.INDEX_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing top-up screen in the task and closes
        // those above it, and finish removes this screen too.
        Intent intent = new Intent(this, SPTopUpActivity.class);//充值页面
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Returning true for KEYCODE_BACK consumes its down and up events, so the activity's default
     * back handling is not started by that key; all other keys go on to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 改写键事件响应
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sprecharge_completed;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }
}
