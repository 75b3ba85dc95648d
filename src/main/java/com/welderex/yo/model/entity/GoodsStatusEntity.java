/*
 * Gson-mapped goods status in which each @SerializedName gives the JSON key for its field, e.g.
 * "store_count" for storeCount. The four int fields read 0 when they are never set. The price
 * stays a String, so callers must parse it before any arithmetic.
 */
package com.welderex.yo.model.entity;

import com.google.gson.annotations.SerializedName;

public class GoodsStatusEntity {
    @SerializedName("is_on_sale")
    private int isOnSale;
    @SerializedName("add_on_sale")
    private int addOnSale;
    @SerializedName("store_count")
    private int storeCount;
    @SerializedName("min_num")
    private int minNum;
    @SerializedName("shop_price")
    private String shopPrice;

    public int getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(int isOnSale) {
        this.isOnSale = isOnSale;
    }

    public int getAddOnSale() {
        return addOnSale;
    }

    public void setAddOnSale(int addOnSale) {
        this.addOnSale = addOnSale;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }
}
