/*
 * Promotion record read from JSON through its key map: id, title, image, and start and end times,
 * all kept as Strings with getters only.
 */
package com.welderex.yo.model;

/**
 * 优惠促销活动（时间为秒）
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPDiscount implements SPModel {
    private String id;
    private String title;
    private String promImg;
    /**
     * Times stay Strings, so comparing or subtracting them needs parsing to a number first.
     */
    private String startTime;
    private String endTime;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "id", "id",
                "title", "title",
                "promImg", "prom_img",
                "startTime", "start_time",
                "endTime", "end_time"
        };
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPromImg() {
        return promImg;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
