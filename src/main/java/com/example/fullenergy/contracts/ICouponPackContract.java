package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CouponBean;

import java.util.List;

/**
 * @desc: 我的优惠券（type 1 可使用，2 已使用，3 已过期）
 */

public interface ICouponPackContract {
    interface ICouponPackView extends BaseView {
        /**
         * datas is the whole list loaded so far for this type; total counts all coupons of it.
         */
        void updateData(int type, List<CouponBean> datas, int total);
    }

    abstract class ICouponPackPresenter extends BasePresenter<ICouponPackView> {
        public abstract void getCouponList(int type, int page);

        public abstract void getMoreCouponList(int type);

        public abstract void useTimeDelayCoupon(String couponId);
    }
}
