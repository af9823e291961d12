/*
 * Drives the card purchase screen. It counts the coupons usable at a price, places an order
 * through one of three payment endpoints, and checks whether an order was paid. Every call goes
 * through request, which subscribes on the io scheduler, delivers on the main thread, splits on
 * the result code and registers the subscription. The three order calls share one form built by
 * orderBody; they differ only in the endpoint and in which view method receives the payment data.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.AliPayBean;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.WeChatPayBean;
import com.example.fullenergy.bean.YiWangTongBean;
import com.example.fullenergy.contracts.IPayContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.utils.CouponUtil;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 购卡支付：按商品 id 和优惠券 id 下单（金额由服务器算），下单结果交给页面去调支付渠道，
 * 之后按 order_id 查询支付结果。
 */
public class PayPresenter extends IPayContract.IPayPresenter {

    @Override
    public void chooseCouponLists(final String price) {
        RequestBody body = new FormBody.Builder().build();
        // The request carries no price; the count is made locally against the price passed in.
        request(RetrofitHelper.createApi(APIServer.class).chooseCouponLists(body), new Action1<List<CouponBean>>() {
            @Override
            public void call(List<CouponBean> coupons) {
                int num = 0;
                // price must be numeric text such as "29.9". It is parsed only when the response
                // arrives, after the request has already been made.
                float p = Float.parseFloat(price);
                // A null list counts as no coupons, so the view is still told 0.
                if (coupons != null) {
                    for (CouponBean bean : coupons) {
                        if (CouponUtil.isUsable(p, bean)) {
                            num++;
                        }
                    }
                }
                // Example: three coupons come back and CouponUtil.isUsable accepts two at this
                // price, so the view is told 2.
                view.updateCouponNum(num);
            }
        });
    }

    @Override
    public void go_pay(String goodsId, String couponId) {
        // The view receives the order data and starts the payment itself; nothing here waits for
        // the payment to finish.
        request(RetrofitHelper.createApi(APIServer.class).goAliPay(orderBody(goodsId, couponId)), new Action1<AliPayBean>() {
            @Override
            public void call(AliPayBean bean) {
                view.aliPay(bean);
            }
        });
    }

    @Override
    public void go_pay_wx(String goodsId, String couponId) {
        request(RetrofitHelper.createApi(APIServer.class).goWxPay(orderBody(goodsId, couponId)), new Action1<WeChatPayBean>() {
            @Override
            public void call(WeChatPayBean bean) {
                view.wxPay(bean);
            }
        });
    }

    @Override
    public void goPayCmb(String goodsId, String couponId) {
        request(RetrofitHelper.createApi(APIServer.class).toZsPay2(orderBody(goodsId, couponId)), new Action1<YiWangTongBean>() {
            @Override
            public void call(YiWangTongBean bean) {
                view.zsPay(bean);
            }
        });
    }

    /**
     * 100 means paid; the server answers any other code (with its message) while unpaid.
     */
    @Override
    public void getPayResult(String orderId) {
        RequestBody body = new FormBody.Builder().add("order_id", orderId).build();
        // The payload is ignored; only reaching code 100 matters.
        request(RetrofitHelper.createApi(APIServer.class).checkPayResult(body), new Action1<Object>() {
            @Override
            public void call(Object data) {
                view.paySuccess();
            }
        });
    }

    private RequestBody orderBody(String goodsId, String couponId) {
        // Null ids are sent as empty strings, so both fields are always present; for example, a
        // null couponId goes out as an empty coupon_id.
        return new FormBody.Builder()
                .add("goods_id", goodsId == null ? "" : goodsId)
                .add("coupon_id", couponId == null ? "" : couponId)
                .build();
    }

    /**
     * Runs one request: 100 hands the data to onOk, 300 shows the message and opens login, any
     * other code only shows the message.
     */
    @SuppressWarnings("unchecked")
    private <T> void request(Observable<? extends ResultBean> call, final Action1<T> onOk) {
        // T is not checked against the endpoint. Each caller must pair an endpoint with an Action1
        // of that endpoint's data type, or onOk fails with a ClassCastException when it runs.
        Subscription s = call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                onOk.call((T) result.getData());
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
