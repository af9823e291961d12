/*
 * Menu entry built on the client rather than parsed from JSON. The icon is fixed at construction,
 * while the name, visibility and badge fields can be changed later through setters.
 */
package com.example.fullenergy.bean;

/**
 * 个人中心的一个入口：图标（也作点击标识）、名称、角标提示；visibility 1 隐藏，0 显示
 */
public class MineYiQiBean {
    /**
     * Final, so the click identifier cannot change after construction.
     */
    private final int drawableRes;
    private String name;
    /**
     * Starts at 0, which means shown, until setVisibility changes it.
     */
    private int visibility;
    private boolean showRemind;
    private String remind;

    public MineYiQiBean(int drawableRes, String name) {
        this.drawableRes = drawableRes;
        this.name = name;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public boolean isShowRemind() {
        return showRemind;
    }

    public void setShowRemind(boolean showRemind) {
        this.showRemind = showRemind;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }
}
