package com.welderex.yo.model;

/**
 * 广告/轮播图
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPHomeBanners implements SPModel {
    private String adName;
    private String adCode; //图片
    private String adLink;
    private int mediaType;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "adName", "ad_name",
                "adCode", "ad_code",
                "adLink", "ad_link",
                "mediaType", "media_type"
        };
    }

    public String getAdName() {
        return adName;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAdLink() {
        return adLink;
    }

    public int getMediaType() {
        return mediaType;
    }
}
