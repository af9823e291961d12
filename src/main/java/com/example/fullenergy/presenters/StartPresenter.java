package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.SysTimeBean;
import com.example.fullenergy.contracts.IStartContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.tencent.mmkv.MMKV;

import okhttp3.FormBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StartPresenter extends IStartContract.IStartPresenter {

    /**
     * Stores MMKV "CheckTime" = device clock minus server clock, in ms. The screens subtract it
     * from System.currentTimeMillis() to get the server's time. This is the only writer of the key.
     */
    @Override
    public void getSysTime() {
        addSubscribe(syncServerTime());
    }

    /** The server-clock request, also made by the login screen; the caller adds the subscription. */
    static Subscription syncServerTime() {
        return RetrofitHelper.createApi(APIServer.class)
                .getSysTime(new FormBody.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // No view: no loading dialog over the launch screen, which closes after 2 s.
                .subscribe(new ProgressDialogSubscriber<ResultBean<SysTimeBean>>(null) {
                    @Override
                    public void onNext(ResultBean<SysTimeBean> result) {
                        super.onNext(result);
                        if (result.getCode() == 100 && result.getData() != null) {
                            long offset = System.currentTimeMillis() - result.getData().getTime();
                            MMKV.defaultMMKV().encode("CheckTime", offset);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }
}
