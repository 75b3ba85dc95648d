/*
 * Holds one after-sale list entry read from JSON. Gson fills the fields by matching JSON keys to
 * field names, and the rest of the code only reads them through getters, so the object is
 * read-only once parsed.
 */
package com.welderex.yo.activity_new.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 售后列表项
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class ReturnOrderListBean {
    private int id;
    private int rec_id;
    private int order_id;
    private String goods_id;
    private String goods_name;
    private String spec_key;
    private String goods_price;
    private int goods_num;
    /**
     * The JSON key refund_money is stored here, so the refund amount is read through getTotalMoney
     * and not through a getter named after the key.
     */
    @SerializedName("refund_money")
    private String totalMoney;
    /**
     * Kept as a raw int; nothing in this class maps status or order_status to a meaning.
     */
    private int status;
    private int order_status;
    private String type_name;
    private String status_name;

    public int getId() {
        return id;
    }

    public int getRec_id() {
        return rec_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getGoods_id() {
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

    public String getTotalMoney() {
        return totalMoney;
    }

    public int getStatus() {
        return status;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getType_name() {
        return type_name;
    }

    public String getStatus_name() {
        return status_name;
    }
}
