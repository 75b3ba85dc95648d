/*
 * Holds one parcel's tracking data. The carrier name and waybill number sit in delivery, and the
 * tracking events sit under data.data as a list of time and context pairs. The nesting mirrors a
 * JSON object whose data key itself holds a data array.
 */
package com.welderex.yo.activity_new.entity;

import java.util.List;

/**
 * 单个包裹的物流信息
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class ShipDetailBean {
    private DeliveryBean delivery;
    private DataBeanX data;

    public static class DeliveryBean {
        private String shipping_name;
        private String invoice_no;

        public String getShipping_name() {
            return shipping_name;
        }

        public String getInvoice_no() {
            return invoice_no;
        }
    }

    /**
     * A wrapper whose only field is the event list, so reaching the events takes
     * getData().getData().
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public static class DataBean {
            private String time;
            private String context;

            public String getTime() {
                return time;
            }

            public String getContext() {
                return context;
            }
        }

        public List<DataBean> getData() {
            return data;
        }
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public DataBeanX getData() {
        return data;
    }
}
