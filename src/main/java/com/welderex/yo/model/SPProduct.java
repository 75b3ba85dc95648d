/*
 * Describes one product, with fields for catalogue, cart, order and return use, and keeps prices
 * as strings and most flags and counts as ints. The replaceKeyFromPropertyName array pairs each
 * field with a snake_case key. The nested GoodsActivity has its own table for the fields inside
 * the activity object. A few setters let callers change price, stock, sale flags, selection, order
 * identifiers and the spec grouping after the object is filled. Because the class is Serializable,
 * the nested activity is declared Serializable too.
 */
package com.welderex.yo.model;

import com.welderex.yo.entity.SPActivityItem;
import com.welderex.yo.entity.SPCommentTitleModel;
import com.welderex.yo.model.shop.SPPriceLadder;
import com.welderex.yo.model.shop.SPProductSpec;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 商品实体类
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPProduct implements SPModel,Serializable {
    private String goodsID;
    private String cartID;
    /**
     * storeId is an int here but a String in SPOrder, so comparing the two needs a conversion.
     */
    private int storeId;
    private String goodsName;
    private String goodsRemark;
    /**
     * goodsImg and imageThumlUrl are both paired with the key original_img below, so the table
     * lists no separate thumbnail key.
     */
    private String goodsImg;
    private String imageThumlUrl;
    private String video;
    /**
     * Prices are strings, not numbers, so arithmetic on them needs parsing first, and
     * Double.parseDouble throws on null or an empty string.
     */
    private String shopPrice;
    private String marketPrice;
    private String memberGoodsPrice;
    /**
     * Paired with the key distribut, which is spelled without the final e.
     */
    private String distribute;
    private String rateMoney;
    private String pointRate;
    /**
     * highRate and favorableRate are both paired with high_rate in the key table, so no
     * favorable_rate key is listed.
     */
    private String highRate;
    private String favorableRate;
    private int salesSum;
    private int virtualSalesSum;
    private int storeCount;
    private int cartMaxNum;
    private int goodsNum;
    /**
     * These snake_case fields keep the same spelling as their keys, unlike the camelCase fields
     * around them, so their getters and setters carry underscores too.
     */
    private int min_num;
    private int can_buy;
    private int can_buy_gift;
    private int is_on_sale;
    private int add_on_sale;
    private int cat_id3;
    private int isVirtual;
    private int isGift;
    private int exchangeIntegral;
    private int giveIntegral;
    private int source;
    private int promId;
    private int promType;
    private String activityIsOn;
    /**
     * A long, so it has room for a second or millisecond timestamp; the unit is not fixed on this
     * field, although GoodsActivity states seconds for its own times.
     */
    private long endTime;
    private int virtualNum;
    private int itemId;
    private int recId;
    private int returnId;
    private int isComment;
    private String orderID;
    private String orderSN;
    private String orderStatusCode;
    /**
     * Spec identifier and its readable name, both read-only; SPSpecPriceModel carries a similar
     * key and key_name pair for spec prices.
     */
    private String specKey;
    private String specKeyName;
    /**
     * select is paired with is_select and has a setter, while selecte is paired with selected and
     * is read-only; they are separate fields, so setting one leaves the other unchanged.
     */
    private int select;
    private int selecte;
    /**
     * recommends holds further SPProduct instances, each with its own recommends list, so a
     * product can carry a tree of products.
     */
    private GoodsActivity activity;
    private SPCommentTitleModel commentTitleModel;
    private List<SPProduct> recommends;
    private List<SPPriceLadder> priceLadderList;
    /**
     * specGroupMap has no pair in the key table, so it is set through setSpecGroupMap rather than
     * from a listed key; each map value lists the SPProductSpec entries under one string.
     */
    private Map<String,List<SPProductSpec>> specGroupMap;

    /**
     * 商品参与的活动（抢购/团购/优惠等），时间为秒
     */
    public static class GoodsActivity implements SPModel,Serializable {
        /**
         * promType and endTime repeat names of outer fields, but these belong to the activity
         * object and have their own keys, so they can differ from the outer values.
         */
        private int promType;
        private String promPrice;
        private int promStoreCount;
        /**
         * Having curTime alongside endTime lets a remaining time be taken as endTime minus
         * curTime; with curTime 1000 and endTime 1600 that is 600 seconds.
         */
        private long curTime;
        private long endTime;
        private List<SPActivityItem> datas;

        @Override
        public String[] replaceKeyFromPropertyName() {
            return new String[]{
                    "promType", "prom_type",
                    "promPrice", "prom_price",
                    "promStoreCount", "prom_store_count",
                    "curTime", "cur_time",
                    "endTime", "end_time",
                    "datas", "data"
            };
        }

        public int getPromType() {
            return promType;
        }

        public String getPromPrice() {
            return promPrice;
        }

        public int getPromStoreCount() {
            return promStoreCount;
        }

        public long getCurTime() {
            return curTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<SPActivityItem> getDatas() {
            return datas;
        }
    }

    /**
     * Flat array of pairs: even positions hold field names and odd positions the keys they are
     * paired with, so the length must stay even and a new field needs both entries, in that order.
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "goodsID", "goods_id",
                "cartID", "cart_id",
                "storeId", "store_id",
                "goodsName", "goods_name",
                "goodsRemark", "goods_remark",
                "goodsImg", "original_img",
                "imageThumlUrl", "original_img",
                "video", "video",
                "shopPrice", "shop_price",
                "marketPrice", "market_price",
                "memberGoodsPrice", "member_goods_price",
                "distribute", "distribut",
                "rateMoney", "rate_money",
                "pointRate", "point_rate",
                "highRate", "high_rate",
                "favorableRate", "high_rate",
                "salesSum", "sales_sum",
                "virtualSalesSum", "virtual_sales_sum",
                "storeCount", "store_count",
                "cartMaxNum", "cart_max_num",
                "goodsNum", "goods_num",
                "min_num", "min_num",
                "can_buy", "can_buy",
                "can_buy_gift", "can_buy_gift",
                "is_on_sale", "is_on_sale",
                "add_on_sale", "add_on_sale",
                "cat_id3", "cat_id3",
                "isVirtual", "is_virtual",
                "isGift", "is_gift",
                "exchangeIntegral", "exchange_integral",
                "giveIntegral", "give_integral",
                "source", "source",
                "promId", "prom_id",
                "promType", "prom_type",
                "activityIsOn", "activity_is_on",
                "endTime", "end_time",
                "virtualNum", "virtual_num",
                "itemId", "item_id",
                "recId", "rec_id",
                "returnId", "return_id",
                "isComment", "is_comment",
                "orderID", "order_id",
                "orderSN", "order_sn",
                "orderStatusCode", "order_status_code",
                "specKey", "spec_key",
                "specKeyName", "spec_key_name",
                "select", "is_select",
                "selecte", "selected",
                "activity", "activity",
                "commentTitleModel", "comment_statistics",
                "recommends", "recommend_goods",
                "priceLadderList", "price_ladder"
        };
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getCartID() {
        return cartID;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getImageThumlUrl() {
        return imageThumlUrl;
    }

    public String getVideo() {
        return video;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    /**
     * shopPrice can be replaced after the object is filled, so later reads return the new price
     * rather than the value from shop_price.
     */
    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMemberGoodsPrice() {
        return memberGoodsPrice;
    }

    public String getDistribute() {
        return distribute;
    }

    public String getRateMoney() {
        return rateMoney;
    }

    public String getPointRate() {
        return pointRate;
    }

    public String getHighRate() {
        return highRate;
    }

    public String getFavorableRate() {
        return favorableRate;
    }

    public int getSalesSum() {
        return salesSum;
    }

    public int getVirtualSalesSum() {
        return virtualSalesSum;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getCartMaxNum() {
        return cartMaxNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getMin_num() {
        return min_num;
    }

    public void setMin_num(int min_num) {
        this.min_num = min_num;
    }

    public int getCan_buy() {
        return can_buy;
    }

    public int getCan_buy_gift() {
        return can_buy_gift;
    }

    public int getIs_on_sale() {
        return is_on_sale;
    }

    public void setIs_on_sale(int is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public int getAdd_on_sale() {
        return add_on_sale;
    }

    public void setAdd_on_sale(int add_on_sale) {
        this.add_on_sale = add_on_sale;
    }

    public int getCat_id3() {
        return cat_id3;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public int getIsGift() {
        return isGift;
    }

    public int getExchangeIntegral() {
        return exchangeIntegral;
    }

    public int getGiveIntegral() {
        return giveIntegral;
    }

    public int getSource() {
        return source;
    }

    public int getPromId() {
        return promId;
    }

    public int getPromType() {
        return promType;
    }

    public String getActivityIsOn() {
        return activityIsOn;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getVirtualNum() {
        return virtualNum;
    }

    public int getItemId() {
        return itemId;
    }

    public int getRecId() {
        return recId;
    }

    public int getReturnId() {
        return returnId;
    }

    public int getIsComment() {
        return isComment;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public String getSpecKey() {
        return specKey;
    }

    public String getSpecKeyName() {
        return specKeyName;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public int getSelecte() {
        return selecte;
    }

    public GoodsActivity getActivity() {
        return activity;
    }

    public SPCommentTitleModel getCommentTitleModel() {
        return commentTitleModel;
    }

    public List<SPProduct> getRecommends() {
        return recommends;
    }

    public List<SPPriceLadder> getPriceLadderList() {
        return priceLadderList;
    }

    public Map<String,List<SPProductSpec>> getSpecGroupMap() {
        return specGroupMap;
    }

    /**
     * Stores the caller's map reference as given, so later changes the caller makes to that map
     * show through getSpecGroupMap.
     */
    public void setSpecGroupMap(Map<String,List<SPProductSpec>> specGroupMap) {
        this.specGroupMap = specGroupMap;
    }
}
