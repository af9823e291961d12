/*
 * Checks runtime permissions with ContextCompat and requests missing ones with ActivityCompat.
 * Each check method is true only when every permission it lists is granted. The two request
 * methods ask only for what is not yet granted. Answers arrive in the calling activity's
 * permission result callback under REQUEST_ALL or REQUEST_WRITE.
 */
package com.example.fullenergy.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：check* 只检查，getPermission / applyWritePermission 发起申请
 */
public class PermissionUtil {
    /**
     * Request codes that the calling activity can match in its result callback.
     */
    private static final int REQUEST_ALL = 0x6001;
    private static final int REQUEST_WRITE = 0x6002;

    private static final String[] ALL = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when every given permission is granted, and also true when none is given.
     */
    private static boolean has(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkCameraPermissions(Context context) {
        return has(context, Manifest.permission.CAMERA);
    }

    public static boolean checkLocationPermissions(Context context) {
        // Only fine location is checked, not coarse.
        return has(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean checkStoragePermissions(Context context) {
        return has(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkStorageAndCameraPermissions(Context context) {
        return checkStoragePermissions(context) && checkCameraPermissions(context);
    }

    // 申请定位、相机、存储中尚未授予的权限
    public static void getPermission(Context context) {
        // Requesting needs an activity, so any other context returns without asking.
        if (!(context instanceof Activity)) return;
        List<String> missing = new ArrayList<>();
        for (String p : ALL) {
            if (!has(context, p)) missing.add(p);
        }
        // Nothing is requested when all five permissions are already granted.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_ALL);
        }
    }

    // 申请写存储权限
    public static void applyWritePermission(Activity activity) {
        if (!has(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE);
        }
    }
}
