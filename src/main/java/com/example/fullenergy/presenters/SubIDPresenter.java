/*
 * Sends one ID upload request and turns the server's answer into view calls. subID builds the
 * body, runs the call on the io scheduler and handles the result on the Android main thread, so
 * every view call happens on the UI thread. The subscription goes to addSubscribe.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ISubIDContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the ID photo upload: both card photos, name and ID number in one multipart body.
 */
public class SubIDPresenter extends ISubIDContract.ISubIDPresenter {

    @Override
    public void subID(File front, File back, String name, String cardId) {
        // Both photos are labelled image/png whatever their real format. OkHttp reads the files
        // only when it writes the body. front and back must be non-null, because getName is called
        // on each of them here.
        MediaType image = MediaType.parse("image/png");
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("realname", name)
                .addFormDataPart("card_id", cardId)
                .addFormDataPart("card_front", front.getName(), RequestBody.create(image, front))
                .addFormDataPart("card_back", back.getName(), RequestBody.create(image, back))
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .subIdCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        // Code 100 reports success and passes no data. 300 shows the server
                        // message and then opens NewLoginActivity. Any other code, for example
                        // 200, only shows the message.
                        switch (result.getCode()) {
                            case 100:
                                view.subIdSuccess();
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
