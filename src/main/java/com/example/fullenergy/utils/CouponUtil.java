/*
 * Picks out new coupons and turns a coupon's type and its comma-separated coupon_use values into a
 * usability check, the payable price and display text. Every number comes from use(), which yields
 * 0 for a missing or unparsable entry. Text methods fall back to the day-count wording for any
 * type other than "1" or "2".
 */
package com.example.fullenergy.utils;

import com.example.fullenergy.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券的筛选与显示文字。coupon_use: 类型 "1" 为 "满,减"，"2" 首项为折数，"3" 为天数。
 */
public class CouponUtil {

    /**
     * 新到的券（is_new == 1），用于新券提醒；没有时返回 null。
     */
    public static List<CouponBean> checkCouponList(List<CouponBean> list) {
        if (list == null) {
            return null;
        }
        List<CouponBean> news = new ArrayList<>();
        for (CouponBean bean : list) {
            if (bean.getIs_new() == 1) {
                news.add(bean);
            }
        }
        // An empty result becomes null, the same as a null input.
        return news.isEmpty() ? null : news;
    }

    /** 与 CouponSelectActivity 相同的规则：本价格能否用这张券（只有类型 1、2 可用于购卡）。 */
    public static boolean isUsable(float price, CouponBean bean) {
        if ("1".equals(bean.getCoupon_type())) {
            // Example: type 1 with "50,10" is usable at price 60 but not at 40.
            return use(bean, 0) <= price;
        }
        // Example: type 2 with "9" at price 0.01 leaves 0.001, below 0.01, so it is not usable;
        // any other type is never usable.
        return "2".equals(bean.getCoupon_type()) && price - price * use(bean, 0) / 10 >= 0.01;
    }

    /** 用券后的应付金额，最少 0.01 元；券不适用时为原价。 */
    public static float payPrice(float price, CouponBean bean) {
        if (bean == null) {
            return price;
        }
        float pay = price;
        if ("1".equals(bean.getCoupon_type()) && price >= use(bean, 0)) {
            // Type 1 subtracts the second value only when the first is reached: "50,10" at 60 pays
            // 50, and at 40 pays 40.
            pay = price - use(bean, 1);
        } else if ("2".equals(bean.getCoupon_type())) {
            // Type 2 takes the first value in tenths: "8.5" at 30 pays 25.5.
            pay = price * use(bean, 0) / 10;
        }
        // Rounds to cents, then raises anything lower to 0.01.
        return Math.max(0.01f, Math.round(pay * 100) / 100f);
    }

    /** 券面额：如 "¥10"、"9折"、"30天"。 */
    public static String amountText(CouponBean bean) {
        // String.valueOf turns a null type into "null", which falls to the default branch.
        switch (String.valueOf(bean.getCoupon_type())) {
            case "1":
                return "¥" + trim(use(bean, 1));
            case "2":
                return trim(use(bean, 0)) + "折";
            default:
                return trim(use(bean, 0)) + "天";
        }
    }

    /** 使用条件。 */
    public static String ruleText(CouponBean bean) {
        switch (String.valueOf(bean.getCoupon_type())) {
            case "1":
                return "满" + trim(use(bean, 0)) + "元可用";
            case "2":
                return "购卡打" + trim(use(bean, 0)) + "折";
            default:
                return "兑换" + trim(use(bean, 0)) + "天换电卡";
        }
    }

    /** 有效期，如 "2024-01-01 至 2024-02-01"。 */
    public static String validText(CouponBean bean) {
        return "有效期：" + day(bean.getStart_time()) + " 至 " + day(bean.getEnd_time());
    }

    public static String trim(float value) {
        // Drops a zero fraction: 10.0 gives "10", and 8.5 gives "8.5".
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static float use(CouponBean bean, int index) {
        // A null coupon_use becomes "null", fails to parse and yields 0.
        String[] parts = String.valueOf(bean.getCoupon_use()).split(",");
        try {
            return index < parts.length ? Float.parseFloat(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String day(String seconds) {
        try {
            // The field holds seconds, hence the factor of 1000; null or non-numeric text gives an
            // empty string.
            return DateUtil.getYMDTime(Long.parseLong(seconds) * 1000);
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
