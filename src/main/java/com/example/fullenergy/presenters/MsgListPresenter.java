/*
 * Loads messages page by page into one list, and hands the view the whole list after each
 * successful response. getMsgList(1) starts over, and getMoreMsgList asks for the page after the
 * last one that returned data. Both methods share msgList and page, which change only in onNext on
 * the main thread.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.MsgMsgBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IMsgListContract;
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
 * 消息列表, 分页加载; 交给 view 的总是已加载的全部消息
 */
public class MsgListPresenter extends IMsgListContract.IMsgListPresenter {
    private final List<MsgMsgBean> msgList = new ArrayList<>();
    /**
     * Last page that returned data. It starts at 1, so run getMsgList(1) first; otherwise the
     * first load-more asks for page 2 and page 1 is never fetched.
     */
    private int page = 1;

    @Override
    public void getMsgList(final int page) {
        RequestBody body = new FormBody.Builder().add("page", page + "").build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getMsg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<List<MsgMsgBean>>>(view) {
                    @Override
                    public void onNext(ResultBean<List<MsgMsgBean>> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                List<MsgMsgBean> data = result.getData();
                                // Page 1 resets the list and the counter even when it brings no
                                // data, so refreshing down to zero messages shows an empty list.
                                if (page == 1) {
                                    msgList.clear();
                                    MsgListPresenter.this.page = 1;
                                }
                                // 空页不前进页码, 下次仍加载同一页
                                if (data != null && data.size() > 0) {
                                    msgList.addAll(data);
                                    MsgListPresenter.this.page = page;
                                }
                                // The view gets a copy, so later appends here do not change the
                                // list it holds.
                                view.updateMsgList(new ArrayList<>(msgList));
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
        // Example: pages 1 and 2 had data, so page is 2 and this asks for 3. An empty page 3
        // leaves page at 2, so the next call asks for 3 again.
        getMsgList(page + 1);
    }
}
