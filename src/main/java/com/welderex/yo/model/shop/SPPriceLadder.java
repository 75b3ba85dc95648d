/*
 * Holds one price tier: a price kept as a string and the amount it applies to, both mapped from
 * keys of the same name.
 */
package com.welderex.yo.model.shop;

import com.welderex.yo.model.SPModel;

import java.io.Serializable;

/**
 * 阶梯价格
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class SPPriceLadder implements SPModel,Serializable {
    private String price;
    private int amount;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "price", "price",
                "amount", "amount"
        };
    }

    public String getPrice() {
        return price;
    }

    public int getAmount() {
        return amount;
    }
}
