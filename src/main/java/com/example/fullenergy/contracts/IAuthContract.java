/*
 * Real-name verification contract. The presenter is typed to IAuthView, and three calls all report
 * back through verifyResult or hasBind: a first check with name and ID number, a resubmission with
 * photos, and a status check.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.HasBind;
import com.example.fullenergy.bean.VerifyResultBean;

import java.io.File;

/**
 * @desc: 实名认证（认证、手持身份证提交、审核结果）
 */

public interface IAuthContract {
    interface IAuthView extends BaseView {
        void verifyResult(VerifyResultBean bean);

        /**
         * toRegister is true when the ID card is already verified on another account.
         */
        void hasBind(HasBind bind, boolean toRegister);
    }

    abstract class IAuthPresenter extends BasePresenter<IAuthView> {
        public abstract void resultCheck();

        public abstract void firstVerify(String name, String idCard);

        /**
         * Unlike firstVerify, this sends the front and back ID card photos as files together with
         * the name and number.
         */
        public abstract void reVerify(String name, String idCard, File front, File back);
    }
}
