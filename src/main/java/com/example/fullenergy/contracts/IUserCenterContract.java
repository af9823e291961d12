/*
 * User centre contract: one call fetches user info, and the view shows it as a UserInfoBean.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.UserInfoBean;

/**
 * @desc: 个人中心
 */

public interface IUserCenterContract {
    interface IUserCenterView extends BaseView {
        void updateUserInfo(UserInfoBean userInfoBean);
    }

    abstract class IUserCenterPresenter extends BasePresenter<IUserCenterView> {
        /**
         * Its result goes to updateUserInfo.
         */
        public abstract void getUserInfo();
    }
}
