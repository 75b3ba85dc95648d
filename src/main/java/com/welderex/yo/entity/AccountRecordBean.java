/*
 * Record of one balance or points change, exposing getters only: an int type plus description,
 * money, points and change data kept as strings.
 */
package com.welderex.yo.entity;

/**
 * 余额/积分明细：type 1 入账
 * <p>
 * packageName：com.welderex.yo.entity
 */
public class AccountRecordBean {
    /**
     * The class comment gives 1 as an incoming entry; no value is checked here.
     */
    private int type;
    private String desc;
    private String user_money;
    private String pay_points;
    private String change_data;

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public String getUser_money() {
        return user_money;
    }

    public String getPay_points() {
        return pay_points;
    }

    public String getChange_data() {
        return change_data;
    }
}
