/*
 * Reads the user profile to show the bound battery, and leaves the coupon lookup for the same
 * screen to CouponAlertRequest. getUserInfo posts an empty form and passes only the bind_battery
 * part of the response to the view; the rest of the profile is ignored. The coupon call's result
 * is registered with this presenter like the profile request.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.contracts.IMyBatteryContract;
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
 * 我的电池：个人中心里的绑定电池，以及绑定后新得的优惠券。
 */
public class MyBatteryPresenter extends IMyBatteryContract.IMyBatteryPresenter {
    @Override
    public void getUserInfo() {
        // The endpoint takes no fields, but an empty form is still sent as the body.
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
                                // 未绑定电池时没有 bind_battery，界面保持原样
                                if (result.getData() != null && result.getData().getBind_battery() != null) {
                                    view.updateBattery(result.getData().getBind_battery());
                                }
                                // Code 100 with no data, or with no battery, does nothing at all:
                                // no message and no update.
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
    public void chooseCouponLists() {
        // All request and response handling lives in CouponAlertRequest; only its result is
        // registered here.
        addSubscribe(CouponAlertRequest.chooseCouponLists(view));
    }
}
