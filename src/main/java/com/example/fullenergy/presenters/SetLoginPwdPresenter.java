/*
 * Sets a password for the account. On success the returned login data is saved through
 * LoginUtil.saveLogin before the main screen opens, so the user goes straight in without another
 * login.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.LoginBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ISetLoginPwdContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置登录密码：凭短信登录得到的 Token 授权，成功后进入主页
 */
public class SetLoginPwdPresenter extends ISetLoginPwdContract.ISetLoginPwdPresenter {
    @Override
    public void setLoginPwd(String mobile, String password) {
        // Mobile and password are sent as given; the form has no confirmation value.
        RequestBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .add("password", password)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .setLoginPwd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<LoginBean>>(view) {
                    @Override
                    public void onNext(ResultBean<LoginBean> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // The response data goes unchanged to LoginUtil.saveLogin before
                                // MainActivity is opened.
                                LoginUtil.saveLogin(result.getData());
                                view.openTActivity(MainActivity.class);
                                break;
                            case 300:
                                view.showMessage(result.getMessage());
                                // A 300 here sends the user back to the login screen instead of
                                // the main screen.
                                view.openTActivity(NewLoginActivity.class);
                                break;
                            default:
                                // Any other code leaves the user on this screen with the server's
                                // message, so the password can be tried again.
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
