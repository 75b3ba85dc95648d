/*
 * Carries one user's sign-in record entirely as strings, with a key table that pairs each of its
 * ten fields with a response key. Counts, times and totals all stay as text, so any arithmetic or
 * date handling needs parsing by the caller. A field that is never set stays null.
 */
package com.welderex.yo.model;

import java.io.Serializable;

/**
 * 签到用户信息
 *
 * packageName：com.welderex.yo.model
 */
public class SPSignInfo implements SPModel,Serializable{
    private String userId;
    private String nickname;
    private String mobile;
    private String id;
    /**
     * A string like the rest, so "10" sorts before "9" in text order unless it is parsed to a
     * number first.
     */
    private String signTotal;   //总签到
    private String signCount;   //下一签到时获得积分
    private String signLast;    //上次签到
    private String signTime;    //签到时间
    private String cumtrapz;    //累计（总签到，积分累计积分）
    private String thisMonth;   //本月（普通用户用）

    @Override
    public String[] replaceKeyFromPropertyName() {
        // Ten pairs, one per field. Six rename camelCase to snake_case, e.g. signLast to
        // sign_last. Four keep their own name: nickname, mobile, id and cumtrapz.
        return new String[]{
                "userId","user_id",
                "nickname","nickname",
                "mobile","mobile",
                "id","id",
                "signTotal","sign_total",
                "signCount","sign_count",
                "signLast","sign_last",
                "signTime","sign_time",
                "cumtrapz","cumtrapz",
                "thisMonth","this_month"
        };
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSignTotal() {
        return signTotal;
    }

    public void setSignTotal(String signTotal) {
        this.signTotal = signTotal;
    }

    public String getSignCount() {
        return signCount;
    }

    public void setSignCount(String signCount) {
        this.signCount = signCount;
    }

    public String getSignLast() {
        return signLast;
    }

    public void setSignLast(String signLast) {
        this.signLast = signLast;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getCumtrapz() {
        return cumtrapz;
    }

    public void setCumtrapz(String cumtrapz) {
        this.cumtrapz = cumtrapz;
    }

    public String getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(String thisMonth) {
        this.thisMonth = thisMonth;
    }
}
