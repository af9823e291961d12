/*
 * Keeps one list of coupons for the type loaded last, along with that type's last page, so
 * switching type starts again from an empty list. getCouponList sends flag and page and merges the
 * reply. getMoreCouponList picks the next page for the same type, or page 1 for another type.
 * useTimeDelayCoupon redeems one coupon and then reloads usable coupons from page 1. Results go to
 * updateData with the type, a copy of the list and the total the server reports.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.CouponResponse;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.ICouponPackContract;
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
 * 我的优惠券，按类型（flag 1 可使用，2 已使用，3 已过期）分页。加载更多把下一页接在已有的后面。
 */
public class CouponPackPresenter extends ICouponPackContract.ICouponPackPresenter {
    /**
     * The type of the coupons now held in coupons. It starts at 0, which is none of the flags 1 to
     * 3, so the first load of any of those types counts as a type change.
     */
    private int type;
    private int page = 1;
    private final List<CouponBean> coupons = new ArrayList<>();

    @Override
    public void getCouponList(final int type, final int page) {
        RequestBody body = new FormBody.Builder()
                .add("flag", String.valueOf(type))
                .add("page", String.valueOf(page))
                .build();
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
                                CouponResponse data = result.getData();
                                // Example: the list holds type 1 pages 1 and 2, so page is 2. A
                                // reply for type 2 page 1 clears the list and resets page to 1. A
                                // reply for another type also clears the list even when its page
                                // is above 1.
                                if (page == 1 || type != CouponPackPresenter.this.type) {
                                    coupons.clear();
                                    CouponPackPresenter.this.page = 1;
                                }
                                // The type is set even when the reply has no coupons, so the next
                                // getMoreCouponList for this type continues from page.
                                CouponPackPresenter.this.type = type;
                                // A code 100 reply must carry data, because getLists and getTotal
                                // are read from it directly.
                                if (data.getLists() != null && !data.getLists().isEmpty()) {
                                    // An empty page leaves page unchanged, or at 1 after a clear,
                                    // so the same page is requested again next time.
                                    CouponPackPresenter.this.page = page;
                                    coupons.addAll(data.getLists());
                                }
                                view.updateData(type, new ArrayList<>(coupons), data.getTotal());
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
    public void getMoreCouponList(int type) {
        // Example: type 2 loaded through page 3, so getMoreCouponList(2) asks for page 4, while
        // getMoreCouponList(1) asks for type 1 page 1.
        getCouponList(type, type == this.type ? page + 1 : 1);
    }

    /**
     * 兑换卡券：成功后重新加载可使用的券。
     */
    @Override
    public void useTimeDelayCoupon(String couponId) {
        // The coupon to redeem is sent as the form field "coupon_id".
        RequestBody body = new FormBody.Builder().add("coupon_id", couponId).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .useTimeDelayCoupon(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.showMessage("兑换成功");
                                // This reloads type 1 page 1 whatever type the screen showed
                                // before. Because the type becomes 1, the reply clears the list.
                                getCouponList(1, 1);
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
                        // On error the list is not reloaded and no success message appears.
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }
}
