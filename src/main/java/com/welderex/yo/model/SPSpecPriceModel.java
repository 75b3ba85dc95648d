/*
 * Holds the price, stock, image and promotion data for one combination of specification items,
 * keyed by the joined item ids. price and teamPrice are strings, while storeCount, promId and
 * teamId are ints, and every field is read-only.
 */
package com.welderex.yo.model;

/**
 * 规格价格（key 为规格项 id 以 "_" 连接）
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPSpecPriceModel implements SPModel {
    /**
     * For example, items 12 and 15 appear in a key such as 12_15, so a caller can match a chosen
     * combination by building the same string.
     */
    private String key;
    private String keyName;
    private String itemID;
    private String price;
    private int storeCount;
    private String specImg;
    private int promId;
    private String teamPrice;
    private int teamId;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "key", "key",
                "keyName", "key_name",
                "itemID", "item_id",
                "price", "price",
                "storeCount", "store_count",
                "specImg", "spec_img",
                "promId", "prom_id",
                "teamPrice", "team_price",
                "teamId", "team_id"
        };
    }

    public String getKey() {
        return key;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getItemID() {
        return itemID;
    }

    public String getPrice() {
        return price;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public String getSpecImg() {
        return specImg;
    }

    public int getPromId() {
        return promId;
    }

    public String getTeamPrice() {
        return teamPrice;
    }

    public int getTeamId() {
        return teamId;
    }
}
