/*
 * Activity message contract, with paging and a per-message action. getMsgList sets the page,
 * getMoreMsgList continues from it, and dealBack sends a status for one message.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CenterMsgResponse;

import java.util.List;

/**
 * @desc: 活动消息
 */

public interface IMsgRecordContract {
    interface IMsgRecordView extends BaseView {
        /**
         * Receives every page loaded so far, not only the newest one.
         */
        void updateMsgRecord(List<CenterMsgResponse.DataBean> list);
    }

    abstract class IMsgRecordPresenter extends BasePresenter<IMsgRecordView> {
        /**
         * page sets where loading restarts; a later getMoreMsgList continues from it.
         */
        public abstract void getMsgList(int page);

        /**
         * Has no page argument, so the presenter keeps the page count itself.
         */
        public abstract void getMoreMsgList();

        /**
         * status is an int passed through as is for the message with this id.
         */
        public abstract void dealBack(String id, int status);
    }
}
