package com.example.fullenergy.utils;

import com.tencent.mmkv.MMKV;

/**
 * 提醒是否可以再次显示
 */
public class CheckTimeUtil {

    /**
     * The key holds the (server-corrected) time the reminder was last closed, 0 if never. The
     * reminder shows again when it was never closed or was closed on an earlier day.
     */
    public static boolean checkShowResult(String key) {
        long closed = SharedPrefUtil.getLong(key, 0);
        if (closed == 0) return true;
        long now = System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("CheckTime", 0);
        return !DateUtil.getYMDTime(closed).equals(DateUtil.getYMDTime(now));
    }
}
