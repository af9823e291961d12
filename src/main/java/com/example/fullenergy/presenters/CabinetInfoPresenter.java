/*
 * Fetches the details of one cabinet by cabinet_id and passes the CabinetInfo to the view on the
 * main thread. Code 300 shows the message and opens login, and other codes that are not 100 only
 * show the message.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.CabinetInfo;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ICabinetInfoContract;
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
 * 站点详情
 */
public class CabinetInfoPresenter extends ICabinetInfoContract.ICabinetInfoPresenter {

    @Override
    public void getCabinetInfo(String cabinetId) {
        // cabinetId goes out unchanged and must be non-null for the form builder.
        RequestBody body = new FormBody.Builder().add("cabinet_id", cabinetId).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getCabinetInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<CabinetInfo>>(view) {
                    @Override
                    public void onNext(ResultBean<CabinetInfo> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // A 100 reply without data is ignored: there is no update and no
                                // message, so the view keeps whatever it showed before.
                                if (result.getData() != null) {
                                    view.updateCabinetInfo(result.getData());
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

                    // On a transport or parsing error, the superclass handler runs first and then
                    // the stack trace is printed. No view callback is made here.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }
}
