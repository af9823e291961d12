/*
 * Lets a presenter show newly available coupons without writing its own request: it builds the
 * flag 1 request, subscribes with a loading-dialog subscriber, and returns the Subscription
 * without registering it. The view needs only the ICouponAlertView calls used here:
 * showCouponAlert, showMessage and openTActivity. Code 300 opens NewLoginActivity, and any other
 * non-100 code shows the message.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.CouponResponse;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ICouponAlertView;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.utils.CouponUtil;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.List;

import okhttp3.FormBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The usable coupons (flag 1), as BuyBikePresenter.chooseCouponLists asks for them; the new ones
 * (CouponUtil.checkCouponList) go to view.showCouponAlert. The presenter adds the subscription.
 */
class CouponAlertRequest {
    /**
     * The caller must register the returned Subscription itself, as CheckIDPresenter does with
     * addSubscribe. The class and this method are package-private, so only code in this package
     * can call them.
     */
    static Subscription chooseCouponLists(final ICouponAlertView view) {
        return RetrofitHelper.createApi(APIServer.class)
                .getCouponLists(new FormBody.Builder().add("flag", "1").build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<CouponResponse>>(view) {
                    @Override
                    public void onNext(ResultBean<CouponResponse> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // Missing data shows nothing. No alert and no message appear.
                                if (result.getData() != null) {
                                    List<CouponBean> coupons = CouponUtil.checkCouponList(result.getData().getLists());
                                    // A null or empty filtered list is skipped, so the alert opens
                                    // only when there is at least one coupon to show.
                                    if (coupons != null && coupons.size() > 0) {
                                        view.showCouponAlert(coupons);
                                    }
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
                        // Errors are only passed to the parent handler and logged, and the user
                        // sees no alert.
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }
}
