/*
 * Holds one coupon: its amount, usage condition, validity window, store and whether it has been
 * taken. It also carries two client-side fields that the pair table does not fill. Amounts and
 * times are kept as strings, so any arithmetic or date formatting has to parse them first.
 */
package com.welderex.yo.model.shop;

import com.welderex.yo.model.SPModel;

import java.io.Serializable;

/**
 * 优惠券实体类（时间为秒）
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class SPCoupon implements SPModel,Serializable {
    private String couponID;
    private String name;
    private String money;
    private String condition;
    private String useStartTime;
    private String useEndTime;
    private String useInfo;
    private String storeName;
    private String useTypeTitle;
    /**
     * Has a setter, so a screen can mark the coupon as taken without reloading it.
     */
    private int isget;
    /**
     * Not listed in the pair table, so it is only set through setLimitStore. It has no getter.
     */
    private String limitStore;
    /**
     * Not listed in the pair table. It holds a selection state that stays false until setIsCheck
     * is called.
     */
    private boolean isCheck;

    /**
     * The pairs cover every field except limitStore and isCheck.
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "couponID", "coupon_id",
                "name", "name",
                "money", "money",
                "condition", "condition",
                "useStartTime", "use_start_time",
                "useEndTime", "use_end_time",
                "useInfo", "use_info",
                "storeName", "store_name",
                "useTypeTitle", "use_type_title",
                "isget", "isget"
        };
    }

    public String getCouponID() {
        return couponID;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getCondition() {
        return condition;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseInfo() {
        return useInfo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUseTypeTitle() {
        return useTypeTitle;
    }

    public int getIsget() {
        return isget;
    }

    public void setIsget(int isget) {
        this.isget = isget;
    }

    public void setLimitStore(String limitStore) {
        this.limitStore = limitStore;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
