/*
 * Sublet contract: the presenter takes a scanned barcode string, and the view opens a given class
 * with a Bundle.
 */
package com.example.fullenergy.contracts;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

public interface ISubletBikeContract {
    interface ISubletBikeView extends BaseView {
        void openActivityAndBundle(Class<?> cls, Bundle bundle);
    }
    abstract class ISubletBikePresenter extends BasePresenter<ISubletBikeView> {
        public abstract void scanSubletCode(String barcode);
    }
}
