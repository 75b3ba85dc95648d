/*
 * Holds one flash-sale item: its goods and item ids, name, price, image and a start and end time.
 * The times are long values in the unit named by the class comment. Only startTime can be changed
 * after parsing.
 */
package com.welderex.yo.model.shop;

import com.welderex.yo.model.SPModel;

/**
 * 抢购商品（时间为秒）
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class SPFlashSale implements SPModel {
    private String goodsId;
    private String itemId;
    private String goodsName;
    private String price;
    private String originalImg;
    /**
     * Has a setter, so a caller can replace the parsed start time. endTime cannot be replaced.
     */
    private long startTime;
    private long endTime;

    /**
     * Maps each camelCase field to its snake_case response key.
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "goodsId", "goods_id",
                "itemId", "item_id",
                "goodsName", "goods_name",
                "price", "price",
                "originalImg", "original_img",
                "startTime", "start_time",
                "endTime", "end_time"
        };
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
