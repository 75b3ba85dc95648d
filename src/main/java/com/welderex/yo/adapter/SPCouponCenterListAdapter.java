/*
 * Binds each coupon to a row showing its amount, spending threshold, name and usable date range.
 * The claim button's label and enabled state depend on the claimed flag. Clicks on now_get_btn are
 * registered as child clicks for whoever owns this BaseQuickAdapter.
 */
package com.welderex.yo.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.model.shop.SPCoupon;
import com.welderex.yo.utils.SPUtils;

/**
 * 领券中心的优惠券行；已领取的显示 "已领取"，否则 "立即领取"（子控件点击 now_get_btn）
 */
public class SPCouponCenterListAdapter extends BaseQuickAdapter<SPCoupon, BaseViewHolder> {

    public SPCouponCenterListAdapter() {
        super(R.layout.coupon_center_list_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SPCoupon coupon) {
        helper.setGone(R.id.coupon_detail_ll, true)
                .setText(R.id.coupon_money_tv, "¥" + coupon.getMoney())
                .setText(R.id.coupon_condition_tv, "满" + coupon.getCondition() + "可用")
                .setText(R.id.coupon_name_tv, coupon.getName())
                .setText(R.id.coupon_time_tv, SPUtils.convertFullTimeFromPhpTime(Long.valueOf(coupon.getUseStartTime()), "yyyy.MM.dd")
                        + "-" + SPUtils.convertFullTimeFromPhpTime(Long.valueOf(coupon.getUseEndTime()), "yyyy.MM.dd"))
                .setText(R.id.now_get_btn, coupon.getIsget() == 1 ? "已领取" : "立即领取");
        // Only isget == 1 counts as claimed and disables the button. Any other value leaves it
        // enabled, so only unclaimed coupons can fire the now_get_btn child click.
        helper.getView(R.id.now_get_btn).setEnabled(coupon.getIsget() != 1);
        helper.addOnClickListener(R.id.now_get_btn);
    }
}
