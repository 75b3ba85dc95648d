/*
 * Serializable refund reason holding a code and its text plus a mutable check flag. Unlike the
 * other entities it has setters, which let a list of reasons mark the chosen one.
 */
package com.welderex.yo.activity_new.entity;

import java.io.Serializable;

/**
 * 退款原因
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class RefundReasonBean implements Serializable {
    private String code;
    private String msg;
    private boolean check;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
