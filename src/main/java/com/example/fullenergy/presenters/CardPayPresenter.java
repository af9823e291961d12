/*
 * Loads one product's details by id and passes the CardInfoBean2 to showCardInfo on the main
 * thread. Code 300 shows the message and opens login, and any other code only shows the server
 * message.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.CardInfoBean2;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ICardPayContract;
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
 * 商品详情（goodsInfo，按商品 id）。
 */
public class CardPayPresenter extends ICardPayContract.ICardPayPresenter {
    @Override
    public void getCardInfo(String cardId) {
        // A null id is sent as an empty id field rather than failing in the form builder, so the
        // request always goes out.
        RequestBody body = new FormBody.Builder().add("id", cardId == null ? "" : cardId).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getGoodsInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<CardInfoBean2>>(view) {
                    @Override
                    public void onNext(ResultBean<CardInfoBean2> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // The data is passed on without a null check, so showCardInfo has
                                // to handle a missing object.
                                view.showCardInfo(result.getData());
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
