/*
 * Phone-binding contract used after a first WeChat login. The view is asked to request an SMS
 * code, then to bind, and to move on or report that the number belongs elsewhere.
 */
package com.example.fullenergy.contracts;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 微信首次登录绑定手机号
 */

public interface IBindMobileContract {
    interface IBindMobileView extends BaseView {
        void openTActivity(Class<?> cls, Bundle bundle);

        void getSmSuccess();

        void showBindOther(String text);
    }

    abstract class IBindMobilePresenter extends BasePresenter<IBindMobileView> {
        public abstract void getSmCode(String mobile);

        /**
         * wxToken travels with the phone and SMS code, so bindMobile needs the token from the
         * WeChat login.
         */
        public abstract void bindMobile(String mobile, String smCode, String wxToken);
    }
}
