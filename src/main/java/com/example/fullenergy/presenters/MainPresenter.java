/*
 * Drives the home screen's requests. Three of them run without user input and show no dialog: the
 * verify state, the push-id upload and the version upload. Two more form a startup chain through
 * the view. chooseCouponLists either shows the coupon alert or calls view.goCheckUpdate, and
 * checkUpdate either offers an update or calls view.checkShowBuyAlert. Both move on in onError
 * too, so a failed request does not stop the chain. getUserInfo and scanLogin pass the view for a
 * dialog and use the shared 300 handling, and each subscription is registered with addSubscribe.
 */
package com.example.fullenergy.presenters;

import android.os.Build;
import android.os.Bundle;

import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.CouponResponse;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.bean.VerifyResultBean;
import com.example.fullenergy.bean.VersionBean;
import com.example.fullenergy.contracts.IMainContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.utils.AppManageUtil;
import com.example.fullenergy.utils.CouponUtil;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.view.NewLoginActivity;
import com.example.fullenergy.view.UserCenterActivity;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the home screen. The background calls (verify state, registration id, version
 * upload, coupons, update check) pass no view to the subscriber, so they show no loading dialog;
 * only the calls the user starts (my center, scan login) do.
 */
public class MainPresenter extends IMainContract.IMainPresenter {

    /**
     * Runs on every resume, guests included, so a 300 answer only means "not logged in" and
     * opens nothing.
     */
    @Override
    public void verifyResult() {
        RequestBody body = new FormBody.Builder().build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .verifyIdcardCheck(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<VerifyResultBean>>(null) {
                    @Override
                    public void onNext(ResultBean<VerifyResultBean> result) {
                        super.onNext(result);
                        // Only code 100 reaches the view. Code 300, any other code and onError all
                        // leave the screen unchanged.
                        if (result.getCode() == 100) {
                            view.verifyResult(result.getData());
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

    // 上传极光注册码，无回调
    @Override
    public void setRegistrationId() {
        // The cached id is sent without the emptiness check that LoginUtil.saveLogin makes before
        // its own upload.
        RequestBody body = new FormBody.Builder()
                .add("registration_id", SharedPrefUtil.getString("JPushRegistrationID")).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .uploadRegistrationId(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void getUserInfo() {
        RequestBody body = new FormBody.Builder().build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<UserInfoBean>>(view) {
                    @Override
                    public void onNext(ResultBean<UserInfoBean> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // The bubble is updated only on code 100, before the user center
                                // opens.
                                view.updateIconBubble();
                                Bundle bundle = new Bundle();
                                // UserInfoBean goes into the Bundle as a Serializable under the
                                // key "UserInfo", which is the key the receiving screen has to
                                // read.
                                bundle.putSerializable("UserInfo", result.getData());
                                view.openTActivity(UserCenterActivity.class, bundle);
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
     * 扫码登录电柜：the token goes as a form field too, as the caller hands it in.
     */
    @Override
    public void scanLogin(String code, String token) {
        RequestBody body = new FormBody.Builder().add("code", code).add("token", token).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .scanLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        // The server message is shown for every code, success included. Only code
                        // 300 also opens login.
                        view.showMessage(result.getMessage());
                        if (result.getCode() == 300) {
                            view.openTActivity(NewLoginActivity.class);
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
     * Like BuyBikePresenter.chooseCouponLists: the usable coupons (flag 1) filtered by
     * CouponUtil. New ones open the alert; otherwise the chain goes on to the version check.
     */
    @Override
    public void chooseCouponLists() {
        RequestBody body = new FormBody.Builder().add("flag", "1").build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getCouponLists(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<CouponResponse>>(null) {
                    @Override
                    public void onNext(ResultBean<CouponResponse> result) {
                        super.onNext(result);
                        // list stays null when the code is not 100 or data is missing. Such an
                        // answer is handled like an empty list, and the chain moves on to the
                        // update check.
                        List<CouponBean> list = null;
                        if (result.getCode() == 100 && result.getData() != null) {
                            // The result of checkCouponList is checked below for null and for
                            // size. A null or empty list skips the alert.
                            list = CouponUtil.checkCouponList(result.getData().getLists());
                        }
                        if (list != null && list.size() > 0) {
                            // This branch does not call goCheckUpdate, so continuing the chain
                            // after the alert is left to the view.
                            view.showCouponAlert(list);
                        } else {
                            view.goCheckUpdate();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // A failed request still moves the chain on, so a network error does not
                        // block the update check.
                        view.goCheckUpdate();
                    }
                });
        addSubscribe(s);
    }

    /**
     * A newer version (integer "version" above this app's version code) goes to the view's update
     * dialog; otherwise the chain goes on to the buy-bike advert.
     */
    @Override
    public void checkUpdate() {
        RequestBody body = new FormBody.Builder().add("type", "android").build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .updateApp(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<VersionBean>>(null) {
                    @Override
                    public void onNext(ResultBean<VersionBean> result) {
                        super.onNext(result);
                        VersionBean data = result.getData();
                        // isNewer is evaluated only on code 100. Any other code, null data or a
                        // non-numeric version goes to the buy-bike alert instead.
                        if (result.getCode() == 100 && isNewer(data)) {
                            view.checkUpdate(data);
                        } else {
                            view.checkShowBuyAlert();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // As in chooseCouponLists, a failure still moves on, here to the buy-bike
                        // check.
                        view.checkShowBuyAlert();
                    }
                });
        addSubscribe(s);
    }

    /**
     * Parses the server's version string as an int and compares it with the installed version
     * code. "42" against code 41 gives true and against code 42 gives false. "1.2.0" or a null
     * version makes parseInt throw NumberFormatException, which gives false.
     */
    private static boolean isNewer(VersionBean data) {
        if (data == null) return false;
        try {
            return Integer.parseInt(data.getVersion()) > AppManageUtil.getAppVersionCode();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // 上传app版本与设备信息，成功后记下已上传的版本
    @Override
    public void uploadVersion() {
        // versionName is final because onNext stores it, so the saved value is exactly the one
        // that was sent.
        final String versionName = AppManageUtil.getAppVersionName();
        RequestBody body = new FormBody.Builder().add("version", versionName)
                .add("model", Build.MODEL + "").add("system", Build.VERSION.RELEASE + "").build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .uploadVersion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(null) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        // "uploadVersion" is written only on code 100, so a failed or rejected
                        // upload leaves the last stored version in place.
                        if (result.getCode() == 100) {
                            SharedPrefUtil.putString("uploadVersion", versionName);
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
