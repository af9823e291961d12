/*
 * Offline battery swap contract. checkOffline validates a decoded code against a local record, and
 * the view is told whether it passed, failed or hit a network error. uploadOffInfo sends stored
 * records and returns the ones uploaded.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CheckOfflineBean;
import com.example.fullenergy.greendao.ReplaceBatteryBean;

import java.util.List;

/**
 * @desc: 离线换电
 */

public interface IUnlineContract {
    interface IUnlineView extends BaseView {
        /**
         * Gets back the same ReplaceBatteryBean that was checked.
         */
        void checkSuccess(String code, ReplaceBatteryBean bean);

        /**
         * On failure the view gets the server's CheckOfflineBean instead of the local record.
         */
        void checkFail(String code, CheckOfflineBean bean);

        // 网络出错
        void checkMobile(String code, ReplaceBatteryBean bean);

        void uploadSuccess(List<ReplaceBatteryBean> list);
    }

    abstract class IUnlinePresenter extends BasePresenter<IUnlineView> {
        // code 为解码后的离线换电内容（JSON）
        public abstract void checkOffline(String code, ReplaceBatteryBean bean);

        /**
         * Like the exchange record upload, this sends JSON plus the matching rows so they can be
         * marked afterwards.
         */
        public abstract void uploadOffInfo(String json, List<ReplaceBatteryBean> list);
    }
}
