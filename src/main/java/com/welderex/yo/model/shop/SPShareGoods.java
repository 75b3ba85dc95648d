/*
 * Holds one product for daily sharing: ids, name, remark, main image, shop and market prices, a
 * distribution value, share text, promotion references and store id. It also holds a typed list of
 * share images. Every field except the image list uses its response key as its name.
 */
package com.welderex.yo.model.shop;

import com.welderex.yo.model.SPModel;

import java.util.List;

/**
 * 每日分享商品
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class SPShareGoods implements SPModel {
    private String goods_id;
    private String goods_name;
    private String goods_remark;
    private String original_img;
    private String shop_price;
    private String market_price;
    private String distribut;
    private String share_desc;
    private String prom_id;
    private String prom_type;
    private String store_id;
    /**
     * Filled from the "images" key. Each element is an ImagesBean with an id and a URL.
     */
    private List<ImagesBean> imagesBeans;

    /**
     * The last pair is the only one whose field name differs from its key.
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "goods_id", "goods_id",
                "goods_name", "goods_name",
                "goods_remark", "goods_remark",
                "original_img", "original_img",
                "shop_price", "shop_price",
                "market_price", "market_price",
                "distribut", "distribut",
                "share_desc", "share_desc",
                "prom_id", "prom_id",
                "prom_type", "prom_type",
                "store_id", "store_id",
                "imagesBeans", "images"
        };
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getDistribut() {
        return distribut;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getProm_id() {
        return prom_id;
    }

    public String getProm_type() {
        return prom_type;
    }

    public String getStore_id() {
        return store_id;
    }

    public List<ImagesBean> getImagesBeans() {
        return imagesBeans;
    }
}
