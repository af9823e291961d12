package com.example.fullenergy.bean;

/**
 * @desc: 服务器时间
 */
public class SysTimeBean {
    private long time; // 服务器当前时间，毫秒 (ms since 1970-01-01 UTC)

    public long getTime() {
        return time;
    }
}
