/*
 * The code steps go through LoginUtil. getImgCode posts the mobile saved under "UserMobile" in
 * SharedPrefUtil, and getSmYzm passes its arguments through; both return subscriptions that are
 * registered here. resetExPwd posts code, password and repassword to findExPwd. On code 100 it
 * shows the server message and calls getPwdSuccess. Code 300 opens NewLoginActivity, and other
 * codes only show the message.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IFindExPwdContract;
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

/**
 * Resets the exchange password of the logged-in account: image code (when shown), SMS code to the
 * account's mobile, then the new 6-digit password. The reset itself names no mobile; the server
 * takes the account from the token.
 */
public class FindExPwdPresenter extends IFindExPwdContract.IFindExPwdPresenter {

    @Override
    public void getImgCode() {
        // The mobile comes from the saved preference, not from the screen, so the image code is
        // tied to the stored account.
        addSubscribe(LoginUtil.getImgCode(view, new FormBody.Builder()
                .add("mobile", SharedPrefUtil.getString("UserMobile"))
                .build()));
    }

    @Override
    public void getSmYzm(String isDisplay, String mobile, String imgYzm) {
        // Here the mobile comes from the caller, unlike in getImgCode.
        addSubscribe(LoginUtil.getSmYzm(view, isDisplay, mobile, imgYzm));
    }

    @Override
    public void resetExPwd(String smCode, String pwd, String pwdAgain) {
        // Neither password is compared or checked for length in this method; both values go to the
        // server as given.
        RequestBody body = new FormBody.Builder()
                .add("code", smCode)
                .add("password", pwd)
                .add("repassword", pwdAgain)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .findExPwd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.showMessage(result.getMessage());
                                // getPwdSuccess follows the shown message, so the view can close
                                // or move on after the user sees it.
                                view.getPwdSuccess();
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
                        // On error only the parent handler runs and the stack trace is printed,
                        // and getPwdSuccess is not called.
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }
}
