/*
 * Holds one distribution income record: order number, description, creation time, amount and two
 * int status flags. Money and time are strings, and the key table maps every field to a key of the
 * same name.
 */
package com.welderex.yo.model.distribute;

import com.welderex.yo.model.SPModel;

/**
 * 分销收益记录
 * <p>
 * packageName：com.welderex.yo.model.distribute
 */
public class SPDistributeList implements SPModel {
    private String order_sn;
    private String content;
    private String create_time;
    private String money;
    private int js; //1 待结算
    /**
     * js and return_status are independent ints, so a record can be flagged both as awaiting
     * settlement and as refunded; reading one tells nothing about the other.
     */
    private int return_status; //1 已退款

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "order_sn", "order_sn",
                "content", "content",
                "create_time", "create_time",
                "money", "money",
                "js", "js",
                "return_status", "return_status"
        };
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMoney() {
        return money;
    }

    public int getJs() {
        return js;
    }

    public int getReturn_status() {
        return return_status;
    }
}
