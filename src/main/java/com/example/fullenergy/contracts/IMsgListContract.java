package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.MsgMsgBean;

import java.util.List;

/**
 * @desc: 消息中心 - 消息
 */

public interface IMsgListContract {
    interface IMsgListView extends BaseView {
        /**
         * Receives every page loaded so far, not only the newest one.
         */
        void updateMsgList(List<MsgMsgBean> list);
    }

    abstract class IMsgListPresenter extends BasePresenter<IMsgListView> {
        public abstract void getMsgList(int page);

        public abstract void getMoreMsgList();
    }
}
