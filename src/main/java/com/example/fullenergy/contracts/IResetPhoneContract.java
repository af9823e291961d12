package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.ImgYzmBean;

/**
 * @desc: 修改手机号
 */

public interface IResetPhoneContract {
    interface IResetPhoneView extends BaseView {
        void showImgYzm(ImgYzmBean imgYzmBean);

        // 修改成功，需重新登录
        void updateResult();

        void getSmSuccess();
    }

    abstract class IResetPhonePresenter extends BasePresenter<IResetPhoneView> {
        public abstract void getImgCode();

        /** isDisplay "1"：带图形验证码 imgCode；短信发到新手机号 */
        public abstract void getSmYzm(String isDisplay, String newMobile, String imgCode);

        public abstract void updatePhone(String newMobile, String smCode);
    }
}
