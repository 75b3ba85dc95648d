/*
 * Serializable promotion entry with a title and content; replaceKeyFromPropertyName pairs each
 * field with its JSON key, here the same names.
 */
package com.welderex.yo.entity;

import com.welderex.yo.model.SPModel;

import java.io.Serializable;

/**
 * 商品活动条目（促销类型和说明）
 * <p>
 * packageName：com.welderex.yo.entity
 */
public class SPActivityItem implements SPModel,Serializable {
    private String title;
    private String content;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "title", "title",
                "content", "content"
        };
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
