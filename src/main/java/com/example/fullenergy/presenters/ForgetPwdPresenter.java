/*
 * Handles the first step of the logged-out password reset. getImgCode sends an empty form, with no
 * mobile unlike the logged-in reset, and getSmYzm is passed through to LoginUtil; both
 * subscriptions are registered here. turn2ResetPwd posts mobile and code to the server. On code
 * 100 it opens ResetPwdActivity with the mobile in a Bundle under "ResetPwdMobile". Code 300 opens
 * NewLoginActivity, and other codes only show the message.
 */
package com.example.fullenergy.presenters;

import android.os.Bundle;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IForgetPwdContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;
import com.example.fullenergy.view.ResetPwdActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 忘记密码（未登录）第一步：短信验证通过后去设置新密码
 */
public class ForgetPwdPresenter extends IForgetPwdContract.IForgetPwdPresenter {
    @Override
    public void getImgCode() {
        // The image code request carries no fields, because no account is known yet.
        addSubscribe(LoginUtil.getImgCode(view, new FormBody.Builder().build()));
    }

    @Override
    public void getSmYzm(String isDisplay, String mobile, String imgCode) {
        addSubscribe(LoginUtil.getSmYzm(view, isDisplay, mobile, imgCode));
    }

    @Override
    public void turn2ResetPwd(final String mobile, String smCode) {
        RequestBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .add("code", smCode)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .turn2ResetPwd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                Bundle bundle = new Bundle();
                                // ResetPwdActivity receives only the mobile. The SMS code is not
                                // put in the bundle.
                                bundle.putString("ResetPwdMobile", mobile);
                                view.openTActivity(ResetPwdActivity.class, bundle);
                                break;
                            case 300:
                                // Code 300 opens the login screen even though this flow runs while
                                // logged out.
                                view.showMessage(result.getMessage());
                                view.openTActivity(NewLoginActivity.class);
                                break;
                            default:
                                view.showMessage(result.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the reset screen is not opened, and the user stays on this
                        // step.
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }
}
