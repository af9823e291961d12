/*
 * Contract for submitting ID card photos with the name and number.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

import java.io.File;

/**
 * @desc: 提交身份证照片
 */

public interface ISubIDContract {
    interface ISubIDView extends BaseView {
        void subIdSuccess();
    }

    abstract class ISubIDPresenter extends BasePresenter<ISubIDView> {
        /**
         * Both photos are files; success comes back through subIdSuccess.
         */
        public abstract void subID(File front, File back, String name, String cardId);
    }
}
