/*
 * Holds one product spec option: its item id, mapped from "item_id", and its text, mapped from
 * "item".
 */
package com.welderex.yo.model.shop;

import com.welderex.yo.model.SPModel;

import java.io.Serializable;

/**
 * 商品规格项
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class SPProductSpec implements SPModel,Serializable {
    private String itemID;
    private String item;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "itemID", "item_id",
                "item", "item"
        };
    }

    public String getItemID() {
        return itemID;
    }

    public String getItem() {
        return item;
    }
}
