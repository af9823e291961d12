package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.CouponResponse;
import com.example.fullenergy.bean.RenZhengBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ICheckIDContract;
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
 * Presenter for the ID status screen: the verified name and ID, and the new-coupon alert.
 */
public class CheckIDPresenter extends ICheckIDContract.IRenZhengPresenter {

    /**
     * A 100 reply goes to updateID as it is; a null bean or card id means not verified.
     */
    @Override
    public void checkID() {
        RequestBody body = new FormBody.Builder().build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .checkIdCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<RenZhengBean>>(view) {
                    @Override
                    public void onNext(ResultBean<RenZhengBean> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.updateID(result.getData());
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

    /**
     * Asks for the coupon list with flag "1", as BuyBikePresenter does.
     */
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
                                if (result.getData() != null) {
                                    checkShowCouponAlert(result.getData().getLists());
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

    /**
     * The alert shows only when CouponUtil leaves at least one coupon.
     */
    private void checkShowCouponAlert(List<CouponBean> couponBeans) {
        List<CouponBean> coupons = CouponUtil.checkCouponList(couponBeans);
        if (coupons != null && coupons.size() > 0) {
            view.showCouponAlert(coupons);
        }
    }
}
