/*
 * Card usage record contract. It reuses the card pack's CardPackResponse.ListsBean item type, so
 * both screens can share row layouts.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CardPackResponse;

import java.util.List;

/**
 * @desc: 用卡记录
 */

public interface ICardRecordContract {
    interface ICardRecordView extends BaseView {
        void updateCardPack(List<CardPackResponse.ListsBean> mList);
    }

    abstract class ICardRecordPresenter extends BasePresenter<ICardRecordView> {
        /**
         * type is passed on as a string, as in the card pack contract.
         */
        public abstract void getCardList(String type);
    }
}
