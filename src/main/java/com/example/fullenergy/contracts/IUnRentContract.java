/*
 * An empty contract: neither the view nor the presenter adds members beyond BaseView and
 * BasePresenter.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

public interface IUnRentContract {
    interface IUnRentView extends BaseView {

    }

    abstract class IUnRentPresenter extends BasePresenter<IUnRentView> {

    }
}
