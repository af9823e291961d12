/*
 * Coupon picker contract used while placing an order. The presenter loads the coupons, and the
 * view replaces its list through updateCouponList.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CouponBean;

import java.util.List;

/**
 * @desc: 下单时选择优惠券
 */

public interface ICouponSelectContract {
    interface ICouponSelectView extends BaseView {
        void updateCouponList(List<CouponBean> couponlist);
    }

    abstract class ICouponSelectPresenter extends BasePresenter<ICouponSelectView> {
        /**
         * Takes no price, unlike the pay contract's chooseCouponLists, which filters by price.
         */
        public abstract void chooseCouponLists();
    }
}
