/*
 * Backs the registration screen. Image captcha and SMS code requests are passed to LoginUtil, and
 * register posts the mobile, SMS code and password. Success and code 300 both end on the login
 * screen; success shows a fixed message instead of the server's.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IRegisterContract;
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
 * 注册：图形验证码、短信验证码、提交注册，成功后回登录页
 */
public class RegisterPresenter extends IRegisterContract.IRegisterPresenter {
    @Override
    public void getImgCode() {
        // The captcha endpoint takes no fields, so an empty form is passed.
        addSubscribe(LoginUtil.getImgCode(view, new FormBody.Builder().build()));
    }

    @Override
    public void getSmYzm(String isDisplay, String mobile, String imgCode) {
        // The three values pass unchanged to LoginUtil, and its result is registered with this
        // presenter.
        addSubscribe(LoginUtil.getSmYzm(view, isDisplay, mobile, imgCode));
    }

    @Override
    public void register(String mobile, String smCode, String password) {
        // The register endpoint receives the fields mobile, code and password; the SMS code goes
        // under code.
        RequestBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .add("code", smCode)
                .add("password", password)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .register(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // Nothing from the response is saved, so the user must log in next
                                // with the new password.
                                view.showMessage("注册成功，请登录");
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
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }
}
