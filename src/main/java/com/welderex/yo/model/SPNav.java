/*
 * Navigation item of the older home block: title and picture come from JSON, and goods_list
 * arrives as a raw JSONArray. The typed products list has no key and is set only through
 * setProducts.
 */
package com.welderex.yo.model;

import java.util.List;

import org.json.JSONArray;

/**
 * 首页模块导航项（旧版）
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPNav implements SPModel {
    private String title;
    private String pic;
    /**
     * Unlike in SPAutoNav, this field is named goodsList, without an Array suffix.
     */
    private JSONArray goodsList;
    private List<SPProduct> products;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "title", "title",
                "pic", "pic",
                "goodsList", "goods_list"
        };
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public JSONArray getGoodsList() {
        return goodsList;
    }

    public List<SPProduct> getProducts() {
        return products;
    }

    public void setProducts(List<SPProduct> products) {
        this.products = products;
    }
}
