/*
 * Login password change contract. The view declares no callbacks, so results reach it only through
 * BaseView.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 修改登录密码
 */

public interface IResetLoginPwdContract {
    interface IResetLoginPwdView extends BaseView {
    }

    abstract class IResetLoginPwdPresenter extends BasePresenter<IResetLoginPwdView> {
        /**
         * Passes the new password twice, leaving the match check to the presenter side.
         */
        public abstract void resetLoginPwd(String oldPwd, String newPwd, String newAgain);

        /**
         * next is the screen to open after the image-code check.
         */
        public abstract void checkImgYzm(Class<?> next);
    }
}
