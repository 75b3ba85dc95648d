/*
 * Gson model of one product whose field names equal the JSON keys, so no SerializedName is needed.
 * Fields are read only through getters.
 */
package com.welderex.yo.activity_new.entity;

/**
 * 商品信息
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class GoodsBean {
    private int goods_id;
    private String goods_name;
    private String goods_remark;
    /**
     * All three prices stay as the strings received, so any arithmetic has to parse them first.
     */
    private String shop_price;
    private String market_price;
    private String final_price;
    /**
     * Real and virtual sales counts are separate fields, and each defaults to 0 when its key is
     * absent.
     */
    private int sales_sum;
    private int virtual_sales_sum;
    private int goods_num;
    private String spec_key_name;
    private String video;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getFinal_price() {
        return final_price;
    }

    public int getSales_sum() {
        return sales_sum;
    }

    public int getVirtual_sales_sum() {
        return virtual_sales_sum;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public String getVideo() {
        return video;
    }
}
