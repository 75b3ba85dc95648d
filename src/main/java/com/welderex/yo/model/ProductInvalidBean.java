/*
 * Read-only record of a goods item that became invalid when the order was placed, filled from JSON
 * through its SPModel key map. It exposes name, count, price, spec text, image and reason through
 * getters and has no setters.
 */
package com.welderex.yo.model;

/**
 * 下单时失效的商品
 * <p>
 * packageName：com.welderex.yo.model
 */
public class ProductInvalidBean implements SPModel {
    private String goodsName;
    private int goodsNum;
    private String shopPrice;
    private String specKeyName;
    private String originalImg;
    private String reason;

    @Override
    public String[] replaceKeyFromPropertyName() {
        // Pairs alternate property name, then JSON key. goodsNum is an int, while shopPrice is
        // kept as a String.
        return new String[]{
                "goodsName", "goods_name",
                "goodsNum", "goods_num",
                "shopPrice", "shop_price",
                "specKeyName", "spec_key_name",
                "originalImg", "original_img",
                "reason", "reason"
        };
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getSpecKeyName() {
        return specKeyName;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public String getReason() {
        return reason;
    }
}
