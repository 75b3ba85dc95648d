/*
 * Holds the WeChat Pay request parameters returned by the server, all as strings. Each field takes
 * the key of the same name, with two exceptions given in the pair table.
 */
package com.welderex.yo.model.shop;

import com.welderex.yo.model.SPModel;

/**
 * 微信支付参数
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class WxPayInfo implements SPModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * Read from the "package" key. package is a Java keyword and cannot be a field name.
     */
    private String packageValue;
    private String sign;
    /**
     * Read from "ext_data".
     */
    private String extData;

    /**
     * Every pair but packageValue and extData repeats the field name as its key.
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "appid", "appid",
                "partnerid", "partnerid",
                "prepayid", "prepayid",
                "noncestr", "noncestr",
                "timestamp", "timestamp",
                "packageValue", "package",
                "sign", "sign",
                "extData", "ext_data"
        };
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public String getExtData() {
        return extData;
    }
}
