/*
 * Second step of the password reset: it sets the password for the mobile carried over from step
 * one.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 忘记密码第二步：设置新密码
 */

public interface IResetPwdContract {
    interface IResetPwdView extends BaseView {
    }

    abstract class IResetPwdPresenter extends BasePresenter<IResetPwdView> {
        /**
         * Takes no SMS code.
         */
        public abstract void resetPwd(String mobile, String password);
    }
}
