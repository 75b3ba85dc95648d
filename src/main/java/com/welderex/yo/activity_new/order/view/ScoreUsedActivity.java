/*
 * Lets the user enter how many points to spend, capped by the limit in the IntegralInfoBean passed
 * in by jumpToForResult. initData reads that bean, finishing at once if it is absent, and fills in
 * the current balance, the hint and the rules text. The entry is checked against the limit in two
 * places: when the soft keyboard closes and when the use button is pressed. The all button fills
 * in the limit directly. A valid amount goes back to the caller as an int extra with result code
 * 107.
 */
package com.welderex.yo.activity_new.order.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.IntegralInfoBean;
import com.welderex.yo.activity_new.order.contract.ScoreUsedContract;
import com.welderex.yo.activity_new.order.model.ScoreUsedModel;
import com.welderex.yo.activity_new.order.presenter.ScoreUsedPresenter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.databinding.ActivityScoreUseBinding;

//使用积分
public class ScoreUsedActivity extends BaseActivity<ScoreUsedPresenter, ScoreUsedModel> implements ScoreUsedContract.View, View.OnClickListener {


    private ActivityScoreUseBinding mBind;
    private IntegralInfoBean integralInfo;

    /**
     * The caller must handle onActivityResult for this request code. The bean goes in as a
     * Serializable extra under "integral", and the result reuses that same key for an int.
     */
    public static void jumpToForResult(Activity context, IntegralInfoBean bean, int request) {
        Intent intent = new Intent(context, ScoreUsedActivity.class);
        intent.putExtra("integral", bean);
        context.startActivityForResult(intent, request);
    }

    @Override
    protected void initView() {
        super.initView();
        mBind = (ActivityScoreUseBinding) getBinding();
        mBind.titleBar.setTitle(getString(R.string.user_score));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBind.btnUse.setOnClickListener(this);
        mBind.tvAll.setOnClickListener(this);
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A height of 0 means the keyboard has closed, and only then is an over-limit
                // entry replaced. Example: with a limit of 500, typing 800 and closing the
                // keyboard resets the text to "500" with the cursor after its 3 characters.
                if (height == 0){
                    if (!TextUtils.isEmpty(mBind.etScore.getText())){
                        boolean over;
                        // Text too large for an int, such as 99999999999, throws here and is
                        // treated as over the limit, so it is also reset to the maximum.
                        try {
                            over = Integer.parseInt(mBind.etScore.getText().toString())>integralInfo.getMaxPoint();
                        } catch (NumberFormatException e) {
                            over = true;
                        }
                        if (over){
                            String max = String.valueOf(integralInfo.getMaxPoint());
                            mBind.etScore.setText(max);
                            mBind.etScore.setSelection(max.length());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Without the bean there is no limit to check against, so the screen closes before any
        // view is filled.
        integralInfo = (IntegralInfoBean) getIntent().getSerializableExtra("integral");
        if (integralInfo==null){
            finish();
            return;
        }
        mBind.tvCurScore.setText(getString(R.string.capital_curren_jifen_value,
                        integralInfo.getUserPoint()));
        mBind.etScore.setHint("本单最多可用："+integralInfo.getMaxPoint());
        // The rules text shows what percentage of the amount due points may cover and how many
        // points make one yuan, both read from the bean.
        mBind.tvRuleContent.setText("1.本单应付金额可使用积分抵扣："+integralInfo.getPointUsePercent()+"% ;\n" +
                "2."+integralInfo.getPointRate()+"积分抵1元；");
        // Focus goes to the input so the user can start typing at once.
        mBind.etScore.setFocusable(true);
        mBind.etScore.requestFocus();
    }

    @Override
    protected ScoreUsedPresenter getPresenter() {
        return new ScoreUsedPresenter();
    }

    @Override
    protected ScoreUsedModel getModel() {
        return new ScoreUsedModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_use;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_use:
                // Empty input shows a prompt and returns nothing to the caller.
                if (TextUtils.isEmpty(mBind.etScore.getText())){
                    showToast("请输入使用积分数额");
                }else {
                    int score;
                    try {
                        // Input that cannot be parsed gets the same over-limit toast, and break
                        // leaves the switch without setting a result.
                        score = Integer.parseInt(mBind.etScore.getText().toString());
                    } catch (NumberFormatException e) {
                        showToast("已超过最多可用积分");
                        break;
                    }
                    // Values up to and including the limit are accepted: with a limit of 500, 500
                    // is returned and 501 is rejected.
                    if (score > integralInfo.getMaxPoint()) {
                        showToast("已超过最多可用积分");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("integral", score);
                        // The caller must check for code 107 before reading the int stored under
                        // the "integral" key.
                        setResult(107, intent);
                        finish();
                    }
                }
                break;
            case R.id.tv_all:
                // Setting the selection to the text length puts the cursor after the filled-in
                // limit, as the keyboard handler also does.
                String max = String.valueOf(integralInfo.getMaxPoint());
                mBind.etScore.setText(max);
                mBind.etScore.setSelection(max.length());
                break;
        }
    }
}
