/*
 * Immutable event that carries one code string from sender to receiver; nothing here checks it, so
 * it may be null.
 */
package com.example.fullenergy.eventbus;

/**
 * 微信授权返回的code
 */
public class WxLoginEvent {
    private final String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
