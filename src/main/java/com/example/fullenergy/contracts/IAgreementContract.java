package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 协议 / 活动网页
 */

public interface IAgreementContract {
    interface IAgreementView extends BaseView {
    }

    abstract class IAgreementPresenter extends BasePresenter<IAgreementView> {
        /**
         * Claims the coupon of the activity; the result is only shown as a message.
         */
        public abstract void getCoupon(String activityId);
    }
}
