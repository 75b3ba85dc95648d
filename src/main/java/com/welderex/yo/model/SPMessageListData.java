/*
 * Push message payload read from JSON through its key map into five read-only Strings: title,
 * description, goods id, change type and cover.
 */
package com.welderex.yo.model;

/**
 * 推送消息数据
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPMessageListData implements SPModel {
    private String messageDataTitle;
    private String messageDataDiscription;
    private String messageDataGoodsId;
    /**
     * Change type is a String, so checks against it must compare text.
     */
    private String messageDataChangeType;
    private String messageDataCover;

    @Override
    public String[] replaceKeyFromPropertyName() {
        // Property names carry a messageData prefix but the JSON keys do not. For example,
        // messageDataDiscription reads description and messageDataGoodsId reads goods_id.
        return new String[]{
                "messageDataTitle", "title",
                "messageDataDiscription", "description",
                "messageDataGoodsId", "goods_id",
                "messageDataChangeType", "change_type",
                "messageDataCover", "cover"
        };
    }

    public String getMessageDataTitle() {
        return messageDataTitle;
    }

    public String getMessageDataDiscription() {
        return messageDataDiscription;
    }

    public String getMessageDataGoodsId() {
        return messageDataGoodsId;
    }

    public String getMessageDataChangeType() {
        return messageDataChangeType;
    }

    public String getMessageDataCover() {
        return messageDataCover;
    }
}
