/*
 * Battery binding contract. One presenter call, bindBar, can end in any of three success callbacks
 * on the view, depending on whether the bind comes with a task prompt or a coupon.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 绑定电池
 */

public interface IBatteryBindContract {
    interface IBatteryBindView extends BaseView {
        // 绑定成功
        void scanSuccess(String barId);

        // 绑定成功，附带活动提示（Show_Dialog）
        void scanSuccessWithTask(String task, String barId);

        // 绑定成功，送了优惠券（Show_Coupon_Alert）
        void scanSuccessWithCoupon(String couponDialogPrompt, String batteryId);
    }

    abstract class IBatteryBindPresenter extends BasePresenter<IBatteryBindView> {
        /**
         * The barId passed here is the id handed back in scanSuccess and scanSuccessWithTask.
         */
        public abstract void bindBar(String barId);
    }
}
