/*
 * Shows a web page in a WebView, lets page scripts call native code through an object named
 * "Android", and offers sharing the page to WeChat. initData reads a title and URL from the intent
 * extras, and showWebview sets up navigation, settings and the bridge. After each page load, an
 * injected script calls getDes, which stores the page's share data in h5Bean and sets the two
 * share flags; the right title-bar button reads them to build the share dialog. A ticket call from
 * the page asks the presenter for a coupon, and the result returns as a success or failure dialog.
 * Sharing loads a thumbnail with Glide, then sends a webpage message through the WeChat API.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.fullenergy.R;
import com.example.fullenergy.adapter.CouponActAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.H5Bean;
import com.example.fullenergy.contracts.IWebShareContract;
import com.example.fullenergy.presenters.WebSharePresenter;
import com.example.fullenergy.utils.BitmapUtil;
import com.example.fullenergy.utils.MapUtils;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class WebShareActivity extends BaseActivity<IWebShareContract.IPresenter> implements IWebShareContract.IView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.wb_agree_info)
    WebView wbAgreeInfo;
    /**
     * Starting URL from the intent; it is also the reference host for in-app navigation, the
     * shared link and the refresh target.
     */
    private String url;
    /**
     * Whether the share dialog shows the timeline and friend options; set by getDes and cleared
     * when a load error occurs.
     */
    private boolean isShowShareC;
    private boolean isShowShareF;
    /**
     * Share data from the page's most recent getDes call; share2Wx reads its title, content and
     * image path.
     */
    private H5Bean h5Bean;
    private Gson gson;
    /**
     * Set just before the thumbnail load and cleared by sendWx, so a failed load sends only if no
     * send has happened yet.
     */
    private boolean pendingSend;
    /**
     * Kept in a field because sendWx runs later, from the Glide callback.
     */
    private IWXAPI api;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_share;
    }

    @Override
    protected void initPresenter() {
        presenter = new WebSharePresenter();
    }

    @Override
    protected void initData() {
        // With no extras the title stays empty and url stays null.
        Bundle bundle = getIntent().getExtras();
        String title = "";
        if (bundle != null) {
            title = bundle.getString("Title");
            url = bundle.getString("Url");
        }
        tvBarTitle.setText(title);
        showWebview(url);
    }

    private void showWebview(String url) {
        wbAgreeInfo.loadUrl(url);
        wbAgreeInfo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 本站的页面在本页打开；外部网站交给浏览器，不让它调用本地接口
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebShareActivity.this.url).getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true stops the WebView from navigating by itself, so each branch does
                // its own loading. For example, a link from host a to another page on host a stays
                // here, while a link to host b opens an external viewer. Hosts are compared
                // exactly, and two null hosts count as equal.
                return true;
            }

            // The injected script passes the page's global actObj to getDes on the bridge
            // registered below under the name Android; if the page defines no actObj, the script
            // fails inside the page and the flags keep their earlier values.
            @Override
            public void onPageFinished(WebView view, String url) {
                // 在js中调用本地java方法
                view.loadUrl("javascript:window.Android.getDes(actObj);");
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A load error hides both share options, even if an earlier getDes had enabled
                // them.
                isShowShareC = isShowShareF = false;

            }
        });

        WebSettings settings = wbAgreeInfo.getSettings();
        String userAgent = settings.getUserAgentString();
        // String.replace changes every occurrence, so each "Android" token in the default agent
        // becomes "InApp Android", which page scripts can match.
        userAgent = userAgent.replace("Android", "InApp Android");
        settings.setUserAgentString(userAgent);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Needed for both the bridge and the injected javascript: calls.
        settings.setJavaScriptEnabled(true);

        // 5.0及以上从https -> http资源被拒绝的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Calls the page's ticket() at this point; the returned value is only logged.
        wbAgreeInfo.evaluateJavascript("javascript:ticket()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Log.e("zza", "调用js返回值:" + s);
            }
        });
        // Registered under "Android", the same name the onPageFinished script uses as
        // window.Android. Bridge methods run on a WebView thread, not on the UI thread.
        wbAgreeInfo.addJavascriptInterface(new Contact() {

            @JavascriptInterface
            @Override
            public void ticket(String ticket) {
                Log.e("zza", "ticket: =" + ticket);
                H5Bean h5Bean = parseJson(ticket);
                String couponid = h5Bean == null ? null : h5Bean.getCouponid();
                // A null payload or one without couponid does nothing.
                if (couponid != null) {
                    // JS calls come on the WebView bridge thread; the request opens a dialog
                    runOnUiThread(() -> presenter.getCoupon(couponid));
                }
            }

            @JavascriptInterface
            @Override
            public void getDes(String msg) {
                Log.e("zza", "getDes: =" + msg);
                // Written on the bridge thread and read later on the UI thread when the share
                // button is tapped.
                h5Bean = parseJson(msg);
                // For example, share_type 1 with circle type 1 and friends type 0 shows only the
                // timeline option; share_type 2 hides both, whatever the other values are.
                if (h5Bean == null || h5Bean.getShare_type() == 2) { // 页面没有分享信息时不分享
                    isShowShareC = isShowShareF = false;
                } else {
                    isShowShareC = h5Bean.getShare_circleoffriends_type() == 1;
                    isShowShareF = h5Bean.getShare_friends_type() == 1;
                }
            }
        }, "Android");

        wbAgreeInfo.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(title))
                    return;
                tvBarTitle.setText(title);
            }

            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {
                super.onReceivedIcon(webView, bitmap);
            }
        });
    }

    /**
     * Creates one Gson on first use and reuses it for both bridge methods.
     */
    private H5Bean parseJson(String msg) {
        if (gson == null)
            gson = new Gson();
        return gson.fromJson(msg, H5Bean.class);
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> activityClass) {
        openActivityAndCloseThis(activityClass);
    }

    /**
     * Presenter callback with the coupons granted for the ticket request.
     */
    @Override
    public void showDrawSuccess(List<CouponBean> list) {
        showDrawSuccessAlert(list);
    }

    private void showDrawSuccessAlert(List<CouponBean> couponActBeans) {
        // A null or empty list shows no dialog.
        if (couponActBeans == null || couponActBeans.size() == 0)
            return;
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_draw_success)
                .fullWidth()
                .show();
        FrameLayout fl_bg = alertDialog.getView(R.id.fl_bg);
        ImageView iv_bg = alertDialog.getView(R.id.iv_bg);
        RecyclerView rc_new_coupon = alertDialog.getView(R.id.rc_new_coupon);
        ImageView iv_shadow = alertDialog.getView(R.id.iv_shadow);
        rc_new_coupon.setLayoutManager(new LinearLayoutManager(context));
        int size = couponActBeans.size();
        // Layout depends on the coupon count: one coupon keeps the layout's default background;
        // two grow the frame to 370dp and swap the image; three or more also show the shadow view.
        if (size > 1) {
            fl_bg.getLayoutParams().height = ScreenUtil.dip2px(context, 370);
            iv_bg.setImageResource(R.drawable.ic_draw_success2);
            if (size > 2)
                iv_shadow.setVisibility(View.VISIBLE);
        }
        CouponActAdapter adapter = new CouponActAdapter(context, couponActBeans, R.layout.item_coupon_act);
        rc_new_coupon.setAdapter(adapter);
        // A tapped coupon of type "3" opens the coupon pack and any other type opens the card
        // shop; the dialog stays open.
        adapter.setOnBuyLisenter((couponUse, couponName, couponType, position) -> {
            if (couponType.equals("3"))
                openActivity(CouponPackActivity.class);
            else
                openActivity(CardShopActivity.class);
        });
        alertDialog.setOnClickListener(R.id.tv_alert_ok, view -> {
            openActivity(CouponPackActivity.class);
            alertDialog.dismiss();
        });
        alertDialog.setOnClickListener(R.id.iv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Presenter callback when the coupon request fails; msg becomes the dialog's reminder text.
     */
    @Override
    public void showDrawFail(String msg) {
        showDrawFailAlert(msg);
    }

    @OnClick({R.id.iv_return, R.id.ll_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_right_btn:
                // Passes the flags as they are now, so a tap before getDes has run shows neither
                // share option.
                showShareAlert(isShowShareC, isShowShareF);
                break;
        }
    }

    private void showDrawFailAlert(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_draw_fail)
                .setText(R.id.tv_remind_msg, msg)
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 47))
                .show();
        alertDialog.setOnClickListener(R.id.iv_close, view -> alertDialog.dismiss());
    }

    private void showShareAlert(boolean isShowShareC, boolean isShowShareF) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_share)
                .fullWidth()
                .fromBottom(true)
                .show();
        LinearLayout ll_share_wx_circle = alertDialog.getView(R.id.ll_share_wx_circle);
        LinearLayout ll_share_wx_friend = alertDialog.getView(R.id.ll_share_wx_friend);
        // GONE removes a hidden option from the layout, so the remaining items close the gap.
        ll_share_wx_circle.setVisibility(isShowShareC ? View.VISIBLE : View.GONE);
        ll_share_wx_friend.setVisibility(isShowShareF ? View.VISIBLE : View.GONE);
        // 1 and 2 are the group codes that sendWx maps to timeline and friend chat.
        alertDialog.setOnClickListener(R.id.ll_share_wx_circle, view -> {
            share2Wx(1);
            alertDialog.dismiss();
        });
        alertDialog.setOnClickListener(R.id.ll_share_wx_friend, view -> {
            share2Wx(2);
            alertDialog.dismiss();
        });
        alertDialog.setOnClickListener(R.id.ll_refresh, view -> {
            // Reloads the starting url, not the page currently shown; skipped when url is null or
            // empty.
            if (!TextUtils.isEmpty(url))
                wbAgreeInfo.loadUrl(url);
            alertDialog.dismiss();
        });
        alertDialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    private void share2Wx(int wxGroup) {
        // When the helper reports that the WeChat package is absent, a toast is shown and nothing
        // is sent.
        if (!MapUtils.isAvilible(context, "com.tencent.mm")) {
            showShort("未安装微信，请先安装微信");
            return;
        }
        api = WXAPIFactory.createWXAPI(getApplication(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        // Title and description come from the last getDes payload.
        message.title = h5Bean.getShare_title();
        message.description = h5Bean.getShare_content();
        pendingSend = true;
        // The image URL is a fixed server prefix followed by the page's share_img path.
        Glide.with(context).asBitmap()
                .load("http://admin.example" + h5Bean.getShare_img())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Scaled to 120 by 150 pixels with filtering, then encoded as the message
                        // thumbnail.
                        Bitmap bmp = Bitmap.createScaledBitmap(resource, 120, 150, true);
                        message.thumbData = BitmapUtil.bmpToByteArray(bmp, true);
                        sendWx(message, wxGroup);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        Log.e("zza", "onLoadCleared: ");
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On a failed load the message is sent without a thumbnail, once, and only
                        // while pendingSend is still set.
                        super.onLoadFailed(errorDrawable);
                        if (pendingSend)
                            sendWx(message, wxGroup);
                    }
                });
    }

    private void sendWx(WXMediaMessage message, int wxGroup) {
        //避免重复调用
        pendingSend = false;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //唯一标识一个请求
        req.transaction = buildTransaction("webpage");
        req.message = message;
        // Any wxGroup other than 1 or 2 leaves scene at its default value.
        switch (wxGroup) {
            case 1:
                //发送到微信朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case 2:
                //发送到微信好友
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
        }
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    private String buildTransaction(String type) {
        // For example, "webpage" at millisecond value 12345 gives "webpage12345"; a null type
        // gives the bare millisecond value.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    interface Contact {
        @JavascriptInterface
        void ticket(String msg);

        void getDes(String msg);
    }


}
