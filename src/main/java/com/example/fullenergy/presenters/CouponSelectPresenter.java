/*
 * Loads the coupons a user may pick for an order and passes them to the screen. The request runs
 * on the IO scheduler, and its answer comes back on the main thread to a ProgressDialogSubscriber
 * tied to the view. The result code then decides whether the view gets the list, a message, or a
 * message plus the login screen. The view must still be attached when the answer arrives.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ICouponSelectContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 下单可选的券（chooseCouponLists）；按价格分可用/不可用由页面做。
 */
public class CouponSelectPresenter extends ICouponSelectContract.ICouponSelectPresenter {
    @Override
    public void chooseCouponLists() {
        // An empty form: no price or page is sent with this request.
        RequestBody body = new FormBody.Builder().build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .chooseCouponLists(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<List<CouponBean>>>(view) {
                    @Override
                    public void onNext(ResultBean<List<CouponBean>> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.updateCouponList(result.getData());
                                break;
                            case 300:
                                view.showMessage(result.getMessage());
                                view.openTActivity(NewLoginActivity.class);
                                break;
                            // Code 350 (logged out) also lands here, so it only shows the message
                            // and opens no login screen.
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
        // Registered so that detachView's clear() unsubscribes it, which keeps a late answer from
        // reaching a view already set to null.
        addSubscribe(s);
    }
}
