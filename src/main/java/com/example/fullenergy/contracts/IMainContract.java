/*
 * Home screen contract. The startup checks run as a chain through view callbacks:
 * chooseCouponLists either shows a coupon alert or calls goCheckUpdate, and checkUpdate either
 * reports a version or calls checkShowBuyAlert. Coupons are therefore checked before the version,
 * and the buy advert comes last.
 */
package com.example.fullenergy.contracts;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.VerifyResultBean;
import com.example.fullenergy.bean.VersionBean;

import java.util.List;

/**
 * @desc: 首页
 */

public interface IMainContract {
    interface IMainView extends BaseView {
        /**
         * Lets the presenter send the user to another screen, for example after scanLogin.
         */
        void openTActivity(Class<?> cls, Bundle bundle);

        // 实名认证状态
        void verifyResult(VerifyResultBean bean);

        // 有新版本
        void checkUpdate(VersionBean versionBean);

        // 打开个人中心时隐藏头像红点
        void updateIconBubble();

        // 新优惠券弹框
        void showCouponAlert(List<CouponBean> list);

        // 没有新优惠券时继续检查版本
        void goCheckUpdate();

        // 没有新版本时判断是否弹出购车广告
        void checkShowBuyAlert();
    }

    abstract class IMainPresenter extends BasePresenter<IMainView> {
        /**
         * Reports through the view's verifyResult callback.
         */
        public abstract void verifyResult();

        public abstract void setRegistrationId();

        public abstract void getUserInfo();

        /**
         * code is the scanned value, sent along with the current token.
         */
        public abstract void scanLogin(String code, String token);

        public abstract void chooseCouponLists();

        public abstract void checkUpdate();

        /**
         * Has no result callback on the view.
         */
        public abstract void uploadVersion();
    }
}
