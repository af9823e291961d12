/*
 * Pairs a view interface with an abstract presenter, bound to that view through BasePresenter's
 * type parameter, for buying a bike. The presenter declares a remind check, a buy request, a state
 * lookup and a coupon choice; the view declares methods that take remind, scan, buy-state and
 * coupon data.
 */
package com.example.fullenergy.contracts;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.BuyBikeBean;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.RemindBean;

import java.util.List;

/**
 * @desc: 购买鲜电车
 */

public interface IBuyBikeContract {
    interface IBuyBikeView extends BaseView {
        /**
         * The business id is handed back with the remind result, so the view need not hold it itself.
         */
        void getRemindSuccess(RemindBean remindBean, String businessId);

        void scanSuccess(Bundle bundle);

        void updateBuyStatus(BuyBikeBean buyBikeBean);

        void showCouponAlert(List<CouponBean> couponLists);
    }

    abstract class IBuyBikePresenter extends BasePresenter<IBuyBikeView> {
        /**
         * Takes the same businessId that getRemindSuccess hands back, so the view can pass it on
         * to requestBuyBike.
         */
        public abstract void checkRemindBeforeBuy(String businessId);

        public abstract void requestBuyBike(String type, String businessId);
        
        public abstract void getBuyBikeState(String type);

        public abstract void chooseCouponLists();
    }
}
