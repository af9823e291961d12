/*
 * Map contract: the presenter declares cabinet and nearby lookups that take coordinates as
 * Strings, and the view takes recommendations, user-and-cabinet updates and a logout call.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.RecCabResponse;
import com.example.fullenergy.bean.UserAndCabinetResponse;

/**
 * @desc: 主地图页面
 */

public interface IMapContract {
    interface IMapView extends BaseView {
        //设置推荐商圈列表
        void setRecommendCab(RecCabResponse data);

        //更新用户状态与车柜列表
        void updateUserAndCabinets(int executeType, UserAndCabinetResponse response);

        void setLogout();
    }

    abstract class IMapPresenter extends BasePresenter<IMapView> {
        /**
         * Longitude comes before latitude here, while getNearbyCabs takes latitude first. Both are
         * Strings, so the compiler will not catch a swap.
         */
        public abstract void getCabinets(String lng, String lat, String cityCode, int status);

        public abstract void getNearbyCabs(String latitude, String longitude);
    }
}
