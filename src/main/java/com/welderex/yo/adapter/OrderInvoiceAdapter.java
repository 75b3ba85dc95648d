package com.welderex.yo.adapter;

/**
 * 发票抬头/税号联想列表的点击回调
 */
public class OrderInvoiceAdapter {

    public interface ItemOnclick {
        void click(int position);
    }
}
