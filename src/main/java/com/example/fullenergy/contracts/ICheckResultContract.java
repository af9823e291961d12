package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 等待商家确认（买车 / 租车）
 */

public interface ICheckResultContract {
    interface ICheckResultView extends BaseView {
        void busConfirmed(String message);

        void busConfirmedWithMessage(String message);

        void busConfirmedWithCoupon(String couponId);

        void checkAgain();

        void checkSubletAgain();

        void subletSuccess();
    }

    /**
     * Both checks are polled: each pending answer asks the view to check again.
     */
    abstract class ICheckResultPresenter extends BasePresenter<ICheckResultView> {
        public abstract void getResult(String type, String businessId);

        public abstract void getSubletResult();
    }
}
