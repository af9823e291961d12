package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CardInfoBean;

import java.util.List;

/**
 * @desc: 商城（可购买的卡）
 */

public interface ICardShopContract {
    interface ICardShopView extends BaseView {
        /**
         * Gets the whole list loaded so far, not only the last page.
         */
        void showCards(List<CardInfoBean> data);
    }

    abstract class ICardShopPresenter extends BasePresenter<ICardShopView> {
        public abstract void getCards(int page);

        public abstract void getMoreCards();
    }
}
