/*
 * Phone number change contract: image code, then an SMS code to the new number, then updatePhone.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;

/**
 * @desc: 修改手机号
 */

public interface IResetPhoneContract {
    interface IResetPhoneView extends IYzmView {
        // 修改成功，需重新登录
        void updateResult();
    }

    abstract class IResetPhonePresenter extends BasePresenter<IResetPhoneView> {
        public abstract void getImgCode();

        /** isDisplay "1"：带图形验证码 imgCode；短信发到新手机号 */
        public abstract void getSmYzm(String isDisplay, String newMobile, String imgCode);

        /**
         * The SMS code must be the one sent to newMobile by getSmYzm.
         */
        public abstract void updatePhone(String newMobile, String smCode);
    }
}
