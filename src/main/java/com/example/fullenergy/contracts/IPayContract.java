package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.AliPayBean;
import com.example.fullenergy.bean.WeChatPayBean;
import com.example.fullenergy.bean.YiWangTongBean;

/**
 * @desc: 支付（下单、交给支付渠道、查询结果）
 */

public interface IPayContract {
    interface IPayView extends BaseView {
        /**
         * Number of the user's coupons usable for this price.
         */
        void updateCouponNum(int num);

        void aliPay(AliPayBean bean);

        void wxPay(WeChatPayBean bean);

        void zsPay(YiWangTongBean bean);

        /**
         * The server has the order as paid. Unpaid answers only reach showMessage.
         */
        void paySuccess();
    }

    /**
     * couponId may be empty (no coupon); the server computes the amount itself.
     */
    abstract class IPayPresenter extends BasePresenter<IPayView> {
        public abstract void chooseCouponLists(String price);

        public abstract void go_pay(String goodsId, String couponId);

        public abstract void go_pay_wx(String goodsId, String couponId);

        public abstract void goPayCmb(String goodsId, String couponId);

        public abstract void getPayResult(String orderId);
    }
}
