/*
 * Payment order model whose fields feed a payment request, with every value kept as the string
 * received.
 */
package com.example.fullenergy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单结果：PayReq 的各项和本单的 order_id。
 */
public class WeChatPayBean {
    private String order_id;
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrder_id() {
        return order_id;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
