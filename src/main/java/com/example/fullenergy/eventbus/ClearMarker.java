/*
 * Immutable event object holding a single logout flag, fixed at construction and only read
 * afterwards.
 */
package com.example.fullenergy.eventbus;

/**
 * 退出登录，清除地图marker
 */
public class ClearMarker {
    private final boolean logout;

    public ClearMarker(boolean logout) {
        this.logout = logout;
    }

    public boolean isLogout() {
        return logout;
    }
}
