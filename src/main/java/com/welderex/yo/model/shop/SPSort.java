package com.welderex.yo.model.shop;

/**
 * 排序条件
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class SPSort {
    public String text;
}
