/*
 * Gson model of an after-sale approval answer: the return type, the receiving contact and address,
 * and the couriers to choose from. All fields are read only through getters.
 */
package com.welderex.yo.activity_new.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 售后审核信息：type 1 上门取件 2 自行寄回
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class ApproveBean {
    private int type;
    private String consignee;
    private String mobile;
    private String address;
    /**
     * Filled from the JSON key express_list, and null when that key is absent.
     */
    @SerializedName("express_list")
    private List<ExpressBean> expressList;

    public int getType() {
        return type;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public List<ExpressBean> getExpressList() {
        return expressList;
    }
}
