/*
 * Coupon model that is Serializable, so it can travel in a Bundle. The server fields are
 * read-only, while selected and unableReason hold list-screen state.
 */
package com.example.fullenergy.bean;

import java.io.Serializable;

/**
 * 优惠券。coupon_type "1" 满减（coupon_use "满,减"），"2" 折扣（coupon_use 首项为折数），
 * "3" 兑换卡（coupon_use 为天数）。status 2 = 未到可使用时间；时间为秒。
 * selected / unableReason 只在客户端用。
 */
public class CouponBean implements Serializable {
    private String id;
    private String coupon_name;
    private String coupon_type;
    /**
     * For type "1", "100,20" splits on the comma into a threshold of 100 and a reduction of 20.
     */
    private String coupon_use;
    private int status;
    private String start_time;
    private String end_time;
    private int is_new;
    /**
     * Not transient, so it is kept when the object is serialized.
     */
    private boolean selected;
    private String unableReason;

    public String getId() {
        return id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public String getCoupon_use() {
        return coupon_use;
    }

    public int getStatus() {
        return status;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getIs_new() {
        return is_new;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUnableReason() {
        return unableReason;
    }

    public void setUnableReason(String unableReason) {
        this.unableReason = unableReason;
    }
}
