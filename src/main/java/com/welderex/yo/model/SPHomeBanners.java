/*
 * Banner or ad entry that reads only its link, from the ad_link JSON key, and exposes it through a
 * getter.
 */
package com.welderex.yo.model;

/**
 * 广告/轮播图
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPHomeBanners implements SPModel {
    private String adLink;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "adLink", "ad_link"
        };
    }

    public String getAdLink() {
        return adLink;
    }
}
