/*
 * Shows a web page in a WebView under a bar title, both taken from the launching intent's Title
 * and Url extras, and lets the page's script call back into the app. A JavaScript object named
 * Android exposes two methods. ticket asks AgreementPresenter for a coupon for the Activity_Id
 * extra, or shows a toast when that extra is empty or absent. lookCoupon opens CouponPackActivity.
 * Once the page reports a non-empty title of its own, it replaces the title from the extras.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.IAgreementContract;
import com.example.fullenergy.presenters.AgreementPresenter;

public class AgreementActivity extends BaseActivity<IAgreementContract.IAgreementPresenter> implements IAgreementContract.IAgreementView {


    @BindView(R.id.wb_agree_info)
    WebView wbAgreeInfo;
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;

    @Override
    protected void initPresenter() {
        presenter = new AgreementPresenter();
    }

    @Override
    protected void initView() {
        String activity_id = "";
        Bundle bundle = getIntent().getExtras();
        String title = "";
        String url = "";
        // With no extras, the title stays empty and an empty address is loaded.
        if (bundle != null) {
            title = bundle.getString("Title");
            url = bundle.getString("Url");
            activity_id = bundle.getString("Activity_Id");
        }
        tvBarTitle.setText(title);
        wbAgreeInfo.loadUrl(url);
        WebSettings webSettings = wbAgreeInfo.getSettings();
        // LOAD_DEFAULT uses cached resources while they are available and not expired, and
        // otherwise loads from the network.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true); // 设置WebView属性，能够执行Javascript脚本

        // A separate final copy is needed because activity_id is reassigned above, and the
        // anonymous class and the lambda may only capture effectively final locals.
        final String finalActivity_id = activity_id;
        // Registered under the name Android, so page script reaches these methods as
        // window.Android.ticket and window.Android.lookCoupon.
        wbAgreeInfo.addJavascriptInterface(new Contact() {
            @JavascriptInterface
            @Override
            public void ticket(String coupon) {
                Log.e("zza", "ticket: " + coupon);
                // 在 JS 桥线程被调用: 提示和请求(进度框)要回到 UI 线程
                runOnUiThread(() -> {
                    if (TextUtils.isEmpty(finalActivity_id)) {
                        showShort("未发现优惠券");
                    } else {
                        presenter.getCoupon(finalActivity_id);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void lookCoupon(String coupon) {
                // The coupon argument is not used; the call always opens the coupon pack screen.
                openActivity(CouponPackActivity.class);
            }
        }, "Android");
        wbAgreeInfo.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty page title keeps the title taken from the extras.
                if (!TextUtils.isEmpty(title)) {
                    tvBarTitle.setText(title);
                }
            }
        });
    }

    @Override
    public void showMessage(String info) {
        showShort(info);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivity(cls);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    /**
     * 为了与js交互
     */
    interface Contact {
        @JavascriptInterface
        void ticket(String coupon);

        void lookCoupon(String coupon);

    }


}
