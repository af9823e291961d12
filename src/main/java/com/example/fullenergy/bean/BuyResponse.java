/*
 * The outer class only serves as a namespace: all the data sits in the nested DataBean, so list
 * parsing targets BuyResponse.DataBean.
 */
package com.example.fullenergy.bean;

/**
 * 买车/租车订单（user/myResource/orderLists 的列表项是 DataBean）。
 */
public class BuyResponse {

    /**
     * Static, so it can be created without an enclosing BuyResponse instance.
     */
    public static class DataBean {
        private String order_no;
        private String type;          // "1" 买车，"3" 租车
        private String business_name;
        private String start_time;    // yyyy-MM-dd HH:mm:ss

        public String getOrder_no() {
            return order_no;
        }

        public String getType() {
            return type;
        }

        public String getBusiness_name() {
            return business_name;
        }

        public String getStart_time() {
            return start_time;
        }
    }
}
