/*
 * Pages through buy records. The rows loaded so far are kept in records, and the last page applied
 * is kept in page. getBuyRecord asks for a given page, and getMoreBuyRecord asks for the page
 * after the stored one. Both go through load, which only changes page after a successful reply.
 * The view gets a fresh copy of the whole list each time.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.BuyResponse;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IBuyRecordContract;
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
 * Loads the order list page by page. Page 1 starts the list again; each further page is appended,
 * and the view always gets the whole list.
 */
public class BuyRecordPresenter extends IBuyRecordContract.IBuyRecordPresenter {
    /**
     * The last page applied to records. It starts at 1 and is only changed inside onNext.
     */
    private int page = 1;
    /**
     * The list grows as pages are appended and is cleared only by a reply for page 1 or lower.
     */
    private final List<BuyResponse.DataBean> records = new ArrayList<>();

    @Override
    public void getBuyRecord(int page) {
        load(page);
    }

    @Override
    public void getMoreBuyRecord() {
        load(page + 1);
    }

    /**
     * wanted is final because the subscriber uses it to decide whether to clear or append.
     */
    private void load(final int wanted) {
        RequestBody body = new FormBody.Builder().add("page", String.valueOf(wanted)).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getBuyList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<List<BuyResponse.DataBean>>>(view) {
                    @Override
                    public void onNext(ResultBean<List<BuyResponse.DataBean>> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                List<BuyResponse.DataBean> list = result.getData();
                                // Any request at or below page 1 clears the list first. An empty
                                // page 1 therefore leaves the list empty and still updates the
                                // view.
                                if (wanted <= 1) {
                                    records.clear();
                                } else if (list == null || list.isEmpty()) {
                                    view.showMessage("没有更多订单了");
                                    return;
                                }
                                if (list != null) {
                                    records.addAll(list);
                                }
                                // Math.max keeps page at 1 or above. A request for page 0 is
                                // stored as 1, so the next "more" asks for page 2.
                                page = Math.max(wanted, 1);
                                // The view receives a copy, not the list that later pages append
                                // to.
                                view.updateRecord(new ArrayList<>(records));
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
