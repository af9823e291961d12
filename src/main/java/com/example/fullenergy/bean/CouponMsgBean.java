/*
 * Read-only model of a promotional activity, with date-only start and end strings and a claim
 * flag.
 */
package com.example.fullenergy.bean;

/**
 * @desc: 活动 (user/homepage/couponactivity)
 */
public class CouponMsgBean {
    private String id;
    private String title;
    private String content;
    private String url;
    private String start_time; // "yyyy-MM-dd"
    private String end_time;
    /**
     * An int, so a missing key reads as 0, which means not claimed.
     */
    private int is_draw;       // 1 已领取

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getIs_draw() {
        return is_draw;
    }
}
