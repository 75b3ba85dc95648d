/*
 * Holds four string values, express name, fee, serial and time, each with a plain getter and
 * setter and no checks. The snake_case field names have no @SerializedName, so any name-based
 * mapper must read keys spelled exactly the same.
 */
package com.welderex.yo.activity_new.entity;

public class DeliveryBean {

    private String express_name;
    /**
     * The fee is text, so it must be parsed before any arithmetic.
     */
    private String express_fee;
    private String express_sn;
    private String express_time;

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getExpress_fee() {
        return express_fee;
    }

    public void setExpress_fee(String express_fee) {
        this.express_fee = express_fee;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public void setExpress_sn(String express_sn) {
        this.express_sn = express_sn;
    }

    public String getExpress_time() {
        return express_time;
    }

    public void setExpress_time(String express_time) {
        this.express_time = express_time;
    }
}
