/*
 * Holds the two UnionPay payment parameters returned by the server, tn and signature, each mapped
 * from a key of the same name.
 */
package com.welderex.yo.model.shop;

import com.welderex.yo.model.SPModel;

/**
 * 银联支付参数
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class UnionPayInfo implements SPModel {
    private String tn;
    private String signature;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "tn", "tn",
                "signature", "signature"
        };
    }

    public String getTn() {
        return tn;
    }

    public String getSignature() {
        return signature;
    }
}
