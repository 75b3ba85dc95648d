/*
 * Builds its product rows entirely through SPOrderDetailAdapter with no changes. The nested
 * listener adds no methods, so an implementer supplies the parent's four callbacks.
 */
package com.welderex.yo.adapter;

import android.content.Context;

import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.order.SPOrder;

import java.util.List;

/**
 * 自提订单详情里的商品行，与普通订单相同
 */
public class SPNormalOrderDetailAdapter extends SPOrderDetailAdapter {

    public SPNormalOrderDetailAdapter(Context context, SPOrder order, List<SPProduct> products, OnProductClickListener listener) {
        super(context, order, products, listener);
    }

    public interface OnProductClickListener extends SPOrderDetailAdapter.OnProductClickListener {
    }
}
