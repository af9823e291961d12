/*
 * Read-only model; test card_id for null to tell whether verification is done.
 */
package com.example.fullenergy.bean;

/**
 * 已认证的身份证信息；未认证时 card_id 为 null。
 */
public class RenZhengBean {
    private String realaname;
    private String card_id;

    public String getRealaname() {
        return realaname;
    }

    public String getCard_id() {
        return card_id;
    }
}
