package com.welderex.yo.model.shop;

import com.welderex.yo.model.SPModel;

import java.io.Serializable;

/**
 * 商品规格项
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class SPProductSpec implements SPModel,Serializable {
    private String specName;
    private String itemID;
    private String item;
    private String src;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "specName", "spec_name",
                "itemID", "item_id",
                "item", "item",
                "src", "src"
        };
    }

    public String getSpecName() {
        return specName;
    }

    public String getItemID() {
        return itemID;
    }

    public String getItem() {
        return item;
    }

    public String getSrc() {
        return src;
    }
}
