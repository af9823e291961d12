/*
 * Asks the server for the latest Android version and passes it to the view. The request runs on
 * the io scheduler and its result arrives on the main thread, with ProgressDialogSubscriber
 * showing a loading dialog in between. The reply is routed by result code, and the subscription is
 * handed to addSubscribe.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.VersionBean;
import com.example.fullenergy.contracts.IAboutContract;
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
 * 关于我们: 检查新版本, 比较版本号由 view 的 checkUpdate 完成
 */
public class AboutPresenter extends IAboutContract.IAboutPresenter {

    @Override
    public void updateApp() {
        // The only parameter sent is the form field type=android.
        RequestBody body = new FormBody.Builder().add("type", "android").build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .updateApp(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<VersionBean>>(view) {
                    @Override
                    public void onNext(ResultBean<VersionBean> result) {
                        // super runs first so the loading dialog closes before any view callback.
                        super.onNext(result);
                        // Code 100 passes the version data to view.checkUpdate; 300 shows the
                        // server message and then opens the login screen; any other code only
                        // shows the message.
                        switch (result.getCode()) {
                            case 100:
                                view.checkUpdate(result.getData());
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
                        // Network or parse failures close the dialog and are printed; the view is
                        // not called, so the user sees no message.
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }
}
