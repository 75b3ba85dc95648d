/*
 * Holds the id and URL of one share image. SPShareGoods fills its list of these from the "images"
 * key.
 */
package com.welderex.yo.model.shop;

import com.welderex.yo.model.SPModel;

/**
 * 分享图片
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class ImagesBean implements SPModel {
    private String id;
    private String url;

    /**
     * Each field name maps to an identical key.
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "id", "id",
                "url", "url"
        };
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
