/*
 * Contract for binding a physical card with its number and password. On success the view is told
 * which screen class comes next.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 绑定实体卡
 */

public interface ICardBindContract {
    interface ICardBindView extends BaseView {
        /**
         * tClass is the activity class the view should open after a bind.
         */
        void bindSuccess(Class<?> tClass);
    }

    abstract class ICardBindPresenter extends BasePresenter<ICardBindView> {
        public abstract void bindCard(String cardNum, String password);
    }
}
