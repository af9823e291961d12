/*
 * Launch screen contract. The presenter fetches server time, and the view then opens the next
 * activity with a Bundle.
 */
package com.example.fullenergy.contracts;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 开屏页
 */

public interface IStartContract {
    interface IStartView extends BaseView {
        /**
         * Opens clazz with the given Bundle.
         */
        void openTActivityAndBundle(Class<?> clazz, Bundle bundle);
    }

    abstract class IStartPresenter extends BasePresenter<IStartView> {
        // 获取服务器时间，保存本机与服务器的时间差
        public abstract void getSysTime();
    }
}
