/*
 * Order history contract for bought or rented vehicles, paged. getBuyRecord starts at a given
 * page, and getMoreBuyRecord continues from the presenter's own page state.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.BuyResponse;

import java.util.List;

/**
 * @desc: 我的订单（买车 / 租车）
 */

public interface IBuyRecordContract {
    interface IBuyRecordView extends BaseView {
        /**
         * Always the whole list loaded so far, page 1 onwards.
         */
        void updateRecord(List<BuyResponse.DataBean> data);
    }

    abstract class IBuyRecordPresenter extends BasePresenter<IBuyRecordView> {
        public abstract void getBuyRecord(int page);

        /**
         * Takes no page argument, so the implementation must remember the last page loaded by
         * getBuyRecord.
         */
        public abstract void getMoreBuyRecord();
    }
}
