/*
 * Handles three real-name verification requests that follow one pattern: build a body, call an
 * APIServer endpoint on the I/O scheduler, observe on the main thread and switch on the result
 * code. resultCheck sends an empty form and passes the review record to the view. firstVerify
 * sends name and ID and turns the HasBind reply into a boolean for the view. reVerify uploads two
 * photos and opens VerifySuccessActivity on success. Each subscription is passed to addSubscribe
 * once it is created.
 */
package com.example.fullenergy.presenters;

import android.text.TextUtils;

import com.example.fullenergy.bean.HasBind;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.VerifyResultBean;
import com.example.fullenergy.contracts.IAuthContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;
import com.example.fullenergy.view.VerifySuccessActivity;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for real-name verification (AuthenticationActivity, VerifyCardActivity,
 * VerifyDeniedActivity). 100 goes to the view callback, 300 shows the message and opens login,
 * any other code only shows the message.
 */
public class AuthPresenter extends IAuthContract.IAuthPresenter {

    /**
     * Asks for the user's last review (status 0 none, 1 reviewing, 2 passed, 3 rejected).
     */
    @Override
    public void resultCheck() {
        // An empty form body is still sent, because the check needs no fields from the client.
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
                                // The data object goes to the view exactly as received, so
                                // verifyResult has to cope with a null record.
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

    /**
     * Checks name and ID number. A HasBind with has_idcard set means the ID is verified on another
     * account (toRegister true); an empty one means this account is now verified.
     */
    @Override
    public void firstVerify(String name, String idCard) {
        // Name and ID are sent unchanged. Any trimming or format check has to happen before this
        // call.
        RequestBody body = new FormBody.Builder()
                .add("realname", name)
                .add("idcard", idCard)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .verifyIdcard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<HasBind>>(view) {
                    @Override
                    public void onNext(ResultBean<HasBind> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // A 100 reply with no data is replaced by a new HasBind, so
                                // hasBind never receives null.
                                HasBind bind = result.getData() != null ? result.getData() : new HasBind();
                                // TextUtils.isEmpty treats both null and "" as empty, so either
                                // gives false. Any non-empty has_idcard, for example "1", gives
                                // true.
                                view.hasBind(bind, !TextUtils.isEmpty(bind.getHas_idcard()));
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
     * Sends name, ID number and the two hand-held photos as one multipart body; the server opens a
     * manual review.
     */
    @Override
    public void reVerify(String name, String idCard, File front, File back) {
        // Both photos are labelled image/png whatever their real format, and each part's filename
        // comes from File.getName.
        MediaType image = MediaType.parse("image/png");
        // MultipartBody.FORM makes the body multipart/form-data, so the two text fields and the
        // two file parts travel in one request.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("realname", name)
                .addFormDataPart("idcard", idCard)
                .addFormDataPart("hand_front", front.getName(), RequestBody.create(image, front))
                .addFormDataPart("hand_back", back.getName(), RequestBody.create(image, back))
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .verifyIdcardReplace(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // On success the result screen opens directly and the server
                                // message is not shown.
                                view.openTActivity(VerifySuccessActivity.class);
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
