/*
 * Password login contract: one login call, after which the view opens the next activity with a
 * Bundle.
 */
package com.example.fullenergy.contracts;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 账号密码登录
 */

public interface ILoginPwContract {
    interface ILoginPwView extends BaseView {
        /**
         * Used to move on after login, with the Bundle carrying any data the next screen needs.
         */
        void openTActivityAndBundle(Class<?> cls, Bundle bundle);
    }

    abstract class ILoginPwPresenter extends BasePresenter<ILoginPwView> {
        public abstract void login(String mobile, String password);
    }
}
