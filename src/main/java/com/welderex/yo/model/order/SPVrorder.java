/*
 * Holds one virtual-order redemption code, its state and an indate value, and maps each field to a
 * response key of the same name.
 */
package com.welderex.yo.model.order;

import com.welderex.yo.model.SPModel;

import java.io.Serializable;

/**
 * 虚拟订单兑换码
 * <p>
 * packageName：com.welderex.yo.model.order
 */
public class SPVrorder implements SPModel,Serializable {
    private String code;
    private int state; //0 未使用 1 已使用 2 已过期
    private long indate;

    /**
     * The array is read in pairs: field name first, then the response key it maps to.
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "code", "code",
                "state", "state",
                "indate", "indate"
        };
    }

    public String getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public long getIndate() {
        return indate;
    }
}
