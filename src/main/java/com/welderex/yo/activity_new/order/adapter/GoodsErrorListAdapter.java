/*
 * Lists order error entries for the goods error dialog, one row per entry showing the goods name
 * next to its reason text.
 */
package com.welderex.yo.activity_new.order.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.OrderErrorEntity;

public class GoodsErrorListAdapter extends BaseQuickAdapter<OrderErrorEntity, BaseViewHolder> {

    public GoodsErrorListAdapter() {
        // Every row inflates the same item layout, which must contain tv_content and tv_reason.
        super(R.layout.item_dialog_goods_error);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderErrorEntity item) {
        helper.setText(R.id.tv_content,item.getGoodsName());
        helper.setText(R.id.tv_reason,item.getReason());
    }
}
