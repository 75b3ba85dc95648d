/*
 * Renders each goods line of a refund detail as a row with name, spec, styled price, quantity and
 * a thumbnail built from a server URL template. Clicks on the reapply and detail views are
 * registered for the host's child-click listener rather than handled here.
 */
package com.welderex.yo.activity_new.orderreturn.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.baselib.widget.RoundImageView;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.RefundDetailBean;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPCommonUtils;
import com.welderex.yo.utils.SPStringUtils;

/**
 * @desc：退款商品列表适配器
 */
public class RefundGoodsListAdapter extends BaseQuickAdapter<RefundDetailBean.OrderGoodsBean, BaseViewHolder> {

    public RefundGoodsListAdapter() {
        super(R.layout.item_apply_refund_goods);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RefundDetailBean.OrderGoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        TextView priceTv = helper.getView(R.id.tv_goods_price);
        // An empty spec key falls back to a fixed default-spec label, so the spec line is never
        // left blank.
        helper.setText(R.id.tv_goods_spec, SPStringUtils.isEmpty(item.getSpec_key()) ? "规格:默认规格" : item.getSpec_key());
        // The three sizes in the array and the colour are passed through to CommonUtils, which
        // decides how they are applied to the price text.
        CommonUtils.showCommonPriceStyle(priceTv, item.getGoods_price(), ContextCompat.getColor(mContext, R.color.black3), new int[]{10, 16, 10});
        helper.setText(R.id.tv_goods_count, mContext.getString(R.string.goods_num, item.getGoods_num()));
        RoundImageView iv_thumb = helper.getView(R.id.iv_thumb);
        // The template's two %d placeholders and its %s placeholder are filled by
        // SPCommonUtils.getThumbnail; the goods id is turned into a String first to feed the %s
        // slot.
        String url = SPCommonUtils.getThumbnail("https://mall.shop.example/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s", String.valueOf(item.getGoods_id()));
        GlideHelper.loadImg(mContext,url,iv_thumb);
        helper.addOnClickListener(R.id.tv_reapply,R.id.tv_detail);
    }
}
