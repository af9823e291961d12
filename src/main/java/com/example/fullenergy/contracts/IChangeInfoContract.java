/*
 * Name-change contract. The presenter sends the new name, and the view receives a message string
 * when the update succeeds.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 修改姓名
 */

public interface IChangeInfoContract {
    interface IChangeInfoView extends BaseView {
        void updateSuccess(String message);
    }

    abstract class IChangeInfoPresenter extends BasePresenter<IChangeInfoView> {
        /**
         * Sends only the name.
         */
        public abstract void updateName(String name);
    }
}
