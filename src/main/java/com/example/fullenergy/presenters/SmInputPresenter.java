/*
 * Logs in with an SMS code and requests that code. After each success, checkLogin saves the
 * returned login data, then branches on is_set_pwd. Accounts with a password go to the main
 * screen; the others go to set one, with the mobile carried along. getSmYzm only tells the view
 * the code was sent, so it must run before checkLogin has a code to submit.
 */
package com.example.fullenergy.presenters;

import android.os.Bundle;

import com.example.fullenergy.bean.LoginBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ISmInputContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.NewLoginActivity;
import com.example.fullenergy.view.SetLoginPwdActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 短信验证码登录/注册：新手机号由服务器建号（无密码），无密码的账号先去设置密码
 */
public class SmInputPresenter extends ISmInputContract.ISmInputPresenter {
    @Override
    public void checkLogin(final String mobile, String code) {
        // Only the mobile and the SMS code are sent, with no captcha or password.
        RequestBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .add("code", code)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .checkSmLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<LoginBean>>(view) {
                    @Override
                    public void onNext(ResultBean<LoginBean> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                LoginBean bean = result.getData();
                                // Login data is saved before branching, so a user sent to set a
                                // password already has it stored.
                                LoginUtil.saveLogin(bean);
                                // Only exactly 1 opens the main screen; any other value, such as
                                // 0, opens SetLoginPwdActivity.
                                if (bean.getIs_set_pwd() == 1) {
                                    view.openTActivity(MainActivity.class);
                                } else {
                                    Bundle bundle = new Bundle();
                                    // The mobile comes from the caller, not the response, and goes
                                    // under "UserMobile", the key the set-password screen must
                                    // read it by.
                                    bundle.putString("UserMobile", mobile);
                                    view.openTActivity(SetLoginPwdActivity.class, bundle);
                                }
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

    @Override
    public void getSmYzm(String mobile) {
        // Only the mobile is given to LoginUtil.smBody; its other two arguments are null.
        RequestBody body = LoginUtil.smBody(null, mobile, null);
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getSmYzm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // Success only notifies the view; nothing is stored until
                                // checkLogin succeeds.
                                view.getSmSuccess();
                                break;
                            case 300:
                                view.showMessage(result.getMessage());
                                view.openTActivity(NewLoginActivity.class);
                                break;
                            default:
                                // Other codes show the server's message and leave the user on this
                                // screen to retry.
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
