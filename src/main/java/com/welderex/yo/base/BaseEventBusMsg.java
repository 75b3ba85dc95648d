/*
 * Pairs a string event name with optional typed data; the one-argument constructor leaves data
 * null.
 */
package com.welderex.yo.base;

/**
 * EventBus 消息: msg 区分事件, data 为附带数据
 */
public class BaseEventBusMsg<T> {

    private String msg;
    private T data;

    public BaseEventBusMsg(String msg) {
        this.msg = msg;
    }

    public BaseEventBusMsg(String msg, T data) {
        this.msg = msg;
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
