/*
 * Read-only holder for the WeChat binding flag and nickname, exposed through two getters and no
 * setters.
 */
package com.example.fullenergy.bean;

/**
 * 微信绑定信息：bind_weChat 1 已绑定（nickname 为微信昵称），2 未绑定
 */
public class WxInfoBean {
    private int bind_weChat;
    private String nickname;

    public int getBind_weChat() {
        return bind_weChat;
    }

    public String getNickname() {
        return nickname;
    }
}
