/*
 * Loads the feedback suggestions of one type and submits a new piece of feedback, each as a form
 * request through APIServer. Both methods take the same path: build a form body, run the Retrofit
 * call on the io scheduler, observe on the main thread, and let a ProgressDialogSubscriber bound
 * to the view map the answer's code to view calls. The two calls share no state and can be made in
 * any order.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.SuggestionBean;
import com.example.fullenergy.contracts.ISuggestionContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuggestionPresenter extends ISuggestionContract.ISuggestionPresenter {

    @Override
    public void getSuggestions(int type) {
        // The int type goes over the wire as its decimal text, so type 3 becomes the field type=3.
        RequestBody body = new FormBody.Builder().add("type", String.valueOf(type)).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getSuggestions(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<List<SuggestionBean>>>(view) {
                    @Override
                    public void onNext(ResultBean<List<SuggestionBean>> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // Whatever the data field holds reaches the view as received,
                                // including null or an empty list.
                                view.showSuggestion(result.getData());
                                break;
                            // 300 shows the server's message and then opens NewLoginActivity.
                            // Every other code besides 100 only shows the message.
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
    public void feedSuggestion(String typeId, String content) {
        // typeId and content are sent exactly as given, with no trimming or length check here.
        RequestBody body = new FormBody.Builder()
                .add("type_id", typeId)
                .add("content", content)
                .build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .feedSuggestion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // On success the server's message is shown first, and then
                                // successFeed is called. No failing code or network error ever
                                // reaches successFeed.
                                view.showMessage(result.getMessage());
                                view.successFeed();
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
