/*
 * Holds one group-buy item: its team and goods identifiers, team and shop prices, stock, required
 * member count and status text. The nested "goods" object and the avatar list are kept as raw
 * org.json values rather than typed models. Two more fields, product and urlS, come only from
 * setters after parsing.
 */
package com.welderex.yo.model.shop;

import com.welderex.yo.model.SPModel;
import com.welderex.yo.model.SPProduct;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拼团商品
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class SPFightGroupsGood implements SPModel {
    private String teamId;
    private String goodsId;
    private String itemId;
    private String goodsName;
    private String teamPrice;
    private String shopPrice;
    private String originalImg;
    private int storeCount;
    private int needer;
    private String statusDesc;
    /**
     * Filled from the "goods" key as a raw JSONObject. Callers read it directly or build a product
     * from it and store that through setProduct.
     */
    private JSONObject goodsObj;
    /**
     * Filled from "users_head_pic" as a raw JSONArray. Its entries are not converted.
     */
    private JSONArray usersHeadPic;
    /**
     * Not in the pair table, so it stays null until setProduct is called.
     */
    private SPProduct product;
    /**
     * Not in the pair table and has no getter. It is only written through setUrlS.
     */
    private List<String> urlS;

    /**
     * Maps twelve of the fourteen fields. product and urlS are left out.
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "teamId", "team_id",
                "goodsId", "goods_id",
                "itemId", "item_id",
                "goodsName", "goods_name",
                "teamPrice", "team_price",
                "shopPrice", "shop_price",
                "originalImg", "original_img",
                "storeCount", "store_count",
                "needer", "needer",
                "statusDesc", "status_desc",
                "goodsObj", "goods",
                "usersHeadPic", "users_head_pic"
        };
    }

    public String getTeamId() {
        return teamId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getTeamPrice() {
        return teamPrice;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public int getNeeder() {
        return needer;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public JSONObject getGoodsObj() {
        return goodsObj;
    }

    public JSONArray getUsersHeadPic() {
        return usersHeadPic;
    }

    public SPProduct getProduct() {
        return product;
    }

    public void setProduct(SPProduct product) {
        this.product = product;
    }

    public void setUrlS(List<String> urlS) {
        this.urlS = urlS;
    }
}
