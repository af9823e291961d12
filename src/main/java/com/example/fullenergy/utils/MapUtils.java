/*
 * Builds URI strings for three map apps and for the Amap web page, either for riding directions to
 * a coordinate or for a search by address. Every launch goes through start(), which adds the
 * new-task flag for non-activity contexts and shows a toast when nothing handles the intent. The
 * app-specific methods pin the intent to one package, so they never fall back on their own.
 * Callers can check isAvilible first and use the browser methods otherwise.
 */
package com.example.fullenergy.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 调起地图 App (高德 / 腾讯 / 百度) 骑行导航或搜索地址; 没有地图 App 时打开高德网页版.
 * 坐标都是 GCJ-02 (lat = wei, lng = jing)
 */
public class MapUtils {
    private static final String APP_NAME = "fullenergy";
    private static final String PKG_AMAP = "com.autonavi.minimap";
    private static final String PKG_TENCENT = "com.tencent.map";
    private static final String PKG_BAIDU = "com.baidu.BaiduMap";

    /**
     * 是否安装了某个 App
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not visible to this
            // app, and that is reported as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void getGaoDeMapUri(Context context, String lat, String lng) {
        // The destination name and other text parts go through Uri.encode, so Chinese text and
        // separators survive in the query.
        openApp(context, PKG_AMAP, "amapuri://route/plan/?sourceApplication=" + APP_NAME
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode("目的地") + "&dev=0&t=3");
    }

    public static void getTencelMapUri(Context context, String lat, String lng) {
        // Tencent takes the destination as lat,lng in tocoord and starts from the current
        // location.
        openApp(context, PKG_TENCENT, "qqmap://map/routeplan?type=bike&from=" + Uri.encode("我的位置")
                + "&fromcoord=CurrentLocation&to=" + Uri.encode("目的地") + "&tocoord=" + lat + "," + lng
                + "&referer=" + APP_NAME);
    }

    public static void getBaiduMapUri(Context context, String lat, String lng) {
        // coord_type=gcj02: 百度地图自行转换为 BD-09
        openApp(context, PKG_BAIDU, "baidumap://map/direction?destination="
                + Uri.encode("latlng:" + lat + "," + lng + "|name:目的地")
                + "&coord_type=gcj02&mode=riding&src=" + APP_NAME);
    }

    public static void getGaoDeMapAddress(Context context, String address) {
        openApp(context, PKG_AMAP, "amapuri://poi?sourceApplication=" + APP_NAME
                + "&keywords=" + Uri.encode(address) + "&dev=0");
    }

    public static void getTencelMapAddress(Context context, String address) {
        openApp(context, PKG_TENCENT, "qqmap://map/search?keyword=" + Uri.encode(address) + "&referer=" + APP_NAME);
    }

    public static void getBaiduMapAddress(Context context, String address) {
        openApp(context, PKG_BAIDU, "baidumap://map/geocoder?address=" + Uri.encode(address) + "&src=" + APP_NAME);
    }

    /**
     * 网页版骑行路线; 起点坐标为空时由网页使用当前位置
     */
    public static void openBrowserMap(Context context, String sLat, String sLng, String sName,
                                      String dLat, String dLng, String dName) {
        String url = "https://uri.amap.com/navigation?";
        if (!TextUtils.isEmpty(sLat) && !TextUtils.isEmpty(sLng)) {
            // The web page takes longitude before latitude: sLat 30.1, sLng 120.2 and name A give
            // from=120.2,30.1,A&.
            url += "from=" + sLng + "," + sLat + "," + Uri.encode(sName) + "&";
        }
        // The destination uses the same lng,lat order.
        url += "to=" + dLng + "," + dLat + "," + Uri.encode(dName) + "&mode=ride&src=" + APP_NAME + "&callnative=0";
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openBrowserMapAddress(Context context, String address) {
        String url = "https://uri.amap.com/search?keyword=" + Uri.encode(address) + "&src=" + APP_NAME + "&callnative=0";
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void openApp(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package means a missing app raises ActivityNotFoundException instead of
        // opening a chooser.
        intent.setPackage(packageName);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "没有可以打开地图的应用");
        }
    }
}
