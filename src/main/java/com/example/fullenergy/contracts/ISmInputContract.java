/*
 * SMS code entry contract: it checks the code to log in, or resends one.
 */
package com.example.fullenergy.contracts;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 输入短信验证码登录
 */

public interface ISmInputContract {
    interface ISmInputView extends BaseView {
        void getSmSuccess();

        void openTActivity(Class<?> cls, Bundle bundle);
    }

    abstract class ISmInputPresenter extends BasePresenter<ISmInputView> {
        /**
         * mobile must match the number the code was sent to.
         */
        public abstract void checkLogin(String mobile, String code);

        /**
         * Resends the code; success is reported through getSmSuccess.
         */
        public abstract void getSmYzm(String mobile);
    }
}
