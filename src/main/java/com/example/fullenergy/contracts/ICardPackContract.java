/*
 * Card pack contract. Its view extends ICouponAlertView, so besides listing cards, the presenter's
 * chooseCouponLists can hand new coupons to showCouponAlert.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.bean.CardPackResponse;

import java.util.List;

/**
 * @desc: 我的卡包
 */

public interface ICardPackContract {
    interface ICardPackView extends ICouponAlertView {
        void updateCardPack(List<CardPackResponse.ListsBean> result);
    }

    /**
     * type "1" cards in use, "2" used-up or expired cards.
     */
    abstract class ICardPackPresenter extends BasePresenter<ICardPackView> {
        public abstract void getCardList(String type);

        /**
         * Takes no arguments; any coupons found reach the view through the inherited
         * showCouponAlert.
         */
        public abstract void chooseCouponLists();
    }
}
