/*
 * Requests the coupons for one coupon id through getCouponFromAct and reports success or failure
 * to the view. getCoupon sends the id, runs the request on the io scheduler and handles the answer
 * on the main thread.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IWebShareContract;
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

public class WebSharePresenter extends IWebShareContract.IPresenter {

    /**
     * Must be called on the main thread (the loading dialog opens in onStart).
     */
    @Override
    public void getCoupon(String couponId) {
        // couponId is sent as given under the field couponid. There is no check for null or empty
        // here.
        RequestBody body = new FormBody.Builder().add("couponid", couponId).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getCouponFromAct(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<List<CouponBean>>>(view) {
                    @Override
                    public void onNext(ResultBean<List<CouponBean>> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // The whole CouponBean list from the answer reaches
                                // showDrawSuccess, null included if the server sends none.
                                view.showDrawSuccess(result.getData());
                                break;
                            case 300:
                                view.showMessage(result.getMessage());
                                view.openTActivity(NewLoginActivity.class);
                                break;
                            default:
                                // A failing code such as 200 goes to showDrawFail with the
                                // server's message, not to showMessage. Only 300 takes the
                                // message-and-login path.
                                view.showDrawFail(result.getMessage());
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
