/*
 * total counts every coupon of the requested status, so it can exceed lists.size() when results
 * come in pages.
 */
package com.example.fullenergy.bean;

import java.util.List;

/**
 * couponLists 的回答：本页的券和该类（可使用/已使用/已过期）券的总数。
 */
public class CouponResponse {
    private List<CouponBean> lists;
    private int total;

    public List<CouponBean> getLists() {
        return lists;
    }

    public int getTotal() {
        return total;
    }
}
