/*
 * Holds one shop configuration entry as a name string and a value string, each paired with an
 * identical key and exposed only through getters.
 */
package com.welderex.yo.model;

/**
 * 商城配置项
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPServiceConfig implements SPModel {
    private String name;
    private String value;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "name", "name",
                "value", "value"
        };
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
