/*
 * Immutable event carrying two boolean flags, both fixed by the constructor; receivers read them
 * through the two getters and cannot change them.
 */
package com.example.fullenergy.eventbus;

/**
 * 回到当前位置
 */
public class BackLocationEvent {
    private final boolean back;
    private final boolean fromNotify; // 从通知栏返回时为 true

    public BackLocationEvent(boolean back, boolean fromNotify) {
        this.back = back;
        this.fromNotify = fromNotify;
    }

    public boolean isBack() {
        return back;
    }

    public boolean isFromNotify() {
        return fromNotify;
    }
}
