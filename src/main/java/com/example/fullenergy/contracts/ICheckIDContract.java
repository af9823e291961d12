/*
 * Identity verification status contract. Its view extends ICouponAlertView, so one presenter can
 * deliver both the status and newly issued coupons.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.bean.RenZhengBean;

/**
 * @desc: 身份认证状态
 */

public interface ICheckIDContract {
    interface IRenZhengView extends ICouponAlertView {
        void updateID(RenZhengBean bean);
    }

    abstract class IRenZhengPresenter extends BasePresenter<IRenZhengView> {
        /**
         * The result arrives as a RenZhengBean through updateID.
         */
        public abstract void checkID();

        public abstract void chooseCouponLists();
    }
}
