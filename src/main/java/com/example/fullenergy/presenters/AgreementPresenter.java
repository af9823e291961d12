/*
 * Sends one activity id to the coupon-draw endpoint and shows the server's message. The request
 * runs on the I/O scheduler and the reply comes back on the Android main thread. Code 300 also
 * opens NewLoginActivity, and every other code only shows the message.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IAgreementContract;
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
 * 活动网页领取优惠券
 */
public class AgreementPresenter extends IAgreementContract.IAgreementPresenter {

    @Override
    public void getCoupon(String activityId) {
        // activityId is sent as the activity_id form field. OkHttp's form builder does not accept
        // a null value, so callers must pass a non-null id.
        RequestBody body = new FormBody.Builder().add("activity_id", activityId).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .drawCoupon(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        // 成功与失败都只提示服务器的消息
                        switch (result.getCode()) {
                            // Code 300 shows the server text first and then opens
                            // NewLoginActivity, the same branch used in every presenter here.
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
        // The running subscription goes to the inherited addSubscribe, the last step of every
        // request in these presenters.
        addSubscribe(s);
    }
}
