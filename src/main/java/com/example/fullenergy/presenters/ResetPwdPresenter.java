/*
 * Posts mobile and password to the reset endpoint, then sends the user to the login screen on
 * success or on code 300. No verification happens in this class; both values go out exactly as
 * passed.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IResetPwdContract;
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
 * 忘记密码第二步：提交上一步验证过的手机号和新密码
 */
public class ResetPwdPresenter extends IResetPwdContract.IResetPwdPresenter {
    @Override
    public void resetPwd(String mobile, String password) {
        // The form carries only mobile and password; no code or token field is added here.
        RequestBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .add("password", password)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .resetPwd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // A fixed message replaces the server's, and nothing from the
                                // response is kept.
                                view.showMessage("密码重置成功，请重新登录");
                                view.openTActivity(NewLoginActivity.class);
                                break;
                            case 300:
                                view.showMessage(result.getMessage());
                                // Code 300 and success both land on the login screen; only the
                                // message differs.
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
