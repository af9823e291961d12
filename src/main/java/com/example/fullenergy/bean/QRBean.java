/*
 * data holds the payload as a string, and its meaning depends on type.
 */
package com.example.fullenergy.bean;

/**
 * @desc: 扫码结果 {"type":..,"data":".."}：type 0 登录码，1 离线换电码
 */
public class QRBean {
    private int type;
    private String data;

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
