/*
 * Sends checkIdCard with an empty form and passes the code 100 data straight to updateID. The
 * coupon alert request is built by CouponAlertRequest, and this presenter only registers the
 * subscription it returns. Both requests treat code 300 the same way: they show the message and
 * open NewLoginActivity.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.RenZhengBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ICheckIDContract;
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
 * Presenter for the ID status screen: the verified name and ID, and the new-coupon alert.
 */
public class CheckIDPresenter extends ICheckIDContract.IRenZhengPresenter {

    /**
     * A 100 reply goes to updateID as it is; a null bean or card id means not verified.
     */
    @Override
    public void checkID() {
        // The request carries no fields, so the reply depends only on what the server already
        // knows about the caller.
        RequestBody body = new FormBody.Builder().build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .checkIdCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<RenZhengBean>>(view) {
                    @Override
                    public void onNext(ResultBean<RenZhengBean> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // The data is passed as it is, with no null check or copy, so
                                // handling the unverified case is left to updateID.
                                view.updateID(result.getData());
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
                        // On error updateID is not called, so the screen keeps whatever ID state
                        // it showed before.
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }

    /**
     * Asks for the coupon list with flag "1", as BuyBikePresenter does.
     */
    @Override
    public void chooseCouponLists() {
        // Registering the returned subscription here places the coupon request among this
        // presenter's other subscriptions.
        addSubscribe(CouponAlertRequest.chooseCouponLists(view));
    }
}
