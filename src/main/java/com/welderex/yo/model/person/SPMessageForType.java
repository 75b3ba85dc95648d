/*
 * Holds one message from a categorised message list: its title, content and send-time text, and a
 * read flag. It also holds promotion, goods, item and order references that a screen can use to
 * open the related page. Every field name equals its response key, and every field is read-only
 * through getters.
 */
package com.welderex.yo.model.person;

import com.welderex.yo.model.SPModel;

/**
 * 分类消息
 * <p>
 * packageName：com.welderex.yo.model.person
 */
public class SPMessageForType implements SPModel {
    /**
     * An int, unlike the other identifiers in this class, which are all strings.
     */
    private int rec_id;
    private String message_title;
    private String message_content;
    private String send_time_text;
    /**
     * Parsed as an int, while the similar is_start and is_finish flags are kept as strings. Code
     * that compares these flags has to use the matching type.
     */
    private int is_see;
    private String type;
    private String img_uri;
    private String is_start;
    private String is_finish;
    private String prom_type;
    private String prom_id;
    private String goods_id;
    private String item_id;
    private String order_id;
    private String order_text;
    private String order_type;

    /**
     * This is an identity mapping: each pair repeats the field name as its response key.
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "rec_id", "rec_id",
                "message_title", "message_title",
                "message_content", "message_content",
                "send_time_text", "send_time_text",
                "is_see", "is_see",
                "type", "type",
                "img_uri", "img_uri",
                "is_start", "is_start",
                "is_finish", "is_finish",
                "prom_type", "prom_type",
                "prom_id", "prom_id",
                "goods_id", "goods_id",
                "item_id", "item_id",
                "order_id", "order_id",
                "order_text", "order_text",
                "order_type", "order_type"
        };
    }

    public int getRec_id() {
        return rec_id;
    }

    public String getMessage_title() {
        return message_title;
    }

    public String getMessage_content() {
        return message_content;
    }

    public String getSend_time_text() {
        return send_time_text;
    }

    public int getIs_see() {
        return is_see;
    }

    public String getType() {
        return type;
    }

    public String getImg_uri() {
        return img_uri;
    }

    public String getIs_start() {
        return is_start;
    }

    public String getIs_finish() {
        return is_finish;
    }

    public String getProm_type() {
        return prom_type;
    }

    public String getProm_id() {
        return prom_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_text() {
        return order_text;
    }

    public String getOrder_type() {
        return order_type;
    }
}
