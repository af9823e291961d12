/*
 * Backs the SMS login screen. getLoginSm builds the send-code form with LoginUtil.smBody and no
 * image-code data, then posts it. On code 100 it calls view.getSmSuccess with the same mobile.
 * Codes 300 and others follow the shared handling, and the subscription is registered with
 * addSubscribe.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ILoginSmContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 短信登录：发送验证码，成功后由页面打开验证码输入页
 */
public class LoginSmPresenter extends ILoginSmContract.ILoginSmPresenter {
    @Override
    public void getLoginSm(final String mobile) {
        // With isDisplay null, smBody adds only "mobile", because only the string "1" adds
        // is_display and img_code. The null imgCode is therefore never added.
        RequestBody body = LoginUtil.smBody(null, mobile, null);
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getSmYzm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // mobile is final so this callback can hand it back to the view,
                                // which then opens the code-entry step.
                                view.getSmSuccess(mobile);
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
