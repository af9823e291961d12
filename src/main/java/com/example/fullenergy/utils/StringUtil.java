/*
 * Masks phone numbers, tests for all-digit text and puts tabs after digits.
 */
package com.example.fullenergy.utils;

/**
 * 字符串小工具。
 */
public class StringUtil {
    // 手机号中间四位打星：13812345678 -> 138****5678；空或过短原样返回
    public static String addStarMobile(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return mobile == null ? "" : mobile;
        }
        // Seven characters is the shortest input that gets masked: "1234567" gives "123****4567".
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    // 非空且只含数字
    public static boolean isNumeric(String s) {
        // Only ASCII digits count, and an empty string gives false.
        return s != null && s.matches("[0-9]+");
    }

    // 每个数字后加一个制表符：123 -> "1\t2\t3\t"
    public static String addTabAfterDigit(String s) {
        if (s == null) {
            return "";
        }
        return s.replaceAll("([0-9])", "$1\t");
    }
}
