/*
 * Gson model of an order split into packages: counts of sent and total items plus one ListBean per
 * package. Each ListBean holds the courier, tracking number, latest tracking text, item count and
 * product images.
 */
package com.welderex.yo.activity_new.entity;

import java.util.List;

/**
 * 订单的多个包裹
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class MultipleShipBean {
    /**
     * Both counts default to 0 when their keys are absent.
     */
    private int send_num;
    private int total_num;
    private List<ListBean> list;

    public static class ListBean {
        private int id;
        private String shipping_name;
        /**
         * The tracking number is a string, so leading zeros and letters are kept as received.
         */
        private String invoice_no;
        private String last_info;
        private int goods_num;
        private List<ImgBean> img;

        /**
         * Each image entry carries only a goods id.
         */
        public static class ImgBean {
            private int goods_id;

            public int getGoods_id() {
                return goods_id;
            }
        }

        public int getId() {
            return id;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getInvoice_no() {
            return invoice_no;
        }

        public String getLast_info() {
            return last_info;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public List<ImgBean> getImg() {
            return img;
        }
    }

    public int getSend_num() {
        return send_num;
    }

    public int getTotal_num() {
        return total_num;
    }

    public List<ListBean> getList() {
        return list;
    }
}
