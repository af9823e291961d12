/*
 * Contract for setting the login password after a first SMS login. The view then opens the next
 * activity.
 */
package com.example.fullenergy.contracts;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 首次短信登录后设置登录密码
 */

public interface ISetLoginPwdContract {
    interface ISetLoginPwdView extends BaseView {
        void openTActivity(Class<?> cls, Bundle bundle);
    }

    abstract class ISetLoginPwdPresenter extends BasePresenter<ISetLoginPwdView> {
        /**
         * The mobile number comes from the SMS login that led here.
         */
        public abstract void setLoginPwd(String mobile, String password);
    }
}
