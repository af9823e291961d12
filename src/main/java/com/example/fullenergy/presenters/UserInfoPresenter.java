/*
 * Serves the user info screen. It loads the profile, asks for the ID verification result, changes
 * the sex field, and uploads a new avatar either as a file or as base64 text. Every request takes
 * the same path: a form or multipart body, a Retrofit call on the io scheduler, the answer on the
 * main thread, and a ProgressDialogSubscriber bound to the view. That subscriber maps 100 to a
 * view update, 300 to a message plus NewLoginActivity, and anything else to a message. The two
 * avatar methods differ only in the body they build, and both use uploadHead to send it and handle
 * the answer.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.bean.VerifyResultBean;
import com.example.fullenergy.contracts.IUserInfoContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends IUserInfoContract.IUserInfoPresenter {

    @Override
    public void getUserInfo() {
        // This is the same empty-body request and handling as UserCenterPresenter.getUserInfo. A
        // change made to the handling in one is not picked up by the other.
        RequestBody body = new FormBody.Builder().build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<UserInfoBean>>(view) {
                    @Override
                    public void onNext(ResultBean<UserInfoBean> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.updateUserInfo(result.getData());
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
    public void verifyResultCheck() {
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
                                // The VerifyResultBean is passed on as received. This method does
                                // not inspect it, so any verification state is read by the view.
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
    public void checkImgYzm(Class<?> next) {
        // Only the returned subscription is kept here. The view and the next screen class are
        // passed through untouched to ImgYzmCheck.check.
        addSubscribe(ImgYzmCheck.check(view, next));
    }

    @Override
    public void updateSex(final String sex) {
        // sex is sent as the caller gives it, under the form field sex.
        RequestBody body = new FormBody.Builder().add("sex", sex).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .updateSex(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // The view gets the value that was sent, not a value read from the
                                // answer, and only after the server confirms with 100. On any
                                // other code updateSex is not called.
                                view.updateSex(sex);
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

    /**
     * Sends the picture file as the multipart part "avatar".
     */
    @Override
    public void uploadHeadFile(String path) {
        // The file has to exist and be readable when the body is written, which happens on the io
        // thread after this method returns. A bad path therefore fails there and ends in onError,
        // not here.
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        uploadHead(body);
    }

    /**
     * Sends the picture as base64 text in the form field "avatar_base64".
     */
    @Override
    public void uploadHeadBase64(String base64, String path) {
        // The answer is handled the same way as the file upload. Only the body differs: a plain
        // form field instead of a multipart part.
        uploadHead(new FormBody.Builder().add("avatar_base64", base64).build());
    }

    // The answer's data is the new avatar's address
    private void uploadHead(RequestBody body) {
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .uploadHead(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // getData is untyped on a raw ResultBean, so String.valueOf turns
                                // it into text. A missing data field becomes the four-letter
                                // string "null" rather than a null reference.
                                view.updateHead(String.valueOf(result.getData()));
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
