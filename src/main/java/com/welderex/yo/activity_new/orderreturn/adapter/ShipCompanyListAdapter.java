/*
 * Lists shipping companies by name, one text row per ExpressBean; what happens on selection is
 * left to the host's item-click listener.
 */
package com.welderex.yo.activity_new.orderreturn.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.ExpressBean;

/**
 * @desc：物流公司列表
 */
public class ShipCompanyListAdapter extends BaseQuickAdapter<ExpressBean, BaseViewHolder> {


    public ShipCompanyListAdapter() {
        super(R.layout.item_ship_company_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExpressBean item) {
        helper.setText(R.id.tv_company, item.getExpressName());
    }
}
