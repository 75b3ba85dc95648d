/*
 * Serializable Gson model of the home pop-up: a picture and a link target, with url_type and
 * app_url mapped to camel-case fields. Being Serializable, it can be put into an Intent or Bundle.
 */
package com.welderex.yo.activity_new.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 首页活动弹窗
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class HomeActivityDataBean implements Serializable {
    private String pic;
    @SerializedName("url_type")
    private int urlType;
    @SerializedName("app_url")
    private String appUrl;

    public String getPic() {
        return pic;
    }

    public int getUrlType() {
        return urlType;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
