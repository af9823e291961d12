package com.example.fullenergy.utils;

/**
 * 防止重复点击
 */
public class DoubleClick {
    private static final long INTERVAL = 1000;
    private static long lastClick;

    // true when the previous accepted click was less than 1 s ago
    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClick < INTERVAL && now >= lastClick) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
