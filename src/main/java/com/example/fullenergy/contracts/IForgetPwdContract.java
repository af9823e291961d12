/*
 * First step of the logged-out password reset. It gets an image code and an SMS code, then
 * turn2ResetPwd lets the view open the next screen with a Bundle.
 */
package com.example.fullenergy.contracts;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;

/**
 * @desc: 忘记密码（未登录）第一步：验证手机号
 */

public interface IForgetPwdContract {
    interface IForgetPwdView extends IYzmView {
        void openTActivity(Class<?> cls, Bundle bundle);
    }

    abstract class IForgetPwdPresenter extends BasePresenter<IForgetPwdView> {
        public abstract void getImgCode();

        public abstract void getSmYzm(String isDisplay, String mobile, String imgCode);

        /**
         * The mobile number has to reach step two, because IResetPwdPresenter.resetPwd takes a
         * mobile and password but no SMS code.
         */
        public abstract void turn2ResetPwd(String mobile, String smCode);
    }
}
