package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.ExchageBean;
import com.example.fullenergy.greendao.ReplaceBatteryBean;

import java.util.List;

/**
 * @desc: 换电记录，及上传本地的离线换电记录
 */

public interface IExRecordContract {
    interface IExRecordView extends BaseView {
        /**
         * The server records loaded so far (page 1 onwards); the view merges the local ones.
         */
        void updateRecord(List<ExchageBean> changeRecord);

        /**
         * The rows sent are now on the server; the view marks them sent in the local table.
         */
        void uploadSuccess(List<ReplaceBatteryBean> batteryBeans);
    }

    abstract class IExRecordPresenter extends BasePresenter<IExRecordView> {
        public abstract void getExRecord(int page);

        public abstract void getMoreExRecord();

        public abstract void uploadOffInfo(String json, List<ReplaceBatteryBean> beans);
    }
}
