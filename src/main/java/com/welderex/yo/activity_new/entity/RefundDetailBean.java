/*
 * Gson model of the order shown on the refund request page: the ordered goods, points, amount paid
 * and contact. Each item is a nested OrderGoodsBean.
 */
package com.welderex.yo.activity_new.entity;

import java.util.List;

/**
 * 申请退款页的订单信息
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class RefundDetailBean {
    private List<OrderGoodsBean> order_goods;
    /**
     * The points are a whole number, while pay_money stays a string as received.
     */
    private int integral;
    private String pay_money;
    private String consignee;
    private String mobile;

    public static class OrderGoodsBean {
        private int goods_id;
        private String goods_name;
        private String spec_key;
        /**
         * The item price is a string and goods_num a count, so a line total needs the price parsed
         * first. For example, "12.50" with 2 gives 25.00.
         */
        private String goods_price;
        private int goods_num;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSpec_key() {
            return spec_key;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getGoods_num() {
            return goods_num;
        }
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public int getIntegral() {
        return integral;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }
}
