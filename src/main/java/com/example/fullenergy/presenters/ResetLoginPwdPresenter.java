/*
 * Changes the login password of the signed-in user and offers an image-captcha check.
 * resetLoginPwd posts the old password and the new one twice; the two new values are sent as given
 * and are not compared here. checkImgYzm hands the check and the next screen's class to
 * ImgYzmCheck.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IResetLoginPwdContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetLoginPwdPresenter extends IResetLoginPwdContract.IResetLoginPwdPresenter {

    /**
     * On success the server ends the session, so the token is dropped and the login screen opens.
     */
    @Override
    public void resetLoginPwd(String oldPwd, String newPwd, String newAgain) {
        // The endpoint receives the fields old_password, new_password and new_password_again.
        RequestBody body = new FormBody.Builder()
                .add("old_password", oldPwd)
                .add("new_password", newPwd)
                .add("new_password_again", newAgain)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .updateLoginPassword(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // The stored token is overwritten before login opens, so the next
                                // screen no longer finds the old session's value under "Token".
                                SharedPrefUtil.putString("Token", "");
                                // The server's own message is shown here, unlike the fixed texts
                                // used after registration or a password reset.
                                view.showMessage(result.getMessage());
                                view.openTActivity(NewLoginActivity.class);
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
    public void checkImgYzm(Class<?> next) {
        // Everything except registering the result is left to ImgYzmCheck.
        addSubscribe(ImgYzmCheck.check(view, next));
    }
}
