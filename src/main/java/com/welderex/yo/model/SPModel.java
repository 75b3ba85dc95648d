package com.welderex.yo.model;

/**
 * 实体类接口：SPJsonUtil 按 replaceKeyFromPropertyName 给出的 (属性名, JSON key) 对取值
 * <p>
 * packageName：com.welderex.yo.model
 */
public interface SPModel {
    String[] replaceKeyFromPropertyName();
}
