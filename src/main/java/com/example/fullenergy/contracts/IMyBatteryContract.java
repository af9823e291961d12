/*
 * My battery contract. It loads user info to show the bound battery, and through ICouponAlertView
 * it can also show new coupons.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.bean.UserInfoBean;

/**
 * @desc: 我的电池
 */

public interface IMyBatteryContract {
    interface IMyBatteryView extends ICouponAlertView {
        void updateBattery(UserInfoBean.BindBatteryBean bindBatteryBean);
    }

    abstract class IMyBatteryPresenter extends BasePresenter<IMyBatteryView> {
        /**
         * Only the BindBatteryBean part of the user info reaches the view.
         */
        public abstract void getUserInfo();

        public abstract void chooseCouponLists();
    }
}
