/*
 * Station detail contract. The presenter loads one cabinet by id, and the view receives it as a
 * CabinetInfo.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CabinetInfo;

/**
 * @desc: 站点详情
 */

public interface ICabinetInfoContract {
    interface ICabinetInfoView extends BaseView {
        void updateCabinetInfo(CabinetInfo data);
    }

    abstract class ICabinetInfoPresenter extends BasePresenter<ICabinetInfoView> {
        /**
         * cabinetId picks the station whose CabinetInfo is passed to updateCabinetInfo.
         */
        public abstract void getCabinetInfo(String cabinetId);
    }
}
