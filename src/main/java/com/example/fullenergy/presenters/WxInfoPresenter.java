/*
 * Shows, binds and unbinds the WeChat account linked to the user. getWxInfo loads the current
 * state into the view. goBindWx and unbindWx each build their own request and pass the
 * not-yet-subscribed Observable to change. change subscribes to it and, on success, calls
 * getWxInfo, so the view is refreshed from the server rather than updated locally. A successful
 * bind or unbind therefore makes two requests in a row, each with its own subscription added
 * through addSubscribe.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.WxInfoBean;
import com.example.fullenergy.contracts.IWxInfoContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WxInfoPresenter extends IWxInfoContract.IWxInfoPresenter {

    @Override
    public void getWxInfo() {
        RequestBody body = new FormBody.Builder().build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .weChatAccountInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<WxInfoBean>>(view) {
                    @Override
                    public void onNext(ResultBean<WxInfoBean> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // The WxInfoBean is passed on as received, null included.
                                view.updateWxInfo(result.getData());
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

    @Override
    public void goBindWx(String code) {
        // The code is sent unchanged as the field code. Nothing goes out until change subscribes,
        // because a Retrofit Observable makes its call only on subscription.
        RequestBody body = new FormBody.Builder().add("code", code).build();
        change(RetrofitHelper.createApi(APIServer.class).bindWeChatAccount(body));
    }

    @Override
    public void unbindWx() {
        RequestBody body = new FormBody.Builder().build();
        // Unbinding carries no form fields, and its answer goes through the same handling as
        // binding.
        change(RetrofitHelper.createApi(APIServer.class).unbindWeChat(body));
    }

    /**
     * Bind and unbind answer only a message; on success the bind state is loaded again.
     */
    private void change(Observable<ResultBean> request) {
        Subscription s = request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.showMessage(result.getMessage());
                                // The refresh starts a second request only after the first answer
                                // arrives on the main thread. For example, a bind answered with
                                // 100 shows its message, then getWxInfo fetches the new state and
                                // updateWxInfo draws it. On any other code no refresh happens.
                                getWxInfo();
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
