/*
 * Namespace for one message-center entry; type decides how the entry is handled, and status only
 * applies to cancellation requests.
 */
package com.example.fullenergy.bean;

/**
 * @desc: 消息中心 (user/homepage/messagecenter) 的一条消息
 */
public class CenterMsgResponse {

    public static class DataBean {
        /** 1 活动 (url), 2 卡包, 3 客服, 4 退车申请 */
        public static final int TYPE_URL = 1;
        public static final int TYPE_CARD = 2;
        public static final int TYPE_SERVICE = 3;
        public static final int TYPE_CANCEL_APPLY = 4;

        private String id;
        /**
         * Compare it against the TYPE_ constants; a value outside 1 to 4 matches none of them.
         */
        private int type;
        private String title;
        private String content;
        private String url;
        /**
         * An int, so a missing key reads as 0, which is the pending value.
         */
        private int status;        // 退车申请: 0 待处理, 1 已同意, 2 已拒绝
        private String created_at; // "yyyy-MM-dd HH:mm"

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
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

        public int getStatus() {
            return status;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
