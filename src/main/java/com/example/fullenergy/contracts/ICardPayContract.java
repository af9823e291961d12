/*
 * Product detail contract. The presenter fetches a card by id, and the view shows it as a
 * CardInfoBean2.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CardInfoBean2;

/**
 * @desc: 商品详情
 */

public interface ICardPayContract {
    interface ICardPayView extends BaseView {
        void showCardInfo(CardInfoBean2 cardInfoBean);
    }

    abstract class ICardPayPresenter extends BasePresenter<ICardPayView> {
        /**
         * cardId selects the product passed to showCardInfo.
         */
        public abstract void getCardInfo(String cardId);
    }
}
