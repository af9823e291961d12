/*
 * Registration contract following the IYzmView order: image code, SMS code, then register.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;

/**
 * @desc: 注册
 */

public interface IRegisterContract {
    interface IRegisterView extends IYzmView {
    }

    abstract class IRegisterPresenter extends BasePresenter<IRegisterView> {
        /**
         * Needed before getSmYzm whenever isDisplay is "1".
         */
        public abstract void getImgCode();

        /** isDisplay "1"：带图形验证码 imgCode */
        public abstract void getSmYzm(String isDisplay, String mobile, String imgCode);

        /**
         * Sends the mobile, SMS code and password together.
         */
        public abstract void register(String mobile, String smCode, String password);
    }
}
