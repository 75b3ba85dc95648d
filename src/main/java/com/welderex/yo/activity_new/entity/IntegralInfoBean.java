/*
 * Serializable Gson model of the points usable when placing an order, with the snake-case JSON
 * keys mapped onto camel-case fields.
 */
package com.welderex.yo.activity_new.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 下单可用积分信息
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class IntegralInfoBean implements Serializable {
    @SerializedName("max_point")
    private int maxPoint;
    @SerializedName("user_point")
    private int userPoint;
    /**
     * The use percent and the point rate arrive as strings and must be parsed before any
     * calculation.
     */
    @SerializedName("point_use_percent")
    private String pointUsePercent;
    @SerializedName("point_rate")
    private String pointRate;

    public int getMaxPoint() {
        return maxPoint;
    }

    public int getUserPoint() {
        return userPoint;
    }

    public String getPointUsePercent() {
        return pointUsePercent;
    }

    public String getPointRate() {
        return pointRate;
    }
}
