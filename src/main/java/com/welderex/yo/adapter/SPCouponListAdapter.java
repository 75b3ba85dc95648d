/*
 * Shows one coupon per row of a quick-adapter list and styles every row by the single status
 * passed to the constructor. convert first fills the amount, threshold, title and validity range
 * from the model, then switches on mType to pick the background, status badge, use-button
 * visibility, checkbox visibility and text colours. Taps on the use button go through the
 * adapter's child-click listener, and the checkbox only mirrors the model's isCheck flag, so
 * selection must be changed in the model and the row rebound.
 */
package com.welderex.yo.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.model.shop.SPCoupon;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;

import java.text.DecimalFormat;

public class SPCouponListAdapter extends BaseQuickAdapter<SPCoupon, BaseViewHolder> {

    /**
     * Set once in the constructor and applied to every row; a value other than -1, 0, 1 or 2 hits
     * the empty default branch, so the row keeps whatever styling the recycled view last had.
     */
    private int mType;

    /**
     * @param type 优惠券状态：-1 可勾选，0 未使用，1 已使用，2 已过期
     */
    public SPCouponListAdapter(int type) {
        super(R.layout.person_coupon_list_item);
        mType = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SPCoupon couponListModel) {
        TextView mMoneyTxtv = helper.getView(R.id.money_txtv);
        TextView mConditionTxtv = helper.getView(R.id.condition_txtv);
        TextView mTitleTxtv = helper.getView(R.id.title_txtv);
        TextView mUseTimeTxtv = helper.getView(R.id.tv_use_time);
        TextView mUseBtn = helper.getView(R.id.use_btn);


        String money = couponListModel.getMoney();
        String condition = couponListModel.getCondition();
        if (!SPStringUtils.isEmpty(money)) {
            money = "¥" + money;
        } else {
            money = "¥0";
        }

        SPUtils.getFirstCharScale(money, mContext.getResources().getDimension(R.dimen.textSizeMedium));
        // setMoneySize parses getMoney() as a number, so the value must be numeric here. An empty
        // value is passed as "0", matching the "¥0" fallback above.
        mMoneyTxtv.setText(setMoneySize(SPStringUtils.isEmpty(couponListModel.getMoney()) ? "0" : couponListModel.getMoney()));
        // The threshold is wrapped as 满…可用 without an emptiness check, so a null condition prints
        // as the text null.
        mConditionTxtv.setText("满" + couponListModel.getCondition() + "可用");

        // Both times go through Long.valueOf, so they must be numeric strings or binding throws
        // NumberFormatException; the range is shown as start - end, each formatted yyyy.MM.dd.
        String useTime = SPUtils.convertFullTimeFromPhpTime(Long.valueOf(couponListModel.getUseStartTime()), "yyyy.MM.dd") + " - " + SPUtils.convertFullTimeFromPhpTime(Long.valueOf(couponListModel.getUseEndTime()), "yyyy.MM.dd");

        // TextUtils.isEmpty covers null and empty, so the use info wins whenever it has text and
        // the name is only the fallback.
        if (TextUtils.isEmpty(couponListModel.getUseInfo())) {
            mTitleTxtv.setText(couponListModel.getName());
        } else {
            mTitleTxtv.setText(couponListModel.getUseInfo());
        }

        // getLineCount reads the current layout, so this trims only when the view already has one;
        // for example, if line two ends at offset 40, the first 37 characters are kept and ... is
        // appended.
        if (mTitleTxtv.getLineCount() > 2) {
            int lineEnd = mTitleTxtv.getLayout().getLineEnd(1);
            mTitleTxtv.setText(mTitleTxtv.getText().subSequence(0, lineEnd - 3) + "...");
        }
        switch (mType) {
            // Unused state: enabled background, use button shown, no badge or checkbox, red amount
            // and threshold.
            case 0:
                helper.setImageResource(R.id.iv_coupon, R.drawable.coupon_enable_bg);
                mUseBtn.setVisibility(View.VISIBLE);
                helper.setGone(R.id.iv_coupon_status, false);
                helper.setGone(R.id.cb_isuse, false);
                mMoneyTxtv.setTextColor(ContextCompat.getColor(mContext, R.color.c_d5251d));
                mConditionTxtv.setTextColor(ContextCompat.getColor(mContext, R.color.c_d5251d));
                break;
            // Used and expired rows differ only in the badge drawable; INVISIBLE keeps the use
            // button's space so the layout does not shift.
            case 1:
                helper.setImageResource(R.id.iv_coupon, R.drawable.coupon_disable_bg);
                mUseBtn.setVisibility(View.INVISIBLE);
                helper.setImageResource(R.id.iv_coupon_status, R.drawable.coupon_used_status);
                helper.setGone(R.id.iv_coupon_status, true);
                helper.setGone(R.id.cb_isuse, false);
                mMoneyTxtv.setTextColor(0xffffffff);
                mConditionTxtv.setTextColor(0xffffffff);
                break;
            case 2:
                helper.setImageResource(R.id.iv_coupon, R.drawable.coupon_disable_bg);
                mUseBtn.setVisibility(View.INVISIBLE);
                helper.setImageResource(R.id.iv_coupon_status, R.drawable.coupon_expired_status);
                helper.setGone(R.id.iv_coupon_status, true);
                helper.setGone(R.id.cb_isuse, false);
                mMoneyTxtv.setTextColor(0xffffffff);
                mConditionTxtv.setTextColor(0xffffffff);
                break;
            // Selection mode: enabled look like the unused state, but the checkbox replaces the
            // use button.
            case -1:
                helper.setImageResource(R.id.iv_coupon, R.drawable.coupon_enable_bg);
                mUseBtn.setVisibility(View.INVISIBLE);
                helper.setGone(R.id.iv_coupon_status, false);
                helper.setGone(R.id.cb_isuse, true);
                mMoneyTxtv.setTextColor(ContextCompat.getColor(mContext, R.color.c_d5251d));
                mConditionTxtv.setTextColor(ContextCompat.getColor(mContext, R.color.c_d5251d));
                break;
            default:
                break;
        }

        mUseTimeTxtv.setText(useTime);

        // Registers the button so its taps reach the adapter's OnItemChildClickListener instead of
        // the row click.
        helper.addOnClickListener(R.id.use_btn);

        CheckBox cbIsuse = helper.getView(R.id.cb_isuse);
        // Not clickable, so taps fall through to the row and the shown state comes only from
        // isCheck.
        cbIsuse.setClickable(false);
        cbIsuse.setChecked(couponListModel.isCheck());
    }

    /**
     * Formats with pattern 0, which drops decimals using DecimalFormat's default half-even
     * rounding: 99.9 gives ¥100 and 12.5 gives ¥12. A non-numeric string throws
     * NumberFormatException.
     */
    private SpannableString setMoneySize(String money) {
        Double x = Double.parseDouble(money);

        DecimalFormat df = new DecimalFormat("0");
        String payMoney = "¥" + df.format(x);
        return SPUtils.getFirstEndThreeCharScale(payMoney, mContext.getResources().getDimension(R.dimen.dp_12));
    }
}
