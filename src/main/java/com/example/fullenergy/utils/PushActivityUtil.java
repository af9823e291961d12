/*
 * Opens a pushed http or https link in AgreementActivity with a fixed title, and does nothing for
 * an empty link or any other kind.
 */
package com.example.fullenergy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.fullenergy.view.AgreementActivity;

/**
 * 推送通知点击后的跳转: http(s) 链接用 AgreementActivity 打开, 其它忽略
 */
public class PushActivityUtil {

    public static void selectActivity(Context context, String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("Title", "消息详情");
        intent.putExtra("Url", url);
        // A non-activity context needs the new-task flag to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
