/*
 * Serializable model of a failed order answer: a message and a result list of OrderErrorEntity,
 * declared as the Serializable ArrayList type.
 */
package com.welderex.yo.activity_new.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 下单失败的应答
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class OrderErrorResponse implements Serializable {
    private String msg;
    private ArrayList<OrderErrorEntity> result;

    public String getMsg() {
        return msg;
    }

    public ArrayList<OrderErrorEntity> getResult() {
        return result;
    }
}
