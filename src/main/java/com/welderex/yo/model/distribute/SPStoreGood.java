/*
 * Holds one product listed in a distribution shop: id, name, price, image and the distribut value,
 * all strings under their own key names and read-only.
 */
package com.welderex.yo.model.distribute;

import com.welderex.yo.model.SPModel;

/**
 * 分销小店商品
 * <p>
 * packageName：com.welderex.yo.model.distribute
 */
public class SPStoreGood implements SPModel {
    private String goods_id;
    private String goods_name;
    private String shop_price;
    private String original_img;
    /**
     * Uses the same distribut key as SPProduct.distribute, but here the field keeps the key's
     * spelling.
     */
    private String distribut;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "goods_id", "goods_id",
                "goods_name", "goods_name",
                "shop_price", "shop_price",
                "original_img", "original_img",
                "distribut", "distribut"
        };
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getDistribut() {
        return distribut;
    }
}
