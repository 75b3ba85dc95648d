/*
 * Serializable wrapper around a string-to-string map of chosen specs.
 */
package com.welderex.yo.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 可序列化的规格选择
 * <p>
 * packageName：com.welderex.yo.entity
 */
public class SerializableMap implements Serializable {
    private Map<String,String> map;

    public Map<String,String> getMap() {
        return map;
    }

    public void setMap(Map<String,String> map) {
        // Keeps the map reference as given, so later changes to that map show here.
        this.map = map;
    }
}
