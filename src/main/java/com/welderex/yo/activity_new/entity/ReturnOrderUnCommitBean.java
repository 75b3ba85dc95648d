/*
 * Carries what the after-sale application screen loads: the goods line, the allowed shipping
 * options, the default address and any earlier request. Gson fills it from JSON and callers only
 * read it. The nested support, record and consignee objects stay null when the response leaves
 * those keys out.
 */
package com.welderex.yo.activity_new.entity;

import com.google.gson.annotations.SerializedName;
import com.welderex.yo.model.person.SPConsigneeAddress;

/**
 * 申请售后页的商品、默认地址和上次的申请
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class ReturnOrderUnCommitBean {
    private int order_id;
    private String goods_id;
    private String goods_name;
    private String spec_key;
    private String spec_key_name;
    private String goods_price;
    private int goods_num;
    private int min_num;
    /**
     * Mapped from goods_refund_integral, so the Java name differs from the JSON key.
     */
    @SerializedName("goods_refund_integral")
    private int goodsRefundIntegral;
    /**
     * A plain int, so it reads as 0 when the key is missing from the JSON.
     */
    private int delivery; //0 自行寄回 1 上门取件
    private ShipTypeSupportBean support;
    /**
     * Null whenever the JSON has no record key, so callers must check it before reading from it.
     */
    private ReturnOrderBean record;
    private SPConsigneeAddress consignee;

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

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public int getMin_num() {
        return min_num;
    }

    public int getGoodsRefundIntegral() {
        return goodsRefundIntegral;
    }

    public int getDelivery() {
        return delivery;
    }

    public ShipTypeSupportBean getSupport() {
        return support;
    }

    public ReturnOrderBean getRecord() {
        return record;
    }

    public SPConsigneeAddress getConsignee() {
        return consignee;
    }
}
