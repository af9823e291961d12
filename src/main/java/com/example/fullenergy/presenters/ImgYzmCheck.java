/*
 * Holds one static helper that the login-side presenters call for the image-code policy. It posts
 * an empty form and handles the answer on the main thread: code 100 stores the policy and opens
 * the caller's next screen, 300 shows the message and opens login, and any other code only shows
 * the message. The caller keeps the returned subscription, as LoginNewPresenter does through
 * addSubscribe.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shared by the settings and login presenters: asks whether the code screens must show an image captcha,
 * stores the answer as "DisplayImgYzm" ("1" = show) and then opens the code screen.
 */
class ImgYzmCheck {

    /**
     * view drives the loading dialog and the navigation. next is opened only on code 100, so on
     * any other code the user either stays on the current screen or goes to login.
     */
    static Subscription check(final BaseView view, final Class<?> next) {
        return RetrofitHelper.createApi(APIServer.class)
                .checkImgYzm(new FormBody.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<String>>(view) {
                    @Override
                    public void onNext(ResultBean<String> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                String display = result.getData();
                                // A null data field counts as "1". So when the server leaves the
                                // answer out, the code screens show the image code rather than
                                // skip it.
                                SharedPrefUtil.putString("DisplayImgYzm", display == null ? "1" : display);
                                view.openTActivity(next);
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
    }
}
