/*
 * Contract for the activity tab of the message centre. The presenter is bound to IActivityView
 * through BasePresenter, and getActivityList's results come back as CouponMsgBean items.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CouponMsgBean;

import java.util.List;

/**
 * @desc: 消息中心 - 活动
 */

public interface IActivityContract {
    interface IActivityView extends BaseView {
        /**
         * Receives the list to show, typed as CouponMsgBean rather than a message bean.
         */
        void updateActivityList(List<CouponMsgBean> list);
    }

    abstract class IActivityPresenter extends BasePresenter<IActivityView> {
        public abstract void getActivityList();
    }
}
