/*
 * Opens the dialer with the number filled in, and shows a toast when no app handles the dial
 * intent.
 */
package com.example.fullenergy.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开拨号界面 (不直接拨出, 无需权限)
 */
public class CallNumUtil {

    public static void callNum(Context context, String num) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
        if (!(context instanceof Activity)) {
            // A non-activity context has no task to start into, so it needs the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "无法拨打电话");
        }
    }
}
