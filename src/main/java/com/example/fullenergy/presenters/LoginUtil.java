/*
 * Gathers the login helpers that more than one presenter calls. saveLogin stores the login result
 * and starts a detached push-id upload. getImgCode and getSmYzm build subscriptions for any
 * IYzmView and leave registering them to the caller. Both use the shared codes: 100 is success,
 * 300 shows the message and opens login, and others show the message only. smBody builds the
 * send-code form that getSmYzm and LoginSmPresenter post.
 */
package com.example.fullenergy.presenters;

import android.text.TextUtils;

import com.example.fullenergy.bean.ImgYzmBean;
import com.example.fullenergy.bean.LoginBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contracts.IYzmView;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Shared by the login presenters: the only writer of "Token", and the image-code and SMS-code
 * requests of the screens that send codes.
 */
class LoginUtil {

    /**
     * Stores "Token" and "UserMobile", then uploads the cached push id with the new token. The
     * upload is not tied to the presenter, because the login screen closes right away.
     */
    static void saveLogin(LoginBean bean) {
        // Both keys are written before the method can return early, so the login is fully stored
        // even when no push id is cached.
        SharedPrefUtil.putString("Token", bean.getToken());
        SharedPrefUtil.putString("UserMobile", bean.getMobile());
        String registrationId = SharedPrefUtil.getString("JPushRegistrationID");
        // When no id is cached, whether null or "", the method stops after storing the login and
        // makes no upload.
        if (TextUtils.isEmpty(registrationId)) {
            return;
        }
        // There is no observeOn, and both the next and error actions are empty. The result and any
        // failure are dropped on the io thread, and the returned subscription is not kept.
        RetrofitHelper.createApi(APIServer.class)
                .uploadRegistrationId(new FormBody.Builder().add("registration_id", registrationId).build())
                .subscribeOn(Schedulers.io())
                .subscribe(Actions.empty(), Actions.empty());
    }

    /** 取图形验证码 -> view.showImgYzm; the presenter adds the returned subscription. */
    static Subscription getImgCode(final IYzmView view, RequestBody body) {
        // body is sent as given; ForgetPwdPresenter2, for one, passes an empty form.
        return RetrofitHelper.createApi(APIServer.class)
                .getImgYzm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<ImgYzmBean>>(view) {
                    @Override
                    public void onNext(ResultBean<ImgYzmBean> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.showImgYzm(result.getData());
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
    }

    /** 发短信验证码 (smBody) -> view.getSmSuccess; the presenter adds the returned subscription. */
    static Subscription getSmYzm(final IYzmView view, String isDisplay, String mobile, String imgCode) {
        // The form comes from smBody, so the image code is sent only when isDisplay equals "1".
        return RetrofitHelper.createApi(APIServer.class)
                .getSmYzm(smBody(isDisplay, mobile, imgCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // IYzmView's getSmSuccess takes no argument, unlike the SMS-login
                                // view's getSmSuccess, which receives the mobile.
                                view.getSmSuccess();
                                break;
                            case 300:
                                view.showMessage(result.getMessage());
                                view.openTActivity(NewLoginActivity.class);
                                break;
                            default:
                                // e.g. a wrong image code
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
    }

    /** 发送短信验证码的请求体；isDisplay 为 "1" 时带上图形验证码 */
    static FormBody smBody(String isDisplay, String mobile, String imgCode) {
        // smBody("1", m, c) gives the fields mobile, is_display=1 and img_code=c. smBody("0", m,
        // c) and smBody(null, m, null) give only mobile. Writing "1".equals(isDisplay) keeps a
        // null isDisplay from throwing.
        FormBody.Builder builder = new FormBody.Builder().add("mobile", mobile);
        if ("1".equals(isDisplay)) {
            // imgCode is read only on this branch, so callers pass null when the image code is
            // off.
            builder.add("is_display", "1").add("img_code", imgCode);
        }
        return builder.build();
    }
}
