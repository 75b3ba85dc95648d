/*
 * Mutable holder for one goods item awaiting review, passed on as a Serializable value. It is not
 * an SPModel, so it has no JSON key map and every field is set through setters.
 */
package com.welderex.yo.model;

import java.io.Serializable;

/**
 * 待评价商品（传给评价页）
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPCommentData implements Serializable {
    /**
     * Unset fields keep Java defaults: 0 for recId and promType, false for lifting, and null for
     * the Strings.
     */
    private int recId;
    private String orderId;
    private String goodsId;
    private String goodsName;
    private int promType;
    private boolean lifting;

    public int getRecId() {
        return recId;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getPromType() {
        return promType;
    }

    public void setPromType(int promType) {
        this.promType = promType;
    }

    public void setLifting(boolean lifting) {
        this.lifting = lifting;
    }
}
