/*
 * One navigation entry inside a custom block, read from JSON through its key map. It holds an
 * image, link type and URL, titles, a sql_where object, notice text, and coupon id, money and
 * condition values. goods_list arrives as a raw JSONArray, while the typed products list has no
 * key and is set only through setProducts.
 */
package com.welderex.yo.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义模块的导航项（图片、标签、公告、优惠券）
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPAutoNav implements SPModel {
    private String pic;
    private int urlType;
    private String appUrl;
    private String titleName;
    private String tabTitle;
    /**
     * Kept as a whole JSONObject; this class reads nothing out of it.
     */
    private JSONObject sqlWhere;
    private String noticeInfo;
    private String couponId;
    /**
     * money and condition are Strings, so any arithmetic on them needs parsing first.
     */
    private String money;
    private String condition;
    private JSONArray goodsListArray;
    private List<SPProduct> products;

    @Override
    public String[] replaceKeyFromPropertyName() {
        // goodsListArray is the one key that is not the snake_case of its own name: it reads
        // goods_list.
        return new String[]{
                "pic", "pic",
                "urlType", "url_type",
                "appUrl", "app_url",
                "titleName", "title_name",
                "tabTitle", "tab_title",
                "sqlWhere", "sql_where",
                "noticeInfo", "notice_info",
                "couponId", "coupon_id",
                "money", "money",
                "condition", "condition",
                "goodsListArray", "goods_list"
        };
    }

    public String getPic() {
        return pic;
    }

    public int getUrlType() {
        return urlType;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public JSONObject getSqlWhere() {
        return sqlWhere;
    }

    public String getNoticeInfo() {
        return noticeInfo;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getMoney() {
        return money;
    }

    public String getCondition() {
        return condition;
    }

    public JSONArray getGoodsListArray() {
        return goodsListArray;
    }

    public List<SPProduct> getProducts() {
        return products;
    }

    public void setProducts(List<SPProduct> products) {
        this.products = products;
    }
}
