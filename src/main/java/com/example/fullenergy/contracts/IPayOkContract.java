package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CouponBean;

import java.util.List;

/**
 * @desc: 支付成功
 */

public interface IPayOkContract {
    interface IPayOkView extends BaseView {
        void showCouponAlert(List<CouponBean> list);
    }

    abstract class IPayOkPresenter extends BasePresenter<IPayOkView> {
        public abstract void chooseCouponLists();
    }
}
