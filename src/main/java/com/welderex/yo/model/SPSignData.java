/*
 * Holds one sign-in response: the raw info and config JSON objects, several plain string values,
 * and typed SPSignInfo and SPSignConfig slots. replaceKeyFromPropertyName pairs six fields with
 * response keys. The two typed fields have no pair, so they stay null until setSignInfo and
 * setSignConfig are called.
 */
package com.welderex.yo.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 签到实体类
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPSignData implements SPModel,Serializable{
    /**
     * Kept as a raw JSONObject under the key "info". signInfo is the typed counterpart, and
     * nothing in this class keeps the two in step.
     */
    private JSONObject infoObj;  //存储普通用户签到记录
    private SPSignInfo signInfo;
    private String str;
    private String jifen;
    private JSONObject configObj; //存储积分用户签到记录
    private SPSignConfig signConfig;
    private String tab;
    /**
     * Held as text rather than a boolean, so a check must compare against the string "1". An unset
     * value is null, not "0".
     */
    private String displaySign; //1 显示签到, 0 不显示签到

    @Override
    public String[] replaceKeyFromPropertyName() {
        // Flat array read in pairs, each field name followed by its key, e.g. "configObj" with
        // "config". Even indexes hold field names and odd indexes hold keys.
        return new String[]{
                "infoObj","info",
                "str","str",
                "jifen","jifen",
                "configObj","config",
                "tab","tab",
                "displaySign","display_sign"
        };
    }

    public JSONObject getInfoObj() {
        return infoObj;
    }

    public void setInfoObj(JSONObject infoObj) {
        this.infoObj = infoObj;
    }

    public SPSignInfo getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(SPSignInfo signInfo) {
        this.signInfo = signInfo;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public JSONObject getConfigObj() {
        return configObj;
    }

    public void setConfigObj(JSONObject configObj) {
        this.configObj = configObj;
    }

    public SPSignConfig getSignConfig() {
        return signConfig;
    }

    public void setSignConfig(SPSignConfig signConfig) {
        this.signConfig = signConfig;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getDisplaySign() {
        return displaySign;
    }

    public void setDisplaySign(String displaySign) {
        this.displaySign = displaySign;
    }
}
