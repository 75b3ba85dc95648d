/*
 * Carries the distribution user-centre figures: money totals as strings, a raw team-order
 * JSONObject, and a typed SPUserTeamoOrder for the same kind of data. replaceKeyFromPropertyName
 * pairs nine of the thirteen fields with response keys. withdraw, withdrawing, birthday and
 * userTeamoOrder have no pair, so they keep their defaults (null, or 0 for birthday) until their
 * setters run. The nested class names its fields in snake_case and has no key table of its own.
 */
package com.welderex.yo.model.distribute;

import com.welderex.yo.model.SPModel;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 分销-个人中心实体类
 * <p>
 * packageName：com.welderex.yo.model.distribute
 */

public class SPUserModel implements SPModel,Serializable{
    private String nickName;
    private String headPic;
    private String userMoney;
    private String totalAmount; //（结算单总业绩）
    private String rebateMoney; //我的收益
    private String rebateLog; //分成
    private String distributMoney; //团队业绩
    /**
     * Raw form under the key "user_team_order". userTeamoOrder is the typed counterpart and is
     * filled only through its own setter.
     */
    private JSONObject userTeamOrder; //分销-团队订单数
    private String withdraw;       //累计提现
    private String withdrawing;    //提现中
    /**
     * A primitive long, so an unset birthday reads as 0 rather than null.
     */
    private long birthday;
    private String withdrawalTotalMoney; //用户提现总额
    private SPUserTeamoOrder userTeamoOrder;

    /**
     * A plain holder of three string counts. It has no key table, so its field names carry the
     * snake_case form themselves.
     */
    public static class SPUserTeamoOrder {
        private String order_count;
        private String total_amount;
        private String user_count;

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getUser_count() {
            return user_count;
        }

        public void setUser_count(String user_count) {
            this.user_count = user_count;
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public String getUserMoney() {
        return userMoney;
    }

    @Override
    public String[] replaceKeyFromPropertyName() {
        // Nine pairs, field name then key, e.g. "headPic" with "head_pic". totalAmount maps to
        // "total_amount", the same text the nested class uses as a field name.
        return new String[]{
                "nickName", "nickname",
                "headPic", "head_pic",
                "rebateMoney", "rebate_money",
                "rebateLog", "rebate_log",
                "userMoney", "user_money",
                "totalAmount", "total_amount",
                "distributMoney", "distribut_money",
                "userTeamOrder", "user_team_order",
                "withdrawalTotalMoney", "withdrawal_total_money"
        };
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    public String getWithdrawing() {
        return withdrawing;
    }

    public void setWithdrawing(String withdrawing) {
        this.withdrawing = withdrawing;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getRebateLog() {
        return rebateLog;
    }

    public void setRebateLog(String rebateLog) {
        this.rebateLog = rebateLog;
    }

    public String getRebateMoney() {
        return rebateMoney;
    }

    public void setRebateMoney(String rebateMoney) {
        this.rebateMoney = rebateMoney;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDistributMoney() {
        return distributMoney;
    }

    public void setDistributMoney(String distributMoney) {
        this.distributMoney = distributMoney;
    }

    public JSONObject getUserTeamOrder() {
        return userTeamOrder;
    }

    public void setUserTeamOrder(JSONObject userTeamOrder) {
        this.userTeamOrder = userTeamOrder;
    }

    public String getWithdrawalTotalMoney() {
        return withdrawalTotalMoney;
    }

    public void setWithdrawalTotalMoney(String withdrawalTotalMoney) {
        this.withdrawalTotalMoney = withdrawalTotalMoney;
    }

    public SPUserTeamoOrder getUserTeamoOrder() {
        return userTeamoOrder;
    }

    public void setUserTeamoOrder(SPUserTeamoOrder userTeamoOrder) {
        this.userTeamoOrder = userTeamoOrder;
    }
}
