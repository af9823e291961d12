/*
 * A single int flag, so a missing key reads as 0, which means buy directly.
 */
package com.example.fullenergy.bean;

/**
 * 买车前的解绑提醒（user/bindBusiness/remindUntie）：remind_flag 0 直接买，1 已绑电池先提醒。
 */
public class RemindBean {
    private int remind_flag;

    public int getRemind_flag() {
        return remind_flag;
    }
}
