/*
 * Holds one payment or login plugin entry as three strings that are filled from outside and read
 * back through getters, since the class declares no setters.
 */
package com.welderex.yo.model;

/**
 * 支付/登录插件
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPPlugin implements SPModel {
    private String code;
    private String name;
    private String status; //1 启用

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "code", "code",
                "name", "name",
                "status", "status"
        };
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
