/*
 * Read-only result of placing a 一网通 order: three string fields, each exposed by a getter, with no
 * setters or logic of their own.
 */
package com.example.fullenergy.bean;

/**
 * 一网通（招商银行）下单结果：交给银行的请求数据、H5 地址和本单的 order_id。
 */
public class YiWangTongBean {
    private String order_id;
    private String request_data;
    private String h5_url;

    public String getOrder_id() {
        return order_id;
    }

    public String getRequest_data() {
        return request_data;
    }

    public String getH5_url() {
        return h5_url;
    }
}
