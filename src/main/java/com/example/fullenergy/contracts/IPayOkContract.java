/*
 * Pay-success contract: its only call checks for new coupons to show through the shared alert.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;

/**
 * @desc: 支付成功
 */

public interface IPayOkContract {
    interface IPayOkView extends ICouponAlertView {
    }

    abstract class IPayOkPresenter extends BasePresenter<IPayOkView> {
        public abstract void chooseCouponLists();
    }
}
