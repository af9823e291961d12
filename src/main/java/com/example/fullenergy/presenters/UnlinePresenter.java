/*
 * Handles the network side of offline swaps. checkOffline asks the server to validate one swap
 * code, and uploadOffInfo sends a batch of locally stored records. Each request runs on the io
 * scheduler and its answer comes back on the main thread. The result is routed to the view
 * together with the same code, bean or list the caller passed in, so the view can match answers to
 * its own records. A network failure in checkOffline is not silent: the code and bean are handed
 * back through checkMobile.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.CheckOfflineBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IUnlineContract;
import com.example.fullenergy.greendao.ReplaceBatteryBean;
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
 * 离线换电：向服务器校验这次离线换电，再上传本地未上传的离线换电记录。
 */
public class UnlinePresenter extends IUnlineContract.IUnlinePresenter {
    /**
     * 100 且 errorCode 为 0 时通过；带 CheckOfflineBean 的其他答复交给 checkFail；网络出错走 checkMobile。
     */
    @Override
    public void checkOffline(final String code, final ReplaceBatteryBean bean) {
        // The code string is sent unchanged, as the single form field data.
        RequestBody body = new FormBody.Builder().add("data", code).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .checkOffline(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<CheckOfflineBean>>(view) {
                    @Override
                    public void onNext(ResultBean<CheckOfflineBean> result) {
                        super.onNext(result);
                        // The data is read before the switch because both the 100 branch and the
                        // default branch look at it.
                        CheckOfflineBean data = result.getData();
                        switch (result.getCode()) {
                            case 100:
                                // A 100 answer with no data at all also counts as a pass. A 100
                                // answer with errorCode 3, for example, goes to checkFail with the
                                // server's data.
                                if (data == null || data.getErrorCode() == 0) {
                                    view.checkSuccess(code, bean);
                                } else {
                                    view.checkFail(code, data);
                                }
                                break;
                            case 300:
                                view.showMessage(result.getMessage());
                                view.openTActivity(NewLoginActivity.class);
                                break;
                            default:
                                // A failing code such as 200 still goes to checkFail when the
                                // server sent a CheckOfflineBean. Only an answer without data
                                // falls back to a plain message.
                                if (data != null) {
                                    view.checkFail(code, data);
                                } else {
                                    view.showMessage(result.getMessage());
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Runs after the base class's error handling, with the original code and
                        // bean, so the view gets back exactly what it passed in.
                        view.checkMobile(code, bean);
                    }
                });
        addSubscribe(s);
    }

    /**
     * json 是 list 的 Gson 串；成功后把同一个 list 交回界面标记为已上传。
     */
    @Override
    public void uploadOffInfo(String json, final List<ReplaceBatteryBean> list) {
        // The JSON text goes in the field data, as in checkOffline. The list itself is never sent;
        // it is only kept for the success callback, and on other codes or errors it is not handed
        // back.
        RequestBody body = new FormBody.Builder().add("data", json).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .uploadOffInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.uploadSuccess(list);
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
        addSubscribe(s);
    }
}
