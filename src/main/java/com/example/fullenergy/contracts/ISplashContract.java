/*
 * Splash contract whose view and presenter are both empty.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: app引导页，没有网络请求
 */

public interface ISplashContract {
    interface ISplashView extends BaseView {
    }

    abstract class ISplashPresenter extends BasePresenter<ISplashView> {
    }
}
