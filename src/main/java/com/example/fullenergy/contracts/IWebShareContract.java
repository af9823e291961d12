/*
 * Contract for claiming a coupon from an activity web page.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CouponBean;

import java.util.List;

/**
 * @desc: 活动网页（分享、领券）
 */

public interface IWebShareContract {
    interface IView extends BaseView {
        void showDrawSuccess(List<CouponBean> list);

        /**
         * msg is the text to show the user.
         */
        void showDrawFail(String msg);
    }

    abstract class IPresenter extends BasePresenter<IView> {
        // 领取活动优惠券
        public abstract void getCoupon(String couponId);
    }
}
