/*
 * Holds one order button's text, int tag and light flag, all fixed by the constructor and then
 * only read through getters.
 */
package com.welderex.yo.model;

/**
 * 订单按钮
 * <p>
 * packageName：com.welderex.yo.model
 */
public class OrderButtonModel {
    private String text;
    private int tag;
    private boolean light;

    public OrderButtonModel(String text, int tag, boolean light) {
        this.text = text;
        this.tag = tag;
        this.light = light;
    }

    public String getText() {
        return text;
    }

    public int getTag() {
        return tag;
    }

    public boolean isLight() {
        return light;
    }
}
