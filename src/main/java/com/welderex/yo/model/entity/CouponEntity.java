/*
 * Holds one coupon from the coupon centre with its amount, condition, usage text, validity dates,
 * an isget flag and a list of goods it applies to. Unlike the SPModel types, it declares no key
 * table, and its fields keep snake_case names.
 */
package com.welderex.yo.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 领券中心优惠券（时间为 yyyy-MM-dd）
 * <p>
 * packageName：com.welderex.yo.model.entity
 */
public class CouponEntity implements Serializable {
    private String id;
    private String money;
    private String condition;
    private String use_info;
    private String use_start_time;
    private String use_end_time;
    private int isget;
    /**
     * coupon_img, and the goods_id and img fields of CouponImgBean, are public and can be read or
     * replaced directly, while shop_price has a getter only.
     */
    public List<CouponImgBean> coupon_img;

    /**
     * 可用商品
     */
    public static class CouponImgBean implements Serializable {
        public String goods_id;
        public String img;
        private String shop_price;

        public String getShop_price() {
            return shop_price;
        }
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getCondition() {
        return condition;
    }

    public String getUse_info() {
        return use_info;
    }

    public String getUse_start_time() {
        return use_start_time;
    }

    public String getUse_end_time() {
        return use_end_time;
    }

    public int getIsget() {
        return isget;
    }

    public void setIsget(int isget) {
        this.isget = isget;
    }
}
