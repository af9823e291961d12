/*
 * Exchange password reset contract. Through IYzmView the view handles the image and SMS code
 * steps: getImgCode, then getSmYzm, then resetExPwd.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;

/**
 * @desc: 修改（找回）换电密码
 */

public interface IFindExPwdContract {
    interface IFindExPwdView extends IYzmView {
        void getPwdSuccess();
    }

    abstract class IFindExPwdPresenter extends BasePresenter<IFindExPwdView> {
        public abstract void getImgCode();

        /**
         * Same parameter shape as the other flows' getSmYzm: a display flag, the mobile number and
         * the image code text.
         */
        public abstract void getSmYzm(String isDisplay, String mobile, String imgYzm);

        /**
         * Both password entries are passed on, so comparing them falls to the presenter side.
         */
        public abstract void resetExPwd(String smCode, String pwd, String pwdAgain);
    }
}
