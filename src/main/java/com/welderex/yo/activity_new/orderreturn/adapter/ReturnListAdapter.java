/*
 * Binds a return order summary to a list row: type and status labels, goods name and spec, a
 * labelled refund total, unit price, quantity and a rounded thumbnail. The reapply button appears
 * only for orders whose status is negative, and reapply and detail clicks both go to the host
 * through the adapter's child-click mechanism.
 */
package com.welderex.yo.activity_new.orderreturn.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.baselib.widget.RoundImageView;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.ReturnOrderListBean;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.SPCommonUtils;
import com.welderex.yo.utils.SPStringUtils;

/**
 * @desc：退货订单列表适配器
 */
public class ReturnListAdapter extends BaseQuickAdapter<ReturnOrderListBean, BaseViewHolder> {

    public ReturnListAdapter() {
        super(R.layout.item_return_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReturnOrderListBean item) {
        helper.setText(R.id.tv_return_type, item.getType_name());
        helper.setText(R.id.tv_return_status, item.getStatus_name());
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        TextView priceTv = helper.getView(R.id.tv_goods_price);
        TextView moneyTv = helper.getView(R.id.tv_return_money);
        // Same fallback as the refund goods list: an empty spec key shows a fixed default-spec
        // label.
        helper.setText(R.id.tv_goods_spec, SPStringUtils.isEmpty(item.getSpec_key()) ? "规格:默认规格" : item.getSpec_key());
        // This overload takes a text prefix and two colours, and four sizes against the three used
        // for the plain price on the next line.
        CommonUtils.showCommonPriceStyle(moneyTv, "退款：", item.getTotalMoney(), ContextCompat.getColor(mContext, R.color.black3), ContextCompat.getColor(mContext, R.color.black3), new int[]{14, 10, 16, 10});
        CommonUtils.showCommonPriceStyle(priceTv, item.getGoods_price(), ContextCompat.getColor(mContext, R.color.black3), new int[]{10, 16, 10});
        helper.setText(R.id.tv_goods_count, mContext.getString(R.string.goods_num, item.getGoods_num()));
        RoundImageView iv_thumb = helper.getView(R.id.iv_thumb);
        // The goods id is passed as the bean returns it, with no String.valueOf conversion as in
        // RefundGoodsListAdapter.
        String url = SPCommonUtils.getThumbnail("https://mall.shop.example/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s", item.getGoods_id());
        Glide.with(mContext)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(6))))
                .placeholder(R.drawable.default_goods_icon)
                .into(iv_thumb);
        // Only a negative status shows the reapply button: status -1 shows it, while 0 or any
        // positive value hides it. Both branches set visibility because recycled rows keep
        // whatever the previous item left.
        if (item.getStatus() < 0) {
            helper.setGone(R.id.tv_reapply, true);
        } else {
            helper.setGone(R.id.tv_reapply, false);
        }
        //重新申请
        helper.addOnClickListener(R.id.tv_reapply,R.id.tv_detail);
    }
}
