/*
 * Provides two polling checks: getResult for a purchase identified by type and business id, and
 * getSubletResult for a sublet. A code 100 reply is read through field, which turns the data
 * object into strings, and then the view is either asked to poll again or told the final state.
 * Errors also ask the view to poll again, so the view drives the repeat and decides when it stops.
 * Code 300 opens NewLoginActivity, and any other code only shows the message and does not ask for
 * another poll.
 */
package com.example.fullenergy.presenters;

import android.text.TextUtils;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ICheckResultContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Polls the merchant's confirmation once a second, so it uses a plain Subscriber (a loading dialog
 * would flash on every poll). Reply data: status "0" pending, "1" confirmed; a confirmed purchase
 * may carry coupon_id (a coupon was given) or msg (a message to show).
 */
public class CheckResultPresenter extends ICheckResultContract.ICheckResultPresenter {

    @Override
    public void getResult(String type, String businessId) {
        // A null type or businessId is sent as an empty string, so the form never receives a null
        // value.
        RequestBody body = new FormBody.Builder()
                .add("type", type == null ? "" : type)
                .add("business_id", businessId == null ? "" : businessId)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .checkResult(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean result) {
                        switch (result.getCode()) {
                            case 100:
                                // The checks run in order: status, then coupon_id, then msg.
                                // Example: data {status "1", coupon_id "12", msg "ok"} goes only
                                // to busConfirmedWithCoupon. Any status whose string form is not
                                // exactly "1", including a missing status or data that is not a
                                // Map, goes to checkAgain.
                                if (!"1".equals(field(result.getData(), "status"))) {
                                    view.checkAgain();
                                } else if (!TextUtils.isEmpty(field(result.getData(), "coupon_id"))) {
                                    view.busConfirmedWithCoupon(field(result.getData(), "coupon_id"));
                                } else if (!TextUtils.isEmpty(field(result.getData(), "msg"))) {
                                    view.busConfirmedWithMessage(field(result.getData(), "msg"));
                                } else {
                                    // When the data has neither a coupon nor a message, the
                                    // reply's top-level message is passed instead.
                                    view.busConfirmed(result.getMessage());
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

                    // Nothing is done on completion, because each poll needs only its single
                    // reply.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 网络出错时继续等，倒计时结束页面自会关闭
                        e.printStackTrace();
                        // The view is asked to poll again only while it is set.
                        if (view != null) {
                            view.checkAgain();
                        }
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void getSubletResult() {
        RequestBody body = new FormBody.Builder().build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .checkSubletResult(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean result) {
                        switch (result.getCode()) {
                            case 100:
                                // Here any status other than "1", including a missing one, keeps
                                // polling. A sublet has no coupon or message branch.
                                if ("1".equals(field(result.getData(), "status"))) {
                                    view.subletSuccess();
                                } else {
                                    view.checkSubletAgain();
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

                    // As in getResult, completion needs no handling.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // This keeps polling after a failed request, in the same way as
                        // getResult's error path.
                        if (view != null) {
                            view.checkSubletAgain();
                        }
                    }
                });
        addSubscribe(s);
    }

    /** A string field of the reply's data object ("" when absent). */
    private static String field(Object data, String key) {
        // Data that is not a Map, including null, yields "". Callers read that as not confirmed or
        // as no coupon or message. A non-string value such as an Integer 1 becomes "1" through
        // String.valueOf.
        if (data instanceof Map) {
            Object value = ((Map<?, ?>) data).get(key);
            return value == null ? "" : String.valueOf(value);
        }
        return "";
    }
}
