/*
 * Backs the password-reset screen with three requests. The image-code and SMS-code requests are
 * built by LoginUtil with the view as their target. The reset itself posts mobile, SMS code and
 * new password as one form. Each request runs on an io thread, reports on the Android main thread,
 * and has its subscription handed to addSubscribe.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IForgetPwdContract2;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 忘记密码（已登录）：短信验证码与新密码一起提交，成功后重新登录
 */
public class ForgetPwdPresenter2 extends IForgetPwdContract2.IForgetPwdPresenter2 {
    @Override
    public void getImgCode() {
        // The image-code request carries an empty form body. LoginUtil.getImgCode passes the image
        // to view.showImgYzm on code 100.
        addSubscribe(LoginUtil.getImgCode(view, new FormBody.Builder().build()));
    }

    @Override
    public void getSmYzm(String isDisplay, String mobile, String imgCode) {
        // isDisplay decides in LoginUtil.smBody whether imgCode is sent. Only the string "1" adds
        // it, so any other value, null included, drops the image code.
        addSubscribe(LoginUtil.getSmYzm(view, isDisplay, mobile, imgCode));
    }

    @Override
    public void resetPwd(String mobile, String smCode, String password) {
        RequestBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .add("code", smCode)
                .add("password", password)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .resetPwd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        // Codes 100 and 300 both open NewLoginActivity and differ only in the
                        // message: 100 shows a fixed success text, 300 shows the server's text.
                        // Any other code keeps the user on this screen with the server's message.
                        switch (result.getCode()) {
                            case 100:
                                view.showMessage("密码重置成功，请重新登录");
                                view.openTActivity(NewLoginActivity.class);
                                break;
                            case 300:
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
                        // The superclass handler runs before the stack trace is printed. This
                        // override shows no message of its own, so the user sees only what the
                        // superclass reports.
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }
}
