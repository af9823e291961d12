package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.RenZhengBean;

import java.util.List;

/**
 * @desc: 身份认证状态
 */

public interface ICheckIDContract {
    interface IRenZhengView extends BaseView {
        void updateID(RenZhengBean bean);

        void showCouponAlert(List<CouponBean> data);
    }

    abstract class IRenZhengPresenter extends BasePresenter<IRenZhengView> {
        public abstract void checkID();

        public abstract void chooseCouponLists();
    }
}
