/*
 * Binds the coupons shown in the product-detail dialog: whole-number amount, condition, title cut
 * to two lines, usage period, and a claim button. When isget is 1 the button is disabled and reads
 * "已领取"; otherwise it is enabled, reads "立即领取", and its taps reach the dialog's child-click
 * listener.
 */
package com.welderex.yo.activity_new.person.coupon.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.model.entity.CouponEntity;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;

import java.text.DecimalFormat;

public class ProductDetailCouponListAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {

    int red;

    public ProductDetailCouponListAdapter() {
        super(R.layout.person_coupon_list_item);
        red = Color.parseColor("#d5251d");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponEntity couponEntity) {
        TextView moneyTxtv = helper.getView(R.id.money_txtv);
        TextView conditionTxtv = helper.getView(R.id.condition_txtv);
        TextView titleTxtv = helper.getView(R.id.title_txtv);
        TextView tvUseTime = helper.getView(R.id.tv_use_time);//使用日期
        TextView useBtn = helper.getView(R.id.use_btn);
        String money = couponEntity.getMoney();
        String condition = couponEntity.getCondition();
        String moneyString = "¥" + money;
        // An empty amount falls back to "0" so setMoneySize's parseDouble has a number.
        if(SPStringUtils.isEmpty(money)) {
            moneyString = "¥0";
            money = "0";
        }
        SpannableString spannableString = SPUtils.getFirstCharScale(moneyString, mContext.getResources().getDimension(R.dimen.textSizeMedium));
        moneyTxtv.setText(setMoneySize(money));
        conditionTxtv.setText("满" + couponEntity.getCondition() + "可用");
        titleTxtv.setText(couponEntity.getUse_info());
        // Dashes in both dates become dots, and the two dates are joined with " - ".
        String time = couponEntity.getUse_start_time().replace("-", ".") + " - " + couponEntity.getUse_end_time().replace("-", ".");
        // Keeps the title to two lines. If the second line ends at offset 40, the first 37
        // characters plus "..." are kept.
        if(titleTxtv.getLineCount() > 2) {
            int endPos = titleTxtv.getLayout().getLineEnd(1);
            CharSequence text = titleTxtv.getText().subSequence(0, endPos - 3)+"...";
            titleTxtv.setText(text);
        }
        // The disabled button delivers no clicks, even though use_btn is registered again further
        // down.
        if(couponEntity.getIsget() == 1) {//已领取
            useBtn.setEnabled(false);
            useBtn.setText("已领取");
            useBtn.setTextColor(red);

            helper.setBackgroundRes(R.id.use_btn, R.drawable.shape_coupon_touse_bg);
        } else {//未领取
            useBtn.setEnabled(true);
            useBtn.setText("立即领取");
            useBtn.setTextColor(Color.WHITE);
            helper.addOnClickListener(R.id.use_btn);
            helper.setBackgroundRes(R.id.use_btn, R.drawable.shape_coupon_gain_bg);

        }
        //优惠券背景
        helper.setImageResource(R.id.iv_coupon, R.drawable.coupon_enable_bg);
        useBtn.setVisibility(View.VISIBLE);
        helper.setGone(R.id.iv_coupon_status, false);
        //使用日期
        tvUseTime.setText(time);
        helper.addOnClickListener(R.id.use_btn);
    }

    /**
     * Rounds to a whole number the same way as the coupon centre adapter, for example "20.0" gives
     * "¥20", before scaling with dp_12.
     */
    private SpannableString setMoneySize(String money) {
        Double moneyPay = Double.parseDouble(money);
        DecimalFormat decimalFormat = new DecimalFormat("0");
        String priceStr = "¥" + decimalFormat.format(moneyPay);//format 返回的是字符串
        return SPUtils.getFirstEndThreeCharScale(priceStr, mContext.getResources().getDimension(R.dimen.dp_12));
    }
}
