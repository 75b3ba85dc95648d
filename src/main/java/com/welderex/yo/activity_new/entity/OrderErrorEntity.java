/*
 * Serializable Gson model of one product that could not be ordered, with goods_name mapped to
 * goodsName alongside the reason text.
 */
package com.welderex.yo.activity_new.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 下单失败的商品和原因
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class OrderErrorEntity implements Serializable {
    @SerializedName("goods_name")
    private String goodsName;
    private String reason;

    public String getGoodsName() {
        return goodsName;
    }

    public String getReason() {
        return reason;
    }
}
