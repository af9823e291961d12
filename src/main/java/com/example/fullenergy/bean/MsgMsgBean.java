/*
 * Read-only message model. Check url for null or empty before trying to open it.
 */
package com.example.fullenergy.bean;

/**
 * @desc: 消息 (user/homepage/messagecenter)
 */
public class MsgMsgBean {
    private String id;
    private String title;
    private String content;
    private String url;        // 可为空
    private String created_at; // "yyyy-MM-dd HH:mm"

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getCreated_at() {
        return created_at;
    }
}
