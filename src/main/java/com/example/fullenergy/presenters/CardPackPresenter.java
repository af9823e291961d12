/*
 * Loads the card list for a type code and passes it to updateCardPack. chooseCouponLists leaves
 * the whole coupon request to CouponAlertRequest with this presenter's view and only registers the
 * subscription it returns. Code 300 leads to login, and other codes only show the message.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.CardPackResponse;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ICardPackContract;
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
 * 我的卡包：cardLists（type "1" 在用的卡）；绑卡后取新券提醒，同 PayOkPresenter。
 */
public class CardPackPresenter extends ICardPackContract.ICardPackPresenter {
    @Override
    public void getCardList(String type) {
        // type is sent unchanged; the caller picks which set of cards the list holds.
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
                                // The list goes to the view as received, so an empty list or null
                                // has to be handled there.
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
        addSubscribe(s);
    }

    @Override
    public void chooseCouponLists() {
        // The helper builds and subscribes its own request; this presenter only keeps the returned
        // subscription through addSubscribe.
        addSubscribe(CouponAlertRequest.chooseCouponLists(view));
    }
}
