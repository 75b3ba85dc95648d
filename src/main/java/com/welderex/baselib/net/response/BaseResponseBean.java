/*
 * Holds one parsed server reply: status, code and message, a result of type T, and the delivery
 * fields type and delivery_id. Every field is private and has a getter but no setter.
 */
package com.welderex.baselib.net.response;

/**
 * 服务器返回: {"status": 1, "msg": "...", "result": ...}, status <= 0 为失败
 */
public class BaseResponseBean<T> {

    private int status;
    private int code;
    private String msg;
    private T result;
    /** 发货状态: 0 主发货单, 其他为多包裹 */
    private int type;
    private int delivery_id;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public int getDelivery_id() {
        return delivery_id;
    }
}
