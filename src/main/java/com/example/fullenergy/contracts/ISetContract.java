/*
 * Settings contract. The presenter checks verification status, logs out, and checks for an image
 * code before opening a screen.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.VerifyResultBean;

/**
 * @desc: 设置
 */

public interface ISetContract {
    interface ISetView extends BaseView {
        // 退出成功，清除本地登录信息
        void logout();

        void verifyResult(VerifyResultBean verifyResultBean);
    }

    abstract class ISetPresenter extends BasePresenter<ISetView> {
        public abstract void resultCheck();

        /**
         * On success the view's logout callback clears local login data.
         */
        public abstract void logout();

        // 询问是否需要图形验证码，再打开 next
        public abstract void checkImgYzm(Class<?> next);
    }
}
