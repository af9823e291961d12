/*
 * Pages through message records the same way the message list does, keeping them in msgList and
 * tracking the last page that returned data. It also answers a cancel application through
 * dealCancelApply. On success dealBack calls getMsgList(1), which clears the list and resets the
 * page, so the view is redrawn from the first page. Every response is handled on the main thread,
 * where the shared list and counter change.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.CenterMsgResponse;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IMsgRecordContract;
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
 * 活动消息, 分页加载; 交给 view 的总是已加载的全部消息
 */
public class MsgRecordPresenter extends IMsgRecordContract.IMsgRecordPresenter {
    /**
     * Records from every page loaded since the last page-1 load; the view only ever receives
     * copies of this list.
     */
    private final List<CenterMsgResponse.DataBean> msgList = new ArrayList<>();
    /**
     * Last page that returned records, starting at 1. Run getMsgList(1) before getMoreMsgList, or
     * page 1 is skipped.
     */
    private int page = 1;

    @Override
    public void getMsgList(final int page) {
        RequestBody body = new FormBody.Builder().add("page", page + "").build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .messageCenter(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<List<CenterMsgResponse.DataBean>>>(view) {
                    @Override
                    public void onNext(ResultBean<List<CenterMsgResponse.DataBean>> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                List<CenterMsgResponse.DataBean> data = result.getData();
                                // Page 1 always wipes the list and counter, even on an empty
                                // response, so a refresh after the last record is handled yields
                                // an empty list.
                                if (page == 1) {
                                    msgList.clear();
                                    MsgRecordPresenter.this.page = 1;
                                }
                                // 空页不前进页码, 下次仍加载同一页
                                if (data != null && data.size() > 0) {
                                    msgList.addAll(data);
                                    MsgRecordPresenter.this.page = page;
                                }
                                // Sending a copy keeps later appends from changing the list the
                                // view already holds.
                                view.updateMsgRecord(new ArrayList<>(msgList));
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
    public void getMoreMsgList() {
        // Example: page is 3, so page 4 is requested. An empty page 4 leaves page at 3, and the
        // next call asks for 4 again.
        getMsgList(page + 1);
    }

    /**
     * status 1 同意退车, 2 拒绝. 成功后从第一页重新加载
     */
    @Override
    public void dealBack(String id, int status) {
        // Both values go out as form strings; status is sent as its decimal text, such as "2".
        RequestBody body = new FormBody.Builder().add("id", id).add("status", status + "").build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .dealCancelApply(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.showMessage(result.getMessage());
                                // Reloads from page 1 instead of patching the handled record. This
                                // second request registers its own subscription. Records paged in
                                // beyond page 1 disappear when it answers and must be paged in
                                // again.
                                getMsgList(1);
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
