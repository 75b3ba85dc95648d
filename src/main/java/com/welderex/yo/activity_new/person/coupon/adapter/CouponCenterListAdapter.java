/*
 * Binds each CouponEntity to a coupon centre row: title, whole-number amount, a "满…可用" condition,
 * and a button whose text and look depend on isget. Up to three product thumbnails with styled
 * prices appear under each row. Each bind also registers clicks on the button and on all three
 * image slots, so the host's child-click listener handles both claiming or using and opening
 * products.
 */
package com.welderex.yo.activity_new.person.coupon.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.baselib.util.NumUtils;
import com.welderex.yo.R;
import com.welderex.yo.model.entity.CouponEntity;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;

import java.text.DecimalFormat;
import java.util.List;

public class CouponCenterListAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {
    
    /**
     * Parsed once in the constructor and reused as the text colour of the claimed state.
     */
    private int red;
    
    public CouponCenterListAdapter() {
        super(R.layout.coupon_center_list_item);
        red = Color.parseColor("#d5251d");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponEntity couponEntity) {
        TextView titleTxtv = helper.getView(R.id.title_txtv);
        TextView moneyTxtv = helper.getView(R.id.money_txtv);
        TextView conditionTxtv = helper.getView(R.id.condition_txtv);
        TextView nowGetBtn = helper.getView(R.id.now_get_btn);
        ImageView noGetCouponIv = helper.getView(R.id.no_get_coupon_iv);
        titleTxtv.setText(couponEntity.getUse_info());
        // An empty amount becomes "0" so parseDouble in setMoneySize has a number. Any other value
        // must be numeric, or parseDouble throws NumberFormatException.
        moneyTxtv.setText(setMoneySize(SPStringUtils.isEmpty(couponEntity.getMoney()) ? "0" : couponEntity.getMoney()));
        conditionTxtv.setText("满" + couponEntity.getCondition() + "可用");
        // Both branches set every property because views are recycled and must not keep the
        // previous row's state. Both also enable the button, so clicks arrive in either state and
        // the host must check isget itself.
        if(couponEntity.getIsget() == 1) {
            nowGetBtn.setEnabled(true);
            nowGetBtn.setText("去使用");
            nowGetBtn.setTextColor(red);
            noGetCouponIv.setVisibility(View.VISIBLE);
            nowGetBtn.setBackgroundResource(R.drawable.shape_coupon_touse_bg);
        } else {
            nowGetBtn.setEnabled(true);
            nowGetBtn.setText("立即领取");
            nowGetBtn.setTextColor(Color.WHITE);
            noGetCouponIv.setVisibility(View.GONE);
            nowGetBtn.setBackgroundResource(R.drawable.shape_coupon_gain_bg);
        }
        showGoods(helper, couponEntity.coupon_img);
        helper.addOnClickListener(R.id.now_get_btn);
    }
    /**
     * Fills three fixed slots from the product list. A list of one or two fills that many slots,
     * three or more fills all three, and items past the third are ignored. For example, with size
     * 2, slots 1 and 2 load through Glide while slot 3 gets the default icon and an empty price.
     */
    private void showGoods(BaseViewHolder helper, List<CouponEntity.CouponImgBean> coupon_img) {
        ImageView goodsImg1 = helper.getView(R.id.iv_goods1);
        ImageView goodsImg2 = helper.getView(R.id.iv_goods2);
        ImageView goodsImg3 = helper.getView(R.id.iv_goods3);
        TextView goodsTv1 = helper.getView(R.id.tv_goods1);
        TextView goodsTv2 = helper.getView(R.id.tv_goods2);
        TextView goodsTv3 = helper.getView(R.id.tv_goods3);
        // Null and empty are treated alike: all slots show the default icon, tags are reset to
        // null and prices are cleared.
        if(coupon_img==null || coupon_img.isEmpty()){
            goodsImg1.setImageResource(R.drawable.default_goods_icon);
            goodsImg2.setImageResource(R.drawable.default_goods_icon);
            goodsImg3.setImageResource(R.drawable.default_goods_icon);
            goodsImg1.setTag(null);
            goodsImg2.setTag(null);
            goodsImg3.setTag(null);

            setGoodsPriceStyle("", goodsTv1);
            setGoodsPriceStyle("", goodsTv2);
            setGoodsPriceStyle("", goodsTv3);

        } else {
            if (coupon_img.size() == 1) {//只有一件商品
                setGoodsPriceStyle(coupon_img.get(0).getShop_price(), goodsTv1);
                setGoodsPriceStyle("", goodsTv2);
                setGoodsPriceStyle("", goodsTv3);
                // Image paths go through SPUtils.getImageUrl first, and the default icon shows
                // until Glide finishes loading.
                Glide.with(mContext)
                        .load(SPUtils.getImageUrl(coupon_img.get(0).img))
                        .placeholder(R.drawable.default_goods_icon)
                        .into(goodsImg1);
                // Unused slots are reset explicitly so a recycled holder does not keep images from
                // an earlier row.
                goodsImg2.setImageResource(R.drawable.default_goods_icon);
                goodsImg3.setImageResource(R.drawable.default_goods_icon);

            } else if (coupon_img.size() == 2) {//只有两件商品
                setGoodsPriceStyle(coupon_img.get(0).getShop_price(), goodsTv1);
                setGoodsPriceStyle(coupon_img.get(1).getShop_price(), goodsTv2);
                setGoodsPriceStyle("", goodsTv3);
                Glide.with(mContext)
                        .load(SPUtils.getImageUrl(coupon_img.get(0).img))
                        .placeholder(R.drawable.default_goods_icon)
                        .into(goodsImg1);
                Glide.with(mContext)
                        .load(SPUtils.getImageUrl(coupon_img.get(1).img))
                        .placeholder(R.drawable.default_goods_icon)
                        .into(goodsImg2);
                goodsImg3.setImageResource(R.drawable.default_goods_icon);
            } else {//有三件以上商品
                setGoodsPriceStyle(coupon_img.get(0).getShop_price(), goodsTv1);
                setGoodsPriceStyle(coupon_img.get(1).getShop_price(), goodsTv2);
                setGoodsPriceStyle(coupon_img.get(2).getShop_price(), goodsTv3);
                Glide.with(mContext)
                        .load(SPUtils.getImageUrl(coupon_img.get(0).img))
                        .placeholder(R.drawable.default_goods_icon)
                        .into(goodsImg1);
                Glide.with(mContext)
                        .load(SPUtils.getImageUrl(coupon_img.get(1).img))
                        .placeholder(R.drawable.default_goods_icon)
                        .into(goodsImg2);
                Glide.with(mContext)
                        .load(SPUtils.getImageUrl(coupon_img.get(2).img))
                        .placeholder(R.drawable.default_goods_icon)
                        .into(goodsImg3);
            }
        }
        // All three slots are registered even when they show placeholders, so the listener may
        // receive taps on positions that have no product.
        helper.addOnClickListener(R.id.iv_goods1, R.id.iv_goods2, R.id.iv_goods3);

    }
    /**
     * 设置商品价格样式
     */
    private void setGoodsPriceStyle(String price, TextView goodsTxtv) {
        // Cleared first, so an empty price leaves the slot blank instead of showing a recycled
        // value.
        goodsTxtv.setText("");
        if(TextUtils.isEmpty(price)){
            return;
        }
        String priceSt = NumUtils.clearZero(price);
        // Split at the first dot. If clearZero yields "12.5", this shows "¥" at 7, "12" at 10 and
        // ".5" at 8, all sized in dp because of the true flag. "12" with no dot shows "¥" at 7 and
        // "12" at 10.
        int i = priceSt.indexOf(".");
        if(i == -1) {
            SpanUtils.with(goodsTxtv)
                    .append("¥").setFontSize(7, true)
                    .append(priceSt).setFontSize(10, true)
                    .create();
        } else {
            SpanUtils.with(goodsTxtv)
                    .append("¥").setFontSize(7, true)
                    .append(priceSt.substring(0, i)).setFontSize(10, true)
                    .append(priceSt.substring(i)).setFontSize(8, true)
                    .create();
        }
    }

    /**
     * DecimalFormat("0") rounds to a whole number using its default half-even rule, so "12.5"
     * gives "¥12" and "13.5" gives "¥14". The result is then scaled by
     * SPUtils.getFirstEndThreeCharScale using dp_12.
     */
    private SpannableString setMoneySize(String money) {
        Double moneyPay = Double.parseDouble(money);
        String priceStr = "¥" + new DecimalFormat("0").format(moneyPay);
        return SPUtils.getFirstEndThreeCharScale(priceStr, mContext.getResources().getDimension(R.dimen.dp_12));
    }
}
