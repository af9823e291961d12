/*
 * Contract whose presenter's getSubletInfo takes a mobile string and whose view's updateInfo takes
 * a SubletBean, linked through BasePresenter's type parameter.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.SubletBean;

public interface IHaveRentContract {
    interface IHaveRentView extends BaseView {
        void updateInfo(SubletBean subletBean);
    }
    abstract class IHaveRentPresenter extends BasePresenter<IHaveRentView> {
        public abstract void getSubletInfo(String mobile);
    }
}
