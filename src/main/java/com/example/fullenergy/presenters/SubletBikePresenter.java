/*
 * Sends a scanned sublet QR code to the server. On code 100 it shows the message and opens
 * CheckResultActivity with type "3". scanSubletCode encodes the text, posts it as code, runs the
 * call off the main thread, delivers the reply on it and registers the subscription with
 * addSubscribe.
 */
package com.example.fullenergy.presenters;

import android.os.Bundle;
import android.util.Base64;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ISubletBikeContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.CheckResultActivity;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubletBikePresenter extends ISubletBikeContract.ISubletBikePresenter {
    @Override
    public void scanSubletCode(String qrString) {
        // The text is turned into bytes with the platform default charset and Base64-encoded.
        // Base64.DEFAULT breaks the output into lines of 76 characters and ends it with a newline.
        String qrCode = Base64.encodeToString(qrString.getBytes(), Base64.DEFAULT);
        // Removing every newline leaves one continuous Base64 string for the form field. For
        // example, an encoding ending in "=\n" is sent ending in "=".
        qrCode = qrCode.replaceAll("\n", "");
        RequestBody body = new FormBody.Builder().add("code", qrCode).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .scanSubletCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()){
                            case 100:
                                view.showMessage(result.getMessage());
                                Bundle bundle=new Bundle();
                                bundle.putString("type","3");
                                // Only the code and message of the reply are used, and the bundle
                                // passed on holds just the type entry.
                                view.openActivityAndBundle(CheckResultActivity.class,bundle);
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
