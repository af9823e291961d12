/*
 * Login response model. is_set_pwd is an int, so a missing key reads as 0, meaning no password is
 * set.
 */
package com.example.fullenergy.bean;

/**
 * 登录结果：token、手机号，is_set_pwd 为 1 表示已设置登录密码
 */
public class LoginBean {
    private String token;
    private String mobile;
    private int is_set_pwd;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIs_set_pwd() {
        return is_set_pwd;
    }
}
