/*
 * WeChat account contract. The presenter loads the binding state, binds with an authorization
 * code, or unbinds.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.WxInfoBean;

/**
 * @desc: 第三方账号（微信）
 */

public interface IWxInfoContract {
    interface IWxInfoView extends BaseView {
        /**
         * Receives the bind_weChat flag and nickname.
         */
        void updateWxInfo(WxInfoBean wxInfoBean);
    }

    abstract class IWxInfoPresenter extends BasePresenter<IWxInfoView> {
        public abstract void getWxInfo();

        // 微信授权 code
        public abstract void goBindWx(String code);

        /**
         * Needs no arguments.
         */
        public abstract void unbindWx();
    }
}
