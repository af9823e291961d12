/*
 * Password reset for the logged-in account. It follows the same image-code then SMS-code sequence
 * as the other IYzmView flows.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;

/**
 * @desc: 忘记密码（已登录，当前账号）
 */

public interface IForgetPwdContract2 {
    interface IForgetPwdView2 extends IYzmView {
    }

    abstract class IForgetPwdPresenter2 extends BasePresenter<IForgetPwdView2> {
        public abstract void getImgCode();

        public abstract void getSmYzm(String isDisplay, String mobile, String imgCode);

        /**
         * Sends the SMS code and new password in one call, unlike the two-step logged-out reset.
         */
        public abstract void resetPwd(String mobile, String smCode, String password);
    }
}
