/*
 * Backs the settings screen. It asks verifyIdcardCheck for a VerifyResultBean, logs the user out,
 * and runs the image-captcha check before moving to another screen. Each request posts an empty
 * form and reports through the view. The verification result is passed on whole, and everything
 * after a successful logout is left to view.logout.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.VerifyResultBean;
import com.example.fullenergy.contracts.ISetContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPresenter extends ISetContract.ISetPresenter {

    @Override
    public void resultCheck() {
        // No fields are sent; the form is empty.
        RequestBody body = new FormBody.Builder().build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .verifyIdcardCheck(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<VerifyResultBean>>(view) {
                    @Override
                    public void onNext(ResultBean<VerifyResultBean> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // The data is handed over as received, so the view may get null if
                                // the server sends none.
                                view.verifyResult(result.getData());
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
    public void logout() {
        // Logout also sends no fields.
        RequestBody body = new FormBody.Builder().build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .logout(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // No stored login data is cleared here, unlike the password
                                // change; local cleanup after logout is up to view.logout.
                                view.logout();
                                break;
                            case 300:
                                view.showMessage(result.getMessage());
                                // A 300 during logout still reaches the login screen, but by
                                // opening NewLoginActivity directly instead of through
                                // view.logout.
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
    public void checkImgYzm(Class<?> next) {
        // The next screen's class goes to ImgYzmCheck, which handles the rest; its result is
        // registered with this presenter.
        addSubscribe(ImgYzmCheck.check(view, next));
    }
}
