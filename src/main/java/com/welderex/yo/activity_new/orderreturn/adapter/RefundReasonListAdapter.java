/*
 * Shows each refund reason as a text row whose check icon mirrors the item's checked flag through
 * the view's selected state. Changing that flag and refreshing the list are left to the caller.
 */
package com.welderex.yo.activity_new.orderreturn.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.RefundReasonBean;

/**
 * @desc：申请退货退款原因列表适配器
 */
public class RefundReasonListAdapter extends BaseQuickAdapter<RefundReasonBean, BaseViewHolder> {

    public RefundReasonListAdapter() {
        super(R.layout.item_refund_reason_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RefundReasonBean item) {
        helper.setText(R.id.tv_content, item.getMsg());
        ImageView checkIv = helper.getView(R.id.iv_check);
        checkIv.setSelected(item.isCheck());
    }
}
