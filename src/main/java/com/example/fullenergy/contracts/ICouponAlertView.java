/*
 * Shared view callback for new coupons. Any view that extends it can receive a coupon list from
 * its presenter's chooseCouponLists.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CouponBean;

import java.util.List;

/**
 * @desc: 新优惠券提醒（我的电池、实名结果、卡包、支付成功共用）
 */

public interface ICouponAlertView extends BaseView {
    void showCouponAlert(List<CouponBean> coupons);
}
