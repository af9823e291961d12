/*
 * Drives the bike purchase screen by posting form requests to the API server and routing each
 * reply to the view. Every method builds a form body, runs the call on the IO scheduler, delivers
 * the result on the Android main thread and registers the subscription through addSubscribe.
 * Replies are switched on their code: 100 hands data to a view callback, 300 shows the server
 * message and opens NewLoginActivity, and any other code only shows the message. Coupon replies
 * are not sent to the view directly; CouponUtil filters them first, and an alert appears only when
 * coupons remain.
 */
package com.example.fullenergy.presenters;

import android.os.Bundle;

import com.example.fullenergy.bean.BuyBikeBean;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.CouponResponse;
import com.example.fullenergy.bean.RemindBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IBuyBikeContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.utils.CouponUtil;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyBikePresenter extends IBuyBikeContract.IBuyBikePresenter {
    @Override
    public void getBuyBikeState(String type) {
        // The type is the only form field sent, and on code 100 the returned BuyBikeBean goes to
        // updateBuyStatus.
        RequestBody body = new FormBody.Builder().add("type", type).build();

        // The network call runs on an IO thread and the callbacks run on the main thread, so the
        // view methods in onNext can touch UI widgets.
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getBuyBikeState(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<BuyBikeBean>>(view) {
                    @Override
                    public void onNext(ResultBean<BuyBikeBean> result) {
                        // The base subscriber's onNext runs before the code is inspected, as in
                        // every handler of this presenter.
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.updateBuyStatus(result.getData());
                                break;
                            // The message is shown before the login screen opens.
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
                        // Apart from the base subscriber's handling, an error is only printed; no
                        // view method is called here.
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
        // Each method ends by passing its subscription to addSubscribe from the base presenter.
        addSubscribe(s);
    }

    /**
     * businessId is final because the anonymous subscriber reads it; it is sent as business_id and
     * handed back with the RemindBean, so the view knows which business the reminder belongs to.
     */
    @Override
    public void checkRemindBeforeBuy(final String businessId) {
        RequestBody body = new FormBody.Builder().add("business_id", businessId).build();

        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .checkRemindBeforeBuy(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<RemindBean>>(view) {
                    @Override
                    public void onNext(ResultBean<RemindBean> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.getRemindSuccess(result.getData(),businessId);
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
     * Both values are sent, and on code 100 they are copied unchanged into a Bundle under the same
     * keys, type and business_id, for scanSuccess.
     */
    @Override
    public void requestBuyBike(final String type, final String businessId) {
        RequestBody body = new FormBody.Builder()
                .add("type", type)
                .add("business_id", businessId)
                .build();

        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .requestBuyBike(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    // The raw ResultBean type is used, so any data in the reply is ignored; only
                    // its code and message are read.
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                Bundle bundle = new Bundle();
                                bundle.putString("type", type);
                                bundle.putString("business_id", businessId);
                                view.scanSuccess(bundle);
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
        // The flag field is always sent as "1", and the coupon list in the reply goes through
        // checkShowCouponAlert rather than straight to the view.
        RequestBody body = new FormBody.Builder().add("flag","1").build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getCouponLists(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<CouponResponse>>(view) {
                    @Override
                    public void onNext(ResultBean<CouponResponse> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // Only the list from the CouponResponse is used; nothing else in
                                // the reply is read.
                                checkShowCouponAlert(result.getData().getLists());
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
     * Filters the list through CouponUtil.checkCouponList and shows the alert only when the result
     * is non-null and holds at least one coupon. A null or empty result leaves the view untouched
     * and shows no message.
     */
    private void checkShowCouponAlert(List<CouponBean> couponBeans) {
        List<CouponBean> coupons = CouponUtil.checkCouponList(couponBeans);
        if (coupons != null) {
            if (coupons.size() > 0) {
                view.showCouponAlert(coupons);
            }
        }
    }

}
