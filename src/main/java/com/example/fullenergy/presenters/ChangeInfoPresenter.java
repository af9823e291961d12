/*
 * Sends a new name to updateName as the form field "tname" and reports the outcome to the view. On
 * code 100 the server's message is both shown and passed to updateSuccess. Code 300 shows the
 * message and opens NewLoginActivity, and other codes only show the message. The request runs on
 * the io scheduler, delivers on the Android main thread, and is registered with addSubscribe.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IChangeInfoContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeInfoPresenter extends IChangeInfoContract.IChangeInfoPresenter {

    @Override
    public void updateName(String name) {
        RequestBody body = new FormBody.Builder().add("tname", name).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .updateName(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.showMessage(result.getMessage());
                                // The same server message reaches the view twice, first as a shown
                                // message and then as the argument to updateSuccess.
                                view.updateSuccess(result.getMessage());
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
                        // On a network or parsing error only the parent handler runs and the stack
                        // trace is printed. updateSuccess is not called and no message is shown
                        // here.
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }
}
