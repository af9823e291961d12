/*
 * Fetches the activity list for ActivityFragment and routes the reply by result code. It posts an
 * empty form, runs on the io scheduler and delivers on the main thread, with a loading dialog from
 * ProgressDialogSubscriber until the first event arrives. The subscription is handed to
 * addSubscribe like the other presenters.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.CouponMsgBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IActivityContract;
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
 * 活动列表
 */
public class ActivityPresenter extends IActivityContract.IActivityPresenter {

    @Override
    public void getActivityList() {
        // No fields are added, so an empty form is posted.
        RequestBody body = new FormBody.Builder().build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getCouponActivity(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<List<CouponMsgBean>>>(view) {
                    @Override
                    public void onNext(ResultBean<List<CouponMsgBean>> result) {
                        // super runs first so the loading dialog closes before the view is
                        // updated.
                        super.onNext(result);
                        // Code 100 passes the data, possibly null, to updateActivityList; 300
                        // shows the message and passes the login screen to openTActivity; any
                        // other code only shows the message.
                        switch (result.getCode()) {
                            case 100:
                                view.updateActivityList(result.getData());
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
                        // Errors close the dialog and are printed; updateActivityList is not
                        // called, so the screen keeps whatever it showed before.
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }
}
