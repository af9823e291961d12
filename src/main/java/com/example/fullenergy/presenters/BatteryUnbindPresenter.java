/*
 * Submits a battery unbind request with the battery id, a numeric reason and free text. A 100
 * reply shows the server message and then calls submitSucess. Code 300 also opens login, and any
 * other code only shows the message.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IBatteryUnbindContract;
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
 * 申请解绑电池：电池编号、原因编号 1-4 和其他原因的文字。
 */
public class BatteryUnbindPresenter extends IBatteryUnbindContract.IUnBatteryPresenter {
    @Override
    public void unBindBar(int reason, String barId, String otherReason) {
        // A null id or null text becomes an empty field rather than being dropped, so all three
        // keys are always sent. The reason is sent as its decimal string, so 3 becomes "3".
        RequestBody body = new FormBody.Builder()
                .add("battery_id", barId == null ? "" : barId)
                .add("reason", String.valueOf(reason))
                .add("reason_text", otherReason == null ? "" : otherReason)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .unbindBattery(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // On success the server text is shown first and then the view is
                                // told, in that order.
                                view.showMessage(result.getMessage());
                                view.submitSucess();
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
        // The subscription goes to addSubscribe like every other request here.
        addSubscribe(s);
    }
}
