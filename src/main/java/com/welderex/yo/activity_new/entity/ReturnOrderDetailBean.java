/*
 * Groups three nested objects that Gson reads from the keys goods, approve_info and return_goods,
 * each exposed by a getter and setter. It extends BaseEntity, so whatever that base class defines
 * is carried alongside these fields.
 */
package com.welderex.yo.activity_new.entity;

import com.google.gson.annotations.SerializedName;
import com.welderex.baselib.base.BaseEntity;

public class ReturnOrderDetailBean extends BaseEntity {
    @SerializedName("goods") private GoodsBean goods;
    @SerializedName("approve_info") private ApproveBean approveInfo;
    @SerializedName("return_goods") private ReturnOrderBean returnGoods;


    public ReturnOrderBean getReturnGoods() {
        return returnGoods;
    }

    public void setReturnGoods(ReturnOrderBean returnGoods) {
        this.returnGoods = returnGoods;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public ApproveBean getApproveInfo() {
        return approveInfo;
    }

    public void setApproveInfo(ApproveBean approveInfo) {
        this.approveInfo = approveInfo;
    }
}
