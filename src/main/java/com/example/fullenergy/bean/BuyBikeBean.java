/*
 * Read-only model of the purchase status, with a nested Row for the latest purchase; the field
 * names follow the server's snake_case keys.
 */
package com.example.fullenergy.bean;

/**
 * 买车状态（user/bindBusiness/checkBuyStatus）：sell 已买车数，row 最近一次购买，
 * bind_battery 绑定的电池号（""/"0" 未绑），effect_reward_time 绑电池得奖励的剩余秒数。
 */
public class BuyBikeBean {
    private int sell;
    private Row row;
    private String bind_battery;
    /**
     * Kept as a String even though it holds seconds, so callers must parse it before doing any
     * arithmetic.
     */
    private String effect_reward_time;

    public int getSell() {
        return sell;
    }

    public Row getRow() {
        return row;
    }

    public String getBind_battery() {
        return bind_battery;
    }

    public String getEffect_reward_time() {
        return effect_reward_time;
    }

    public static class Row {
        private String start_time;

        public String getStart_time() {
            return start_time;
        }
    }
}
