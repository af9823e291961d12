/*
 * Shows whether the account is bound to WeChat and lets the user unbind it or start binding it.
 * initData asks the presenter for the account info, and the presenter answers through
 * updateWxInfo. That call stores bind_weChat in curBindStatus: 1 shows the nickname and 2 shows
 * "未绑定". A tap on the row then uses that status either to confirm an unbind or to send a WeChat
 * authorization request. The authorization code comes back later as a WxLoginEvent on EventBus,
 * which the activity receives between the register call in initData and the unregister call in
 * onDestroy.
 */
package com.example.fullenergy.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.WxInfoBean;
import com.example.fullenergy.contracts.IWxInfoContract;
import com.example.fullenergy.eventbus.WxLoginEvent;
import com.example.fullenergy.presenters.WxInfoPresenter;
import com.example.fullenergy.utils.MapUtils;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//第三方账号信息
public class WxInfoActivity extends BaseActivity<IWxInfoContract.IWxInfoPresenter> implements IWxInfoContract.IWxInfoView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_wx_name)
    TextView tvWxName;
    @BindView(R.id.ll_wx_info)
    LinearLayout llWxInfo;

    /**
     * Holds bind_weChat from the last updateWxInfo call. It stays 0 until the info arrives, and
     * any value other than 1 or 2 makes clickInfo do nothing, so taps before loading are ignored.
     */
    private int curBindStatus;

    @Override
    protected void initPresenter() {
        presenter = new WxInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_info;
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("第三方账号");

        presenter.getWxInfo();

        // The activity must be registered before the user returns from WeChat, or the WxLoginEvent
        // carrying the auth code is missed. onDestroy removes the registration.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_return, R.id.ll_wx_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_wx_info:
                clickInfo();
                break;
        }
    }

    private void clickInfo() {
        // Status 1 (bound) asks to confirm an unbind, and status 2 (unbound) starts binding.
        if (curBindStatus == 1) {
            showAlert();
        } else if (curBindStatus == 2) {
            goBindWx();
        }
    }

    private void goBindWx() {
        // Checks that the WeChat package is installed before using its SDK. Without it the user
        // only gets a toast.
        if (MapUtils.isAvilible(context, "com.tencent.mm")) {
            IWXAPI api = WXAPIFactory.createWXAPI(getApplication(), "YOUR_WECHAT_APP_ID"); // 将应用注册到微信
            // The app must be registered with the same id before sendReq, or WeChat rejects the
            // request.
            api.registerApp("YOUR_WECHAT_APP_ID");

            // The authorization result is not returned here. The code arrives later through
            // onGetWxLoginEvent, which passes it to presenter.goBindWx.
            SendAuth.Req req = new SendAuth.Req();
            //授权读取用户信息
            req.scope = "snsapi_userinfo";
            //自定义信息
            req.state = "fullenergy_example_com";
            //向微信发送请求
            api.sendReq(req);
        } else {
            showShort("未安装微信，请先安装微信");
        }
    }

    private void showAlert() {
        AlertDialog alert = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_no_title2)
                .setText(R.id.tv_alert_msg, "确定解除与该微信的绑定吗？")
                .setText(R.id.tv_alert_ok, "解除绑定")
                .fullWidth().setHorizontalMargin(ScreenUtil.dip2px(context, 40))
                .show();
        alert.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the OK button calls unbindWx. Cancel just closes the dialog.
                presenter.unbindWx();
                alert.dismiss();
            }
        });
        alert.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> tActivityClass) {
        openActivity(tActivityClass);
    }

    @Override
    public void updateWxInfo(WxInfoBean wxInfoBean) {
        // The nickname is shown only for status 1. Status 2 replaces it with the unbound label,
        // and other values leave the text unchanged.
        curBindStatus = wxInfoBean.getBind_weChat();
        if (curBindStatus == 1) {
            tvWxName.setText(wxInfoBean.getNickname());
        } else if (curBindStatus == 2) {
            tvWxName.setText("未绑定");
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the presenter call and any view
     * updates it causes run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWxLoginEvent(WxLoginEvent wxLoginEvent) {
        presenter.goBindWx(wxLoginEvent.getCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer holds the destroyed activity or delivers events to it.
        EventBus.getDefault().unregister(this);
    }
}
