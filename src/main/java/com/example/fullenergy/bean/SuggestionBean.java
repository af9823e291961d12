/*
 * Feedback category model. selected is transient, so it is left out of serialization and starts
 * false on every new object.
 */
package com.example.fullenergy.bean;

/**
 * 反馈类型；selected 只在客户端使用（单选）
 */
public class SuggestionBean {
    private String id;
    private String name;
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
