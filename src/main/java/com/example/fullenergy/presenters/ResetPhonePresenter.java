/*
 * Changes the account's phone number. The image captcha and SMS code are requested through
 * LoginUtil, then updatePhone posts the new number with the SMS code. On success the server's
 * message is shown and updateResult is called, leaving the next step to the view; code 300 opens
 * the login screen.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IResetPhoneContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPhonePresenter extends IResetPhoneContract.IResetPhonePresenter {

    @Override
    public void getImgCode() {
        // No fields are needed for the captcha, so an empty form is passed.
        addSubscribe(LoginUtil.getImgCode(view, new FormBody.Builder().build()));
    }

    @Override
    public void getSmYzm(String isDisplay, String newMobile, String imgCode) {
        // The new number takes the mobile position in LoginUtil.getSmYzm, the same slot
        // registration uses for the number being registered.
        addSubscribe(LoginUtil.getSmYzm(view, isDisplay, newMobile, imgCode));
    }

    @Override
    public void updatePhone(String newMobile, String smCode) {
        // The number goes under mobile and the SMS code under code, as in registration; no captcha
        // is sent with the change.
        RequestBody body = new FormBody.Builder()
                .add("mobile", newMobile)
                .add("code", smCode)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .updatePhone(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.showMessage(result.getMessage());
                                // Nothing local is updated here; the stored login data is left as
                                // it was.
                                view.updateResult();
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
