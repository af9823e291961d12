/*
 * Backs the login host screen with clock sync, the image-code policy and a two-step WeChat login.
 * Clock sync and the image-code policy are delegated to StartPresenter.syncServerTime and
 * ImgYzmCheck.check; only their subscriptions are kept here. WeChat login chains two requests.
 * goWxLogin trades the auth code for a wx token and, on code 100, calls getWxLoginResult. That
 * second step either saves the login through LoginUtil.saveLogin and opens MainActivity, or sends
 * an unbound account to BindMobileActivity. Each request reports on the main thread and registers
 * its subscription with addSubscribe.
 */
package com.example.fullenergy.presenters;

import android.os.Bundle;

import com.example.fullenergy.bean.LoginBean;
import com.example.fullenergy.bean.LoginWxBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ILoginNewContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.BindMobileActivity;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login host: server clock, image-code policy and WeChat login. Code 100 is success, 300 shows the
 * message and opens login, others only show the message.
 */
public class LoginNewPresenter extends ILoginNewContract.ILoginNewPresenter {

    /**
     * Stores MMKV "CheckTime" = device clock minus server clock, in ms, as StartPresenter does.
     */
    @Override
    public void getSysTime() {
        // Only the subscription is handled here. The time request and the stored difference are
        // both built inside StartPresenter.syncServerTime.
        addSubscribe(StartPresenter.syncServerTime());
    }

    /**
     * Asks whether the code screens must show an image code, stores the answer ("1" = show) under
     * "DisplayImgYzm", then opens the given screen.
     */
    @Override
    public void checkImgYzm(final Class<?> cls) {
        // cls is passed on unchanged and is opened only after a code-100 answer has been stored.
        addSubscribe(ImgYzmCheck.check(view, cls));
    }

    /**
     * The WeChat auth code is exchanged for a wx token, which then logs in the bound account.
     */
    @Override
    public void goWxLogin(String code) {
        RequestBody body = new FormBody.Builder().add("code", code).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getWxToken(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<LoginWxBean>>(view) {
                    @Override
                    public void onNext(ResultBean<LoginWxBean> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // On code 100 the token goes straight to getWxLoginResult. That
                                // method starts the second request from inside this callback, with
                                // its own progress subscriber.
                                getWxLoginResult(result.getData().getWx_token());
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

    /**
     * 100: bound account, logged in -> MainActivity. 201: the WeChat account has no mobile yet ->
     * BindMobileActivity with "Wx_Token".
     */
    private void getWxLoginResult(final String wxToken) {
        // wxToken is final because the 201 branch captures it. The bind screen receives this same
        // token under the key "Wx_Token".
        RequestBody body = new FormBody.Builder().add("wx_token", wxToken).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getWxLoginResult(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<LoginBean>>(view) {
                    @Override
                    public void onNext(ResultBean<LoginBean> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                LoginUtil.saveLogin(result.getData());
                                // An empty Bundle is passed, so MainActivity gets no extras from
                                // this login path.
                                view.openTActivityAndBundle(MainActivity.class, new Bundle());
                                break;
                            // Code 201 saves nothing: no "Token" is written before the bind screen
                            // opens.
                            case 201:
                                Bundle bundle = new Bundle();
                                bundle.putString("Wx_Token", wxToken);
                                view.openTActivityAndBundle(BindMobileActivity.class, bundle);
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
