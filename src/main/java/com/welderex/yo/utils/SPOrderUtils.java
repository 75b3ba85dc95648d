/*
 * Maps an order list filter between an int value, an OrderStatus constant and the text sent as the
 * order type request parameter.
 */
package com.welderex.yo.utils;

/**
 * 订单状态
 */
public class SPOrderUtils {

    public enum OrderStatus {
        all(0),
        waitPay(1),
        waitSend(2),
        waitReceive(3),
        waitComment(4);

        private final int value;

        OrderStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /** 未知的值为全部订单 */
    public static OrderStatus getOrderStatusByValue(int value) {
        // A linear scan over the constants. For example, 3 gives waitReceive, while 9 or -1 fall
        // back to all.
        for (OrderStatus status : OrderStatus.values()) {
            if (status.value() == value) {
                return status;
            }
        }
        return OrderStatus.all;
    }

    /** 订单列表请求的 type 参数, 全部订单为 "" */
    public static String getOrderTypeWithOrderStatus(OrderStatus status) {
        switch (status) {
            case waitPay:
                return "WAITPAY";
            case waitSend:
                return "WAITSEND";
            case waitReceive:
                return "WAITRECEIVE";
            case waitComment:
                return "WAITCOMMENT";
            // all reaches default and yields the empty string. A null status throws
            // NullPointerException at the switch.
            default:
                return "";
        }
    }
}
