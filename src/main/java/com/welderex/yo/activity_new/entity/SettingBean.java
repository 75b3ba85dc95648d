/*
 * An immutable title and content pair for one settings row; the constructor fixes both values and
 * there are no setters.
 */
package com.welderex.yo.activity_new.entity;

/**
 * 设置项
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class SettingBean {
    private String title;
    private String content;

    public SettingBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
