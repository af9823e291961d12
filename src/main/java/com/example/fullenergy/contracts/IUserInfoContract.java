/*
 * Profile contract covering user info, verification status, gender and avatar upload. The avatar
 * can be uploaded as a file path or as base64, and each reports back through its own view
 * callback.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.bean.VerifyResultBean;

/**
 * @desc: 个人信息
 */

public interface IUserInfoContract {
    interface IUserInfoView extends BaseView {
        void verifyResult(VerifyResultBean resultBean);

        void updateUserInfo(UserInfoBean userInfoBean);

        // 新头像地址
        void updateHead(String url);

        /**
         * Receives the sex value after updateSex succeeds.
         */
        void updateSex(String sex);
    }

    abstract class IUserInfoPresenter extends BasePresenter<IUserInfoView> {
        public abstract void getUserInfo();

        public abstract void verifyResultCheck();

        /**
         * next is the screen to open after the image-code check.
         */
        public abstract void checkImgYzm(Class<?> next);

        /**
         * The value is sent as a string.
         */
        public abstract void updateSex(String sex);

        // 上传头像：图片文件
        public abstract void uploadHeadFile(String path);

        // 上传头像：base64 内容
        public abstract void uploadHeadBase64(String base64, String path);
    }
}
