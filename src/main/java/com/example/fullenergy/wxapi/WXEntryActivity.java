/*
 * Receives WeChat SDK intents and passes them to handleIntent, which calls onReq or onResp. Only a
 * successful SendAuth response posts its code on the default EventBus. Each callback finishes the
 * page, as does an intent the SDK does not handle.
 */
package com.example.fullenergy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.fullenergy.eventbus.WxLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：授权成功时把 code 以 WxLoginEvent 发给登录页/绑定页，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument is the SDK's signature-check flag, passed as false.
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // handleIntent returns false for an intent it cannot handle; the page then just closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent returns the newest callback.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // 分享等其他回调只需关闭
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Posted without sticky, so only subscribers registered at this moment receive the
            // code.
            EventBus.getDefault().post(new WxLoginEvent(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
