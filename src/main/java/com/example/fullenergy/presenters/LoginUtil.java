package com.example.fullenergy.presenters;

import android.text.TextUtils;

import com.example.fullenergy.bean.LoginBean;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.utils.SharedPrefUtil;

import okhttp3.FormBody;

import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Shared by the login presenters: the only writer of "Token".
 */
class LoginUtil {

    /**
     * Stores "Token" and "UserMobile", then uploads the cached push id with the new token. The
     * upload is not tied to the presenter, because the login screen closes right away.
     */
    static void saveLogin(LoginBean bean) {
        SharedPrefUtil.putString("Token", bean.getToken());
        SharedPrefUtil.putString("UserMobile", bean.getMobile());
        String registrationId = SharedPrefUtil.getString("JPushRegistrationID");
        if (TextUtils.isEmpty(registrationId)) {
            return;
        }
        RetrofitHelper.createApi(APIServer.class)
                .uploadRegistrationId(new FormBody.Builder().add("registration_id", registrationId).build())
                .subscribeOn(Schedulers.io())
                .subscribe(Actions.empty(), Actions.empty());
    }

    /** 发送短信验证码的请求体；isDisplay 为 "1" 时带上图形验证码 */
    static FormBody smBody(String isDisplay, String mobile, String imgCode) {
        FormBody.Builder builder = new FormBody.Builder().add("mobile", mobile);
        if ("1".equals(isDisplay)) {
            builder.add("is_display", "1").add("img_code", imgCode);
        }
        return builder.build();
    }
}
