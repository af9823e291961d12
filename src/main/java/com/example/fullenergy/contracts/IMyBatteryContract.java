package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.UserInfoBean;

import java.util.List;

/**
 * @desc: 我的电池
 */

public interface IMyBatteryContract {
    interface IMyBatteryView extends BaseView {
        void updateBattery(UserInfoBean.BindBatteryBean bindBatteryBean);

        void showCouponAlert(List<CouponBean> couponList);
    }

    abstract class IMyBatteryPresenter extends BasePresenter<IMyBatteryView> {
        public abstract void getUserInfo();

        public abstract void chooseCouponLists();
    }
}
