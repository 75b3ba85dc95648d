/*
 * Serializable comment statistics with total, good, middle, bad and with-image counts plus the
 * good-comment rate. replaceKeyFromPropertyName maps each camelCase field to a snake_case key.
 */
package com.welderex.yo.entity;

import com.welderex.yo.model.SPModel;

import java.io.Serializable;

/**
 * 商品评论统计
 * <p>
 * packageName：com.welderex.yo.entity
 */
public class SPCommentTitleModel implements SPModel,Serializable {
    private int totalSum;
    private int highSum;
    private int centerSum;
    private int lowSum;
    private int imgSum;
    private String highRate; //好评率(百分数)

    @Override
    public String[] replaceKeyFromPropertyName() {
        // Entries go property name, then key, e.g. imgSum read from img_sum.
        return new String[]{
                "totalSum", "total_sum",
                "highSum", "high_sum",
                "centerSum", "center_sum",
                "lowSum", "low_sum",
                "imgSum", "img_sum",
                "highRate", "high_rate"
        };
    }

    public int getTotalSum() {
        return totalSum;
    }

    public int getHighSum() {
        return highSum;
    }

    public int getCenterSum() {
        return centerSum;
    }

    public int getLowSum() {
        return lowSum;
    }

    public int getImgSum() {
        return imgSum;
    }

    public String getHighRate() {
        return highRate;
    }
}
