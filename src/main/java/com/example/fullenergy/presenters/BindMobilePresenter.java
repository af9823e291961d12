/*
 * Drives phone binding after a WeChat login in two calls. getSmCode requests an SMS code through
 * LoginUtil.smBody, then bindMobile sends the mobile, the code and wx_token to the check endpoint.
 * A successful bind saves the login through LoginUtil.saveLogin and routes on is_set_pwd. Code 202
 * goes to showBindOther instead of the plain message path, and code 300 opens login as elsewhere.
 */
package com.example.fullenergy.presenters;

import android.os.Bundle;

import com.example.fullenergy.bean.LoginBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IBindMobileContract;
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
 * 微信首次登录绑定手机号。202：该手机号已绑定其他微信
 */
public class BindMobilePresenter extends IBindMobileContract.IBindMobilePresenter {
    @Override
    public void getSmCode(String mobile) {
        // Only the mobile argument is filled in; the other two smBody arguments are passed as
        // null.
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
                                // Success only notifies the view; the server's message is not
                                // shown on this path.
                                view.getSmSuccess();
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
    public void bindMobile(final String mobile, String smCode, String wxToken) {
        // All three values must be non-null for the form builder. mobile is final because the
        // success branch puts it into the bundle.
        RequestBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .add("code", smCode)
                .add("wx_token", wxToken)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .checkWxCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<LoginBean>>(view) {
                    @Override
                    public void onNext(ResultBean<LoginBean> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                LoginBean bean = result.getData();
                                // The login is saved before any navigation, so it is in place
                                // before the next screen opens.
                                LoginUtil.saveLogin(bean);
                                // Only the exact value 1 counts as a password already set. A 0, or
                                // any other number, leads to SetLoginPwdActivity.
                                if (bean.getIs_set_pwd() == 1) {
                                    view.openTActivity(MainActivity.class);
                                } else {
                                    Bundle bundle = new Bundle();
                                    // The mobile is passed on under the key "UserMobile", so the
                                    // receiving screen must read that same key.
                                    bundle.putString("UserMobile", mobile);
                                    view.openTActivity(SetLoginPwdActivity.class, bundle);
                                }
                                break;
                            case 202:
                                // Code 202 gets its own view callback carrying the server text,
                                // and the user does not leave this screen.
                                view.showBindOther(result.getMessage());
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
