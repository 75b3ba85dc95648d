/*
 * Holds one product review: reviewer name and avatar, text, rank, chosen spec text and attached
 * images. Fields are named exactly as their response keys.
 */
package com.welderex.yo.model.shop;

import com.welderex.yo.model.SPModel;

import org.json.JSONArray;

/**
 * 商品评论
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class SPGoodsComment implements SPModel {
    private String username;
    private String head_pic;
    private String content;
    private int goods_rank;
    private String spec_key_name;
    /**
     * Kept as a raw JSONArray, so callers read each image entry themselves.
     */
    private JSONArray img;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "username", "username",
                "head_pic", "head_pic",
                "content", "content",
                "goods_rank", "goods_rank",
                "spec_key_name", "spec_key_name",
                "img", "img"
        };
    }

    public String getUsername() {
        return username;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getContent() {
        return content;
    }

    public int getGoods_rank() {
        return goods_rank;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public JSONArray getImg() {
        return img;
    }
}
