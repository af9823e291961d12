/*
 * Loads the shop's cards page by page through getShopCards and keeps every loaded card in one
 * list, which it hands to the view as a fresh copy each time. getCards asks for a given page, and
 * getMoreCards asks for the page after the last one that returned cards. A code 100 reply for page
 * 1 empties the list first; a later page that has cards is appended and becomes the stored page.
 * Code 300 shows the message and opens NewLoginActivity, and any other code only shows the
 * message. Each request's subscription is registered with addSubscribe.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.CardInfoBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ICardShopContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商城列表，分页。页 1 重新开始；加载更多把下一页接在已有的后面，整表交给 showCards。
 */
public class CardShopPresenter extends ICardShopContract.ICardShopPresenter {
    /**
     * The last page that returned cards. It starts at 1, so the first getMoreCards call asks for
     * page 2.
     */
    private int page = 1;
    private final List<CardInfoBean> cards = new ArrayList<>();

    @Override
    public void getCards(final int page) {
        // The page number is sent as the string form field "page".
        RequestBody body = new FormBody.Builder().add("page", String.valueOf(page)).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getShopCards(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<List<CardInfoBean>>>(view) {
                    @Override
                    public void onNext(ResultBean<List<CardInfoBean>> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                List<CardInfoBean> data = result.getData();
                                // This is the requested page from the parameter, not the stored
                                // field, so a refresh of page 1 always clears the list, even when
                                // page 1 comes back empty.
                                if (page == 1) {
                                    cards.clear();
                                }
                                // An empty later page keeps the page number where it was.
                                if (data != null && !data.isEmpty()) {
                                    CardShopPresenter.this.page = page;
                                    cards.addAll(data);
                                }
                                // A copy is passed, so later appends to cards do not change a list
                                // the view already holds.
                                view.showCards(new ArrayList<>(cards));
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
    public void getMoreCards() {
        // Example: pages 1 and 2 returned cards, so page is 2 and this asks for 3. If page 3 comes
        // back empty, page stays 2 and the next call asks for 3 again.
        getCards(page + 1);
    }
}
