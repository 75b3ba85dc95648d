/*
 * Holds withdrawal settings and the user's payout accounts, all as strings except the pay-password
 * flag. replaceKeyFromPropertyName pairs thirteen fields with response keys. bank_card, bank_name
 * and is_paypwd have no pair and are already named in snake_case. Limits such as minCash, maxCash
 * and maxCashSetting, and counters such as countCash and cashTimes, are kept as text, so any
 * comparison between them needs numeric parsing first.
 */
package com.welderex.yo.model.person;

import com.welderex.yo.model.SPModel;

import java.io.Serializable;

/**
 * 提现信息获取
 *
 * packageName：com.welderex.yo.model.person
 */

public class SPCash implements SPModel,Serializable{
    private String cashOpen; //开启关闭
    private String realname; //真实姓名
    private String cashAlipay; //支付宝账号
    private String openid; //微信账号
    private String nickName; //微信昵称
    private String serviceRatio; //提现服务费
    private String minServiceMoney; //最低服务费
    private String maxServiceMoney; //最高服务费
    private String minCash; //最低提现
    /**
     * This is the per-request cap, while maxCashSetting is the daily cap. Both are text, so "100"
     * sorts before "50" unless they are parsed before comparing.
     */
    private String maxCash; //最高提现(每次允许最高)
    private String maxCashSetting; //(每日允许最高)
    private String countCash; //今日已申请
    private String cashTimes; //每日允许提现次数
    private String bank_card; //银行卡号
    private String bank_name; //银行名称
    /**
     * A primitive int, so an object whose flag was never set reads 0, the same value the field
     * comment gives for no password.
     */
    private int is_paypwd; //判断是否设置支付密码（1是，0否）

    @Override
    public String[] replaceKeyFromPropertyName() {
        // Thirteen pairs, field name then key, e.g. "cashAlipay" with "cash_alipay". They cover
        // every field declared before bank_card, each once.
        return new String[]{
                "cashOpen","cash_open",
                "realname","realname",
                "cashAlipay","cash_alipay",
                "openid","openid",
                "nickName","nick_name",
                "serviceRatio","service_ratio",
                "minServiceMoney","min_service_money",
                "maxServiceMoney","max_service_money",
                "minCash","min_cash",
                "maxCash","max_cash",
                "maxCashSetting","max_cash_setting",
                "countCash","count_cash",
                "cashTimes","cash_times"
        };
    }

    public String getCashOpen() {
        return cashOpen;
    }

    public void setCashOpen(String cashOpen) {
        this.cashOpen = cashOpen;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCashAlipay() {
        return cashAlipay;
    }

    public void setCashAlipay(String cashAlipay) {
        this.cashAlipay = cashAlipay;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getServiceRatio() {
        return serviceRatio;
    }

    public void setServiceRatio(String serviceRatio) {
        this.serviceRatio = serviceRatio;
    }

    public String getMinServiceMoney() {
        return minServiceMoney;
    }

    public void setMinServiceMoney(String minServiceMoney) {
        this.minServiceMoney = minServiceMoney;
    }

    public String getMaxServiceMoney() {
        return maxServiceMoney;
    }

    public void setMaxServiceMoney(String maxServiceMoney) {
        this.maxServiceMoney = maxServiceMoney;
    }

    public String getMinCash() {
        return minCash;
    }

    public void setMinCash(String minCash) {
        this.minCash = minCash;
    }

    public String getMaxCash() {
        return maxCash;
    }

    public void setMaxCash(String maxCash) {
        this.maxCash = maxCash;
    }

    public String getMaxCashSetting() {
        return maxCashSetting;
    }

    public void setMaxCashSetting(String maxCashSetting) {
        this.maxCashSetting = maxCashSetting;
    }

    public String getCountCash() {
        return countCash;
    }

    public void setCountCash(String countCash) {
        this.countCash = countCash;
    }

    public String getCashTimes() {
        return cashTimes;
    }

    public void setCashTimes(String cashTimes) {
        this.cashTimes = cashTimes;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public int getIs_paypwd() {
        return is_paypwd;
    }

    public void setIs_paypwd(int is_paypwd) {
        this.is_paypwd = is_paypwd;
    }
}
