/*
 * Holds the real-name authentication page address in data.
 */
package com.welderex.yo.entity;

/**
 * 实名认证网页地址
 * <p>
 * packageName：com.welderex.yo.entity
 */
public class WebAuthBean {
    private String data;

    public String getData() {
        return data;
    }
}
