package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.VersionBean;

/**
 * @desc: 关于我们
 */

public interface IAboutContract {
    interface IAboutView extends BaseView {
        /**
         * isForce arrives as a string, not a boolean, so the view decides how to read it.
         */
        void toDownLoadApk(String versionName, String download, String isForce);

        void checkUpdate(VersionBean bean);
    }

    abstract class IAboutPresenter extends BasePresenter<IAboutView> {
        public abstract void updateApp();
    }
}
