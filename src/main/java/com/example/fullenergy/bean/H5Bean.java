/*
 * Read-only model of the JSON a web page passes over the JavaScript bridge. The share switches are
 * ints, so a key the page omits reads as 0, which is neither the hide value 2 nor the show value
 * 1.
 */
package com.example.fullenergy.bean;

/**
 * 活动网页经 JS 传来的内容：领券 id 与分享设置（share_type 2 不分享；朋友圈/好友 1 显示）
 */
public class H5Bean {
    private String couponid;
    private int share_type;
    private int share_circleoffriends_type;
    private int share_friends_type;
    private String share_title;
    private String share_content;
    private String share_img;

    public String getCouponid() {
        return couponid;
    }

    public int getShare_type() {
        return share_type;
    }

    public int getShare_circleoffriends_type() {
        return share_circleoffriends_type;
    }

    public int getShare_friends_type() {
        return share_friends_type;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img() {
        return share_img;
    }
}
