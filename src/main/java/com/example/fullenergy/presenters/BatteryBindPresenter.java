/*
 * Binds a battery by id and, on success, picks one of three view callbacks from loose fields in
 * the reply data. The untyped data is read through the private text helper, which returns "" for
 * anything missing, so the choice in onNext never handles null. A task text takes priority over a
 * coupon prompt. When neither is present, the plain callback runs. The battery id is passed back
 * to every callback.
 */
package com.example.fullenergy.presenters;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IBatteryBindContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绑定电池。成功时 data 里有 task（活动提示）则走 scanSuccessWithTask，有 coupon_prompt（送了优惠券）
 * 则走 scanSuccessWithCoupon，都没有则 scanSuccess。
 */
public class BatteryBindPresenter extends IBatteryBindContract.IBatteryBindPresenter {
    @Override
    public void bindBar(final String barId) {
        // barId is final because the inner subscriber passes the same id back to the view.
        RequestBody body = new FormBody.Builder().add("battery_id", barId).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .bindBattery(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                String task = text(result.getData(), "task");
                                String couponPrompt = text(result.getData(), "coupon_prompt");
                                // Order matters here: when both fields are present, only the task
                                // branch runs. For example, task "x" with coupon_prompt "y" calls
                                // scanSuccessWithTask("x", barId).
                                if (!task.isEmpty()) {
                                    view.scanSuccessWithTask(task, barId);
                                } else if (!couponPrompt.isEmpty()) {
                                    view.scanSuccessWithCoupon(couponPrompt, barId);
                                } else {
                                    view.scanSuccess(barId);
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

    // 未指定类型的 data 由 Gson 解成 Map
    private static String text(Object data, String key) {
        // Anything other than a Map, including null data or a list, falls through and gives "".
        if (data instanceof Map) {
            Object value = ((Map<?, ?>) data).get(key);
            if (value != null) {
                // A non-string value is turned into its toString text. A value that is an empty
                // string counts the same as a missing key, because the caller tests isEmpty.
                return value.toString();
            }
        }
        return "";
    }
}
