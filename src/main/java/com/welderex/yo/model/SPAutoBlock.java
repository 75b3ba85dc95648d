/*
 * Describes one block of a custom page read from JSON. Scalar layout, text, colour, time and media
 * settings come straight from keys listed in replaceKeyFromPropertyName. Nested arrays arrive as
 * raw JSONArray values. The typed lists of navs, products, flash sales, team goods and news have
 * no key and are assigned in this class only through their setters. Blocks sort by their numeric
 * order value through compareTo, which needs every divOrder to parse as an int.
 */
package com.welderex.yo.model;

import com.welderex.yo.model.shop.SPFightGroupsGood;
import com.welderex.yo.model.shop.SPFlashSale;

import java.util.List;

import org.json.JSONArray;

/**
 * 自定义页面模块（按 order 从小到大排列，时间为秒）
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPAutoBlock implements SPModel,Comparable<SPAutoBlock> {
    /**
     * Kept as a String, so the codes in the trailing note must be compared as text, e.g. "3", not
     * the int 3.
     */
    private String blockType; //0 图片 1 轮播 2 快捷入口 3 商品 4 广告 5 文本 6 活动 7 优惠券 8 视频 9 新闻 10 公告
    /**
     * Numeric order kept as a String and read from the order key. compareTo parses it, so a value
     * such as "2a" or null makes sorting throw.
     */
    private String divOrder;
    private int showType;
    private int spacing;
    private int heightStyle;
    private String width;
    private String pic;
    private int urlType;
    private String appUrl;
    private String rollTime; //如 "5s"
    private int shapeType;
    private int nameShow;
    private int windowStyle;
    private String textBgColor;
    private String textFontColor;
    private String textAlign;
    private String textFont;
    private String txtTitle;
    private int activityType; //0 团购 1 抢购
    private String tabTitle;
    private int tabType;
    private String startTimeFormat;
    /**
     * Both are longs taken as-is from JSON; nothing in this class converts their unit.
     */
    private long serverTime;
    private long endTime;
    private String couponStyle;
    private String msgBgColor;
    private String msgFontColor;
    private String noticePic;
    private String newTitle;
    private String videoUrl;
    private String videoImg;
    private int articleType;
    private String title;
    private String content;
    private String bgColor;
    private String topTitle;
    private String searchRadius;
    /**
     * Raw nested arrays kept as JSONArray; nothing in this class turns them into the typed lists
     * below.
     */
    private JSONArray navArray;
    private JSONArray goodsListArray;
    private JSONArray flashArray;
    private JSONArray teamArray;
    private JSONArray newListArray;
    /**
     * These typed lists have no JSON key in the map and change only through the setters further
     * down.
     */
    private List<SPAutoNav> autoNavList;
    private List<SPProduct> products;
    private List<SPFlashSale> flashSales;
    private List<SPFightGroupsGood> teamGoodList;
    private List<SPNews> newsList;

    @Override
    public String[] replaceKeyFromPropertyName() {
        // Most keys are the snake_case of the property name, but divOrder reads order and the five
        // array fields read nav, goods_list, flash_sale, team_list and news_list.
        return new String[]{
                "blockType", "block_type",
                "divOrder", "order",
                "showType", "show_type",
                "spacing", "spacing",
                "heightStyle", "height_style",
                "width", "width",
                "pic", "pic",
                "urlType", "url_type",
                "appUrl", "app_url",
                "rollTime", "roll_time",
                "shapeType", "shape_type",
                "nameShow", "name_show",
                "windowStyle", "window_style",
                "textBgColor", "text_bg_color",
                "textFontColor", "text_font_color",
                "textAlign", "text_align",
                "textFont", "text_font",
                "txtTitle", "txt_title",
                "activityType", "activity_type",
                "tabTitle", "tab_title",
                "tabType", "tab_type",
                "startTimeFormat", "start_time_format",
                "serverTime", "server_time",
                "endTime", "end_time",
                "couponStyle", "coupon_style",
                "msgBgColor", "msg_bg_color",
                "msgFontColor", "msg_font_color",
                "noticePic", "notice_pic",
                "newTitle", "new_title",
                "videoUrl", "video_url",
                "videoImg", "video_img",
                "articleType", "article_type",
                "title", "title",
                "content", "content",
                "bgColor", "bg_color",
                "topTitle", "top_title",
                "searchRadius", "search_radius",
                "navArray", "nav",
                "goodsListArray", "goods_list",
                "flashArray", "flash_sale",
                "teamArray", "team_list",
                "newListArray", "news_list"
        };
    }

    public String getBlockType() {
        return blockType;
    }

    public String getDivOrder() {
        return divOrder;
    }

    public int getShowType() {
        return showType;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getHeightStyle() {
        return heightStyle;
    }

    public String getWidth() {
        return width;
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

    public String getRollTime() {
        return rollTime;
    }

    public int getShapeType() {
        return shapeType;
    }

    public int getNameShow() {
        return nameShow;
    }

    public int getWindowStyle() {
        return windowStyle;
    }

    public String getTextBgColor() {
        return textBgColor;
    }

    public String getTextFontColor() {
        return textFontColor;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public String getTextFont() {
        return textFont;
    }

    public String getTxtTitle() {
        return txtTitle;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public int getTabType() {
        return tabType;
    }

    public String getStartTimeFormat() {
        return startTimeFormat;
    }

    public long getServerTime() {
        return serverTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getCouponStyle() {
        return couponStyle;
    }

    public String getMsgBgColor() {
        return msgBgColor;
    }

    public String getMsgFontColor() {
        return msgFontColor;
    }

    public String getNoticePic() {
        return noticePic;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public int getArticleType() {
        return articleType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public String getSearchRadius() {
        return searchRadius;
    }

    public JSONArray getNavArray() {
        return navArray;
    }

    public JSONArray getGoodsListArray() {
        return goodsListArray;
    }

    public JSONArray getFlashArray() {
        return flashArray;
    }

    public JSONArray getTeamArray() {
        return teamArray;
    }

    public JSONArray getNewListArray() {
        return newListArray;
    }

    /**
     * Returns the list reference itself, so changes made by a caller show up in this block.
     */
    public List<SPAutoNav> getAutoNavList() {
        return autoNavList;
    }

    /**
     * Stores the caller's reference, not a copy, so later edits to that list are seen here.
     */
    public void setAutoNavList(List<SPAutoNav> autoNavList) {
        this.autoNavList = autoNavList;
    }

    public List<SPProduct> getProducts() {
        return products;
    }

    public void setProducts(List<SPProduct> products) {
        this.products = products;
    }

    public List<SPFlashSale> getFlashSales() {
        return flashSales;
    }

    public void setFlashSales(List<SPFlashSale> flashSales) {
        this.flashSales = flashSales;
    }

    public List<SPFightGroupsGood> getTeamGoodList() {
        return teamGoodList;
    }

    public void setTeamGoodList(List<SPFightGroupsGood> teamGoodList) {
        this.teamGoodList = teamGoodList;
    }

    public List<SPNews> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<SPNews> newsList) {
        this.newsList = newsList;
    }

    @Override
    public int compareTo(SPAutoBlock o) {
        // Sorts ascending by parsed order. For orders "3" and "10" this gives 3 - 10 = -7, so the
        // "3" block comes first, where plain string comparison would put "10" first. Both divOrder
        // values must be decimal int strings, or Integer.parseInt throws NumberFormatException.
        return Integer.parseInt(divOrder) - Integer.parseInt(o.divOrder);
    }
}
