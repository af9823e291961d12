/*
 * Holds one token string from the authorization response, with a getter only.
 */
package com.example.fullenergy.bean;

/**
 * 微信授权码换得的 token，用于登录或绑定手机号
 */
public class LoginWxBean {
    private String wx_token;

    public String getWx_token() {
        return wx_token;
    }
}
