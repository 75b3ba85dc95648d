/*
 * Gson model of one courier that maps express_id and express_name onto camel-case fields, with the
 * id kept as a string.
 */
package com.welderex.yo.activity_new.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 快递公司
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class ExpressBean {
    @SerializedName("express_id")
    private String expressid;
    @SerializedName("express_name")
    private String expressName;

    public String getExpressid() {
        return expressid;
    }

    public String getExpressName() {
        return expressName;
    }
}
