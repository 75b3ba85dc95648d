/*
 * Draws a tracking timeline with one row per entry, showing its time and text. The first row is
 * highlighted and the last row drops its connecting line.
 */
package com.welderex.yo.activity_new.order.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.ShipDetailBean;

public class ShipInfoAdapter extends BaseQuickAdapter<ShipDetailBean.DataBeanX.DataBean, BaseViewHolder> {

    public ShipInfoAdapter() {
        super(R.layout.item_ship_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShipDetailBean.DataBeanX.DataBean item) {
        // Position 0 gets the red dot and darker text and every later row gets gray. With three
        // rows, row 0 is red and rows 1 and 2 are gray.
        if (helper.getLayoutPosition() == 0) {
            helper.setImageResource(R.id.iv, R.drawable.shape_circle_red);
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.black3));
        } else {
            helper.setImageResource(R.id.iv, R.drawable.shape_circle_gray);
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.black9));
        }

        // setGone(id, false) hides the line, so with three rows only row 2 loses it. With a single
        // row, that row is both highlighted and lineless.
        if (helper.getLayoutPosition() == getItemCount() - 1){
            helper.setGone(R.id.line,false);
        }else {
            helper.setGone(R.id.line,true);
        }


        helper.setText(R.id.tv_date, item.getTime());
        helper.setText(R.id.tv_content, item.getContext());
    }
}
