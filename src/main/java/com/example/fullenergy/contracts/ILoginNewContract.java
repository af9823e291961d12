/*
 * Login host contract. The presenter syncs server time, checks whether an image code is needed
 * before opening a screen, and logs in with a WeChat code.
 */
package com.example.fullenergy.contracts;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 登录页（短信/密码两个 Fragment 的宿主，微信登录）
 */

public interface ILoginNewContract {
    interface ILoginNewView extends BaseView {
        void openTActivityAndBundle(Class<?> cls, Bundle bundle);
    }

    abstract class ILoginNewPresenter extends BasePresenter<ILoginNewView> {
        public abstract void getSysTime();

        /**
         * cls is the screen to open once the image-code check is answered.
         */
        public abstract void checkImgYzm(Class<?> cls);

        /**
         * code is the authorization code returned by WeChat.
         */
        public abstract void goWxLogin(String code);
    }
}
