/*
 * Immutable event object carrying one boolean flag, fixed in the constructor and read back through
 * its getter.
 */
package com.example.fullenergy.eventbus;

/**
 * 一键导航
 */
public class AutoNavEvent {
    private final boolean getNav;

    public AutoNavEvent(boolean getNav) {
        this.getNav = getNav;
    }

    public boolean isGetNav() {
        return getNav;
    }
}
