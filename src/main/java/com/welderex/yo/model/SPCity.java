/*
 * Region entry read from JSON with id and name keys that match the property names; id is kept as a
 * String, not a number.
 */
package com.welderex.yo.model;

/**
 * 地区
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPCity implements SPModel {
    private String id;
    private String name;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "id", "id",
                "name", "name"
        };
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
