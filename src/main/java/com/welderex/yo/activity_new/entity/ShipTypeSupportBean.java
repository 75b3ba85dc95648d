/*
 * Carries two integer values that Gson reads from the keys return_goods and return_money; a value
 * stays zero when its key is missing from the JSON.
 */
package com.welderex.yo.activity_new.entity;

import com.google.gson.annotations.SerializedName;

public class ShipTypeSupportBean {
    @SerializedName("return_goods")
    private int returnGoods;
    @SerializedName("return_money")
    private int returnMoney;

    public int getReturnGoods() {
        return returnGoods;
    }

    public void setReturnGoods(int returnGoods) {
        this.returnGoods = returnGoods;
    }

    public int getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(int returnMoney) {
        this.returnMoney = returnMoney;
    }
}
