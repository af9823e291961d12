/*
 * Reads this app's package info through the application context and returns its version name and
 * code, or an empty string or 0 when the info cannot be read.
 */
package com.example.fullenergy.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.fullenergy.app.MyApplication;

/**
 * 当前app的版本信息
 */
public class AppManageUtil {

    private static PackageInfo info() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Null when the package manager does not find the package; both getters map that to
            // their defaults.
            return null;
        }
    }

    // 如 "6.2.0"
    public static String getAppVersionName() {
        PackageInfo info = info();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    // 如 620
    public static int getAppVersionCode() {
        PackageInfo info = info();
        return info == null ? 0 : info.versionCode;
    }
}
