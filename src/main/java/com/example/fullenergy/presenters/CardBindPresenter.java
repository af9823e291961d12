/*
 * Sends a card number and password to the bind endpoint. On success it calls bindSuccess with
 * CardPackActivity as the screen to open. Code 300 shows the message and opens login, and other
 * codes only show the server message.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ICardBindContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.CardPackActivity;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绑定实体卡：卡号（不含空格）和 8 位密码，成功后去卡包。
 */
public class CardBindPresenter extends ICardBindContract.ICardBindPresenter {
    @Override
    public void bindCard(String cardNum, String password) {
        // Both values go out exactly as passed. Removing spaces and checking the 8-digit length
        // are left to the caller; this method does neither.
        RequestBody body = new FormBody.Builder()
                .add("card_no", cardNum)
                .add("password", password)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .bindCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // The target class is handed to the view rather than opened here,
                                // so the view decides how and when to navigate.
                                view.bindSuccess(CardPackActivity.class);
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

                    // Errors are not reported to the view beyond what the superclass handler does;
                    // the trace is only printed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }
}
