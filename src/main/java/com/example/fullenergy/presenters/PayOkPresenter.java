/*
 * Hands the coupon lookup to CouponAlertRequest with this view and registers what it returns.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.contracts.IPayOkContract;

/**
 * 支付成功页：像 BuyBikePresenter 一样取可用券（flag 1），有新券才提醒。
 */
public class PayOkPresenter extends IPayOkContract.IPayOkPresenter {
    @Override
    public void chooseCouponLists() {
        addSubscribe(CouponAlertRequest.chooseCouponLists(view));
    }
}
