/*
 * Describes one order: buyer address, amounts, times, button flags, the goods and virtual-order
 * lists, and nested pre-sale, pickup, store and team founder data. Amounts and several times are
 * strings, while confirmTime and finishTime are longs. Each nested class carries its own key
 * table, and the outer table pairs every field except lifting and virtual with a snake_case key.
 * The class is Serializable, but shopOrderObj is transient, so it is lost when an order is
 * serialized and read back.
 */
package com.welderex.yo.model.order;

import com.welderex.yo.model.SPModel;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.shop.SPStore;
import com.welderex.yo.model.shop.SPTeamFounder;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单实体类（金额为字符串，时间为秒）
 * <p>
 * packageName：com.welderex.yo.model.order
 */
public class SPOrder implements SPModel,Serializable {
    private String orderID;
    private String orderSN;
    /**
     * storeId is a String here though SPProduct keeps it as an int, and shopId is a separate int
     * paired with shop_id.
     */
    private String storeId;
    private int shopId;
    private int payStatus;
    private int orderType; //4 预售 5 虚拟
    private int giftOrderState;
    private int returnStatus;
    private String orderStatusDesc;
    private String orderStatusCode;
    private String consignee;
    private String mobile;
    private String addressRegion;
    private String address;
    private String payName;
    private String userNote;
    private String shippingName;
    /**
     * All money values are strings, so any arithmetic between them, such as comparing paidMoney
     * with orderAmount, needs parsing first, and Double.parseDouble throws on null or empty text.
     */
    private String goodsPrice;
    private String shippingPrice;
    private String couponPrice;
    private String integralMoney;
    private String orderPromAmount;
    private String userMoney;
    private String orderAmount;
    private String totalAmount;
    private String paidMoney;
    private String invoiceTitle;
    private String taxpayer;
    /**
     * addTime is a string while confirmTime and finishTime are longs, so the three need different
     * handling when formatted.
     */
    private String addTime;
    private long confirmTime;
    private String shippingTime; //未发货时为 null
    private long finishTime;
    private String wxQr;
    /**
     * Top-level button flags paired with pay_btn, cancel_btn and the like; Buttom holds a second
     * set under its own keys, so the two sets can disagree, and a caller has to choose which one
     * to read.
     */
    private int payBtn;
    private int cancelBtn; //1 取消 2 申请退款
    private int receiveBtn;
    private int shippingBtn;
    private int cancelInfoBtn;
    private int payTailBtn;
    /**
     * transient: Java serialization skips this JSONObject, so after an order is written to a
     * stream and read back it is null, even though the key table pairs it with shop_order.
     */
    private transient JSONObject shopOrderObj;
    /**
     * products reuses SPProduct, whose key table also covers order fields such as order_id and
     * order_status_code.
     */
    private List<SPProduct> products;
    /**
     * Paired with the singular key vrorder.
     */
    private List<SPVrorder> vrorders;
    /**
     * The field and its key are both spelled buttom, so renaming the field means keeping the key
     * buttom in the table.
     */
    private Buttom buttom;
    private PreSell preSell;
    private LiftingOrder liftingOrder;
    private LiftingAddress liftingAddress;
    private SPStore store;
    private SPTeamFounder founder;
    /**
     * lifting and virtual are not in the key table, so they are set through setLifting and
     * setVirtual rather than from a key.
     */
    private boolean lifting;
    private boolean virtual;

    /**
     * 订单操作按钮（1 显示）
     */
    public static class Buttom implements SPModel,Serializable {
        /**
         * cancelBtn here shares the key name cancel_btn with the outer field but sits inside the
         * buttom object, so its value is independent.
         */
        private int invoiceBtn;
        private int cancelBtn;
        private int delBtn;
        private int shippingBtn;
        private int receiveBtn;
        private int payBtn;

        @Override
        public String[] replaceKeyFromPropertyName() {
            return new String[]{
                    "invoiceBtn", "invoice_btn",
                    "cancelBtn", "cancel_btn",
                    "delBtn", "del_btn",
                    "shippingBtn", "shipping_btn",
                    "receiveBtn", "receive_btn",
                    "payBtn", "pay_btn"
            };
        }

        public int getInvoiceBtn() {
            return invoiceBtn;
        }

        public int getCancelBtn() {
            return cancelBtn;
        }

        public int getDelBtn() {
            return delBtn;
        }

        public int getShippingBtn() {
            return shippingBtn;
        }

        public int getReceiveBtn() {
            return receiveBtn;
        }

        public int getPayBtn() {
            return payBtn;
        }
    }

    /**
     * 预售信息
     */
    public static class PreSell implements SPModel,Serializable {
        private String isFinished; //2 付尾款中 3 已结束
        /**
         * payEndTime is a string, unlike the long times of the outer order.
         */
        private String payEndTime;
        private String deliveryTimeDesc;
        private String depositPrice;

        @Override
        public String[] replaceKeyFromPropertyName() {
            return new String[]{
                    "isFinished", "is_finished",
                    "payEndTime", "pay_end_time",
                    "deliveryTimeDesc", "delivery_time_desc",
                    "depositPrice", "deposit_price"
            };
        }

        public String getIsFinished() {
            return isFinished;
        }

        public String getPayEndTime() {
            return payEndTime;
        }

        public String getDeliveryTimeDesc() {
            return deliveryTimeDesc;
        }

        public String getDepositPrice() {
            return depositPrice;
        }
    }

    /**
     * 自提信息
     */
    public static class LiftingOrder implements SPModel,Serializable {
        /**
         * Both values are strings, so isWriteOff has to be compared as text rather than as a
         * number.
         */
        private String isWriteOff;
        private String takeTime;

        @Override
        public String[] replaceKeyFromPropertyName() {
            return new String[]{
                    "isWriteOff", "is_write_off",
                    "takeTime", "take_time"
            };
        }

        public String getIsWriteOff() {
            return isWriteOff;
        }

        public String getTakeTime() {
            return takeTime;
        }
    }

    /**
     * 自提点
     */
    public static class LiftingAddress implements SPModel,Serializable {
        private String shopName;
        private String shopAddress;
        private String shopPhone;

        @Override
        public String[] replaceKeyFromPropertyName() {
            return new String[]{
                    "shopName", "shop_name",
                    "shopAddress", "shop_address",
                    "shopPhone", "shop_phone"
            };
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopPhone() {
            return shopPhone;
        }
    }

    /**
     * Pairs field names at even positions with keys at odd positions, so the length must stay
     * even; nested objects such as buttom and pre_sell appear here only under their outer key, and
     * their inner fields are in the nested tables.
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "orderID", "order_id",
                "orderSN", "order_sn",
                "storeId", "store_id",
                "shopId", "shop_id",
                "payStatus", "pay_status",
                "orderType", "order_type",
                "giftOrderState", "gift_order_state",
                "returnStatus", "return_status",
                "orderStatusDesc", "order_status_desc",
                "orderStatusCode", "order_status_code",
                "consignee", "consignee",
                "mobile", "mobile",
                "addressRegion", "address_region",
                "address", "address",
                "payName", "pay_name",
                "userNote", "user_note",
                "shippingName", "shipping_name",
                "goodsPrice", "goods_price",
                "shippingPrice", "shipping_price",
                "couponPrice", "coupon_price",
                "integralMoney", "integral_money",
                "orderPromAmount", "order_prom_amount",
                "userMoney", "user_money",
                "orderAmount", "order_amount",
                "totalAmount", "total_amount",
                "paidMoney", "paid_money",
                "invoiceTitle", "invoice_title",
                "taxpayer", "taxpayer",
                "addTime", "add_time",
                "confirmTime", "confirm_time",
                "shippingTime", "shipping_time",
                "finishTime", "finish_time",
                "wxQr", "wx_qr",
                "payBtn", "pay_btn",
                "cancelBtn", "cancel_btn",
                "receiveBtn", "receive_btn",
                "shippingBtn", "shipping_btn",
                "cancelInfoBtn", "cancel_info_btn",
                "payTailBtn", "pay_tail_btn",
                "shopOrderObj", "shop_order",
                "products", "goods_list",
                "vrorders", "vrorder",
                "buttom", "buttom",
                "preSell", "pre_sell",
                "liftingOrder", "lifting_order",
                "liftingAddress", "lifting_address",
                "store", "store",
                "founder", "founder"
        };
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public String getStoreId() {
        return storeId;
    }

    public int getShopId() {
        return shopId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getGiftOrderState() {
        return giftOrderState;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    /**
     * orderStatusDesc can be replaced after filling, so the text read later can differ from
     * order_status_desc.
     */
    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddressRegion() {
        return addressRegion;
    }

    public String getAddress() {
        return address;
    }

    public String getPayName() {
        return payName;
    }

    public String getUserNote() {
        return userNote;
    }

    public String getShippingName() {
        return shippingName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getShippingPrice() {
        return shippingPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getIntegralMoney() {
        return integralMoney;
    }

    public String getOrderPromAmount() {
        return orderPromAmount;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    /**
     * orderAmount can be overwritten, so later reads return the new string.
     */
    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getTaxpayer() {
        return taxpayer;
    }

    public String getAddTime() {
        return addTime;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public String getWxQr() {
        return wxQr;
    }

    public int getPayBtn() {
        return payBtn;
    }

    public int getCancelBtn() {
        return cancelBtn;
    }

    public int getReceiveBtn() {
        return receiveBtn;
    }

    public int getShippingBtn() {
        return shippingBtn;
    }

    public int getCancelInfoBtn() {
        return cancelInfoBtn;
    }

    public int getPayTailBtn() {
        return payTailBtn;
    }

    /**
     * Returns the stored JSONObject itself, so changes made through it alter this order's object.
     */
    public JSONObject getShopOrderObj() {
        return shopOrderObj;
    }

    public List<SPProduct> getProducts() {
        return products;
    }

    public List<SPVrorder> getVrorders() {
        return vrorders;
    }

    public Buttom getButtom() {
        return buttom;
    }

    public PreSell getPreSell() {
        return preSell;
    }

    public LiftingOrder getLiftingOrder() {
        return liftingOrder;
    }

    public LiftingAddress getLiftingAddress() {
        return liftingAddress;
    }

    public SPStore getStore() {
        return store;
    }

    public SPTeamFounder getFounder() {
        return founder;
    }

    public void setLifting(boolean lifting) {
        this.lifting = lifting;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    /**
     * Joins addressRegion and address with no separator, so region R and street S give RS; if
     * either is null, Java string concatenation inserts the text null, and R plus null gives
     * Rnull.
     */
    public String getTotalAddress() {
        return addressRegion + address;
    }
}
