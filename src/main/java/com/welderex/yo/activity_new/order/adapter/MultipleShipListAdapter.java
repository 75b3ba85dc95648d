/*
 * Binds one row per shipment of a multi-address order. Each row shows the shipping name and
 * invoice number joined by a full-width colon, the latest info text, a four-column grid of the
 * shipment's goods images and the goods count.
 */
package com.welderex.yo.activity_new.order.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.MultipleShipBean;

/**
 * 多地址物流
 */
public class MultipleShipListAdapter extends BaseQuickAdapter<MultipleShipBean.ListBean, BaseViewHolder> {

    public MultipleShipListAdapter() {
        super(R.layout.item_multiple_ship_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleShipBean.ListBean item) {
        helper.setText(R.id.tv_ship_company, item.getShipping_name() + "：" + item.getInvoice_no());
        helper.setText(R.id.tv_ship_info, item.getLast_info());

        // A new grid manager and image adapter are built on each bind, so a recycled row shows the
        // current item's images and never the previous item's.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        RecyclerView rc = helper.getView(R.id.rc_img);
        rc.setLayoutManager(gridLayoutManager);
        MultipleShipListImgAdapter imgAdapter = new MultipleShipListImgAdapter(item.getImg());
        rc.setAdapter(imgAdapter);

        helper.setText(R.id.tv_goods_count, "共" + item.getGoods_num() + "件商品");

    }
}
