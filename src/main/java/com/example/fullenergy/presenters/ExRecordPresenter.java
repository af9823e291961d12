/*
 * getExRecord and getMoreExRecord both go through load, which sends the wanted page and merges the
 * reply into records. The stored page changes only when a reply is accepted. uploadOffInfo posts a
 * JSON string built by the caller and, on code 100, hands the same beans back to uploadSuccess, so
 * the view can act on exactly the entries it sent. Code 300 opens NewLoginActivity, and other
 * codes only show the message.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ExchageBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IExRecordContract;
import com.example.fullenergy.greendao.ReplaceBatteryBean;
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
 * Loads the swap records page by page (the view always gets the whole list loaded so far) and
 * uploads the offline swaps kept on the phone. The JSON array goes in the form field "data", as
 * UnlinePresenter sends it.
 */
public class ExRecordPresenter extends IExRecordContract.IExRecordPresenter {
    /**
     * The last page whose reply was accepted. getMoreExRecord asks for the page after it.
     */
    private int page = 1;
    private final List<ExchageBean> records = new ArrayList<>();

    @Override
    public void getExRecord(int page) {
        // A page of 0 or below is treated like page 1: the list is cleared and page is stored as
        // 1.
        load(page);
    }

    @Override
    public void getMoreExRecord() {
        load(page + 1);
    }

    private void load(final int wanted) {
        RequestBody body = new FormBody.Builder().add("page", String.valueOf(wanted)).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getExchangeList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<List<ExchageBean>>>(view) {
                    @Override
                    public void onNext(ResultBean<List<ExchageBean>> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                List<ExchageBean> list = result.getData();
                                // Example: wanted is 0, so "0" is sent, records is cleared, and
                                // page becomes 1 through Math.max.
                                if (wanted <= 1) {
                                    records.clear();
                                } else if (list == null || list.isEmpty()) {
                                    view.showMessage("没有更多记录了");
                                    return;
                                }
                                // On page 1 a null list still leaves records cleared, and the view
                                // gets an empty list.
                                if (list != null) {
                                    records.addAll(list);
                                }
                                // Example: page 2 is accepted, so page is stored as 2 and the next
                                // getMoreExRecord asks for 3.
                                page = Math.max(wanted, 1);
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

    @Override
    public void uploadOffInfo(String json, final List<ReplaceBatteryBean> beans) {
        // The caller's JSON string is sent unchanged as the form field "data".
        RequestBody body = new FormBody.Builder().add("data", json).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .uploadOffInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.showMessage("离线换电数据上传成功");
                                // The beans are passed back untouched. Nothing here checks that
                                // the JSON describes them.
                                view.uploadSuccess(beans);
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
                        // Unlike the other error handlers, this one shows a message. uploadSuccess
                        // is not called, so the view is not told the entries were sent.
                        view.showMessage("上传失败，请检查网络");
                    }
                });
        addSubscribe(s);
    }
}
