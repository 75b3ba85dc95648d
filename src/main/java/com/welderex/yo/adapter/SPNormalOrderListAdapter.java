/*
 * Adapts SPOrderListAdapter by wrapping the caller's narrower listener inside the parent's
 * listener. Product callbacks are forwarded without their order, and order clicks are posted to
 * the Handler. getButtons replaces the parent's button set with one read from the order's own
 * flags.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.os.Handler;

import com.welderex.yo.model.OrderButtonModel;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.order.SPOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 自提订单列表；订单操作以 Handler 消息发出（what 为按钮 tag，obj 为订单）
 */
public class SPNormalOrderListAdapter extends SPOrderListAdapter {

    public SPNormalOrderListAdapter(Context context, final Handler handler, final OnProductClickListener listener) {
        super(context, new SPOrderListAdapter.OnProductClickListener() {
            @Override
            public void applyReturn(SPOrder order, SPProduct product) {
                // The order argument is dropped here, because this class's applyReturn receives
                // only the product.
                listener.applyReturn(product);
            }

            @Override
            public void checkReturn(SPProduct product) {
                listener.checkReturn(product);
            }

            @Override
            public void commentProduct(SPProduct product) {
                listener.commentProduct(product);
            }

            @Override
            public void buttonClick(int buttonTag, SPOrder order) {
                // Taps on a product row or on the whole card also arrive here from the parent,
                // with tag 11. The Handler therefore receives 11 as well as the button tags below.
                handler.obtainMessage(buttonTag, order).sendToTarget();
            }
        });
    }

    @Override
    protected List<OrderButtonModel> getButtons(SPOrder order) {
        List<OrderButtonModel> models = new ArrayList<>();
        if (order.getPayBtn() == 1) models.add(new OrderButtonModel("支付", 667, true));
        // Cancel appears when the flag is 1 or 2. It is the only button drawn unhighlighted (light
        // false).
        if (order.getCancelBtn() == 1 || order.getCancelBtn() == 2) models.add(new OrderButtonModel("取消订单", 666, false));
        if (order.getReceiveBtn() == 1) models.add(new OrderButtonModel("确认收货", 668, true));
        if (order.getShippingBtn() == 1) models.add(new OrderButtonModel("查看物流", 669, true));
        if (order.getCancelInfoBtn() == 1) models.add(new OrderButtonModel("取消详情", 703, true));
        // Added unconditionally, so the list is never empty. For example, an order with only
        // payBtn == 1 yields [支付 667, 联系客服 701].
        models.add(new OrderButtonModel("联系客服", 701, true));
        return models;
    }

    public interface OnProductClickListener {
        void applyReturn(SPProduct product);

        void checkReturn(SPProduct product);

        void commentProduct(SPProduct product);
    }
}
