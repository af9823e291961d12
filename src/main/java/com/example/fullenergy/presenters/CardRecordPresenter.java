/*
 * Loads the card list for a type code, using the same endpoint and reply type as the card-pack
 * screen, and passes it to updateCardPack. Code 300 shows the message and opens login, and other
 * codes only show the message.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.CardPackResponse;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ICardRecordContract;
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

/**
 * 用卡记录：cardLists，type "2" 为用完或过期的卡。
 */
public class CardRecordPresenter extends ICardRecordContract.ICardRecordPresenter {
    @Override
    public void getCardList(String type) {
        // type goes out unchanged, so the caller's value alone decides which cards come back.
        RequestBody body = new FormBody.Builder().add("type", type).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getCardList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<List<CardPackResponse.ListsBean>>>(view) {
                    @Override
                    public void onNext(ResultBean<List<CardPackResponse.ListsBean>> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // The list is handed on as received, even when it is null or
                                // empty.
                                view.updateCardPack(result.getData());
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
        // The subscription is kept through addSubscribe, as with the other presenters.
        addSubscribe(s);
    }
}
