/*
 * Gson model of one after-sale record: type and status codes, amounts, reason, photos, return
 * address, delivery, and the order line it refers to. Some JSON keys are renamed through
 * SerializedName, while others keep their snake-case names. All fields are read only through
 * getters.
 */
package com.welderex.yo.activity_new.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 售后记录：type 0 仅退款 1 退货退款；status -2 取消 -1 拒绝 0 待审核 1 通过 2 已发货 3 已收货 4 换货完成 5 退款完成
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class ReturnOrderBean {
    private int type;
    /**
     * status can be negative. A missing int defaults to 0, which looks the same as a real 0 code.
     */
    private int status;
    private int order_status;
    private int is_receive;
    @SerializedName("operate_note")
    private String operateNote;
    private String remark;
    /**
     * Held as a long number, whereas addtime is kept as a string.
     */
    @SerializedName("refund_time")
    private long refundTime;
    @SerializedName("refund_money")
    private String totalMoney;
    @SerializedName("refund_integral")
    private String refundIntegral;
    @SerializedName("pay_money")
    private String payMoney;
    private String addtime;
    private String reason;
    private String reason_code;
    private String describe;
    private String return_order_sn;
    private String order_sn;
    /**
     * Image urls as plain strings, and null when the key is absent.
     */
    private List<String> imgs;
    private String rec_consignee;
    private String rec_mobile;
    private String address;
    /**
     * Delivery details as their own nested bean, and null when the key is absent.
     */
    private DeliveryBean delivery;
    private int rec_id;
    private int order_id;
    /**
     * goods_id is a string here, while GoodsBean and RefundDetailBean hold it as an int.
     */
    private String goods_id;
    private String spec_key;
    private int goods_num;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public String getOperateNote() {
        return operateNote;
    }

    public String getRemark() {
        return remark;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getRefundIntegral() {
        return refundIntegral;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getReason() {
        return reason;
    }

    public String getReason_code() {
        return reason_code;
    }

    public String getDescribe() {
        return describe;
    }

    public String getReturn_order_sn() {
        return return_order_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getRec_consignee() {
        return rec_consignee;
    }

    public String getRec_mobile() {
        return rec_mobile;
    }

    public String getAddress() {
        return address;
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public int getRec_id() {
        return rec_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getSpec_key() {
        return spec_key;
    }

    public int getGoods_num() {
        return goods_num;
    }
}
