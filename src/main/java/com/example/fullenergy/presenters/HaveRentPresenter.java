/*
 * Fetches sublet information for a mobile number and passes it to the view. getSubletInfo posts
 * the number as the mobile field, runs the call on the IO scheduler, delivers the reply on the
 * main thread and registers the subscription with addSubscribe from the base presenter.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.SubletBean;
import com.example.fullenergy.contracts.IHaveRentContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HaveRentPresenter extends IHaveRentContract.IHaveRentPresenter {

    @Override
    public void getSubletInfo(String mobile) {
        RequestBody body = new FormBody.Builder().add("mobile", mobile).build();

        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getSubletInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<SubletBean>>(view) {
                    @Override
                    public void onNext(ResultBean<SubletBean> result) {
                        super.onNext(result);
                        // Code 100 sends the SubletBean to updateInfo, 300 shows the message and
                        // then opens NewLoginActivity, and any other code only shows the server
                        // message.
                        switch (result.getCode()) {
                            case 100:
                                view.updateInfo(result.getData());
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
                        // An error gets the base subscriber's handling and a printed stack trace;
                        // no view method is called from here.
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }

}
