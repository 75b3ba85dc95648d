/*
 * Holds one store: its identity, logo, badges, counts and location fields, plus the products
 * listed under it. The pair table maps the product list from "cart_list". The same type therefore
 * serves as a store group when a product list is grouped by store.
 */
package com.welderex.yo.model.shop;

import com.welderex.yo.model.SPModel;
import com.welderex.yo.model.SPProduct;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺实体类
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class SPStore implements SPModel,Serializable {
    private int storeId;
    private String storeName;
    /**
     * storeLogo and logo are both mapped from "store_logo", so both hold the same value after
     * parsing.
     */
    private String storeLogo;
    private String logo;
    /**
     * Mapped from "qitian".
     */
    private int qiTian;
    private int certified;
    private int storeCollect;
    private int goodsCount;
    private int serviceDate;
    private String shopImg;
    private String shopName;
    private String shopDesc;
    private String shopAddress;
    private String distance;
    /**
     * Kept as a string, not a boolean.
     */
    private String selected;
    /**
     * Filled from the "cart_list" key, not from a key named after stores or products.
     */
    private List<SPProduct> storeProducts;

    /**
     * Two fields share one key here, and storeProducts reads a key whose name differs from the
     * field.
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "storeId", "store_id",
                "storeName", "store_name",
                "storeLogo", "store_logo",
                "logo", "store_logo",
                "qiTian", "qitian",
                "certified", "certified",
                "storeCollect", "store_collect",
                "goodsCount", "goods_count",
                "serviceDate", "service_date",
                "shopImg", "shop_img",
                "shopName", "shop_name",
                "shopDesc", "shop_desc",
                "shopAddress", "shop_address",
                "distance", "distance",
                "selected", "selected",
                "storeProducts", "cart_list"
        };
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getLogo() {
        return logo;
    }

    public int getQiTian() {
        return qiTian;
    }

    public int getCertified() {
        return certified;
    }

    public int getStoreCollect() {
        return storeCollect;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getServiceDate() {
        return serviceDate;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getDistance() {
        return distance;
    }

    public String getSelected() {
        return selected;
    }

    public List<SPProduct> getStoreProducts() {
        return storeProducts;
    }
}
