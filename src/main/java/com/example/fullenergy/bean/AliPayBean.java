/*
 * Holds the two values of a payment order response, with getters only.
 */
package com.example.fullenergy.bean;

/**
 * 支付宝下单结果：交给 PayTask.payV2 的订单串和本单的 order_id。
 */
public class AliPayBean {
    private String order_id;
    private String order_string;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_string() {
        return order_string;
    }
}
