package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.CouponResponse;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IPayOkContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.utils.CouponUtil;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付成功页：像 BuyBikePresenter 一样取可用券（flag 1），有新券才提醒。
 */
public class PayOkPresenter extends IPayOkContract.IPayOkPresenter {
    @Override
    public void chooseCouponLists() {
        RequestBody body = new FormBody.Builder().add("flag", "1").build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getCouponLists(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<CouponResponse>>(view) {
                    @Override
                    public void onNext(ResultBean<CouponResponse> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                List<CouponBean> news = CouponUtil.checkCouponList(result.getData().getLists());
                                if (news != null) {
                                    view.showCouponAlert(news);
                                }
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
