/*
 * Contract for requesting a login or registration SMS code.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 短信验证码登录/注册：获取验证码
 */

public interface ILoginSmContract {
    interface ILoginSmView extends BaseView {
        /**
         * Returns the mobile number so the view can pass it on to the code-entry step.
         */
        void getSmSuccess(String mobile);
    }

    abstract class ILoginSmPresenter extends BasePresenter<ILoginSmView> {
        public abstract void getLoginSm(String mobile);
    }
}
