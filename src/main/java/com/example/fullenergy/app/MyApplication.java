/*
 * Application that sets up Sophix hot patching and tries to stop the finalizer watchdog daemon
 * when its base context is attached. In onCreate it stores itself in static fields, asks for
 * patches, and starts JPush, Bugly, Baidu statistics and MMKV. It also holds process-wide static
 * state as plain fields with setters: ID photo paths, four status flags, and two latitude and
 * longitude string pairs, one for the located position and one for an address marker. Sophix is
 * initialized in attachBaseContext, which runs before onCreate queries for patches.
 */
package com.example.fullenergy.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyApplication extends MultiDexApplication {
    /**
     * Marks that stopWatchDog has already made its one attempt. It is volatile so other threads
     * see the change.
     */
    private static volatile boolean sWatchdogStopped;
    private static final String TAG = "zza";
    private static Context mContext;



    // 身份证正面拍摄地址
    public static String photoFrontPath;
    //身份证反面拍摄地址
    public static String photoBackPath;
    //  包租压租状态
    public static int sublet_flag;
    //  租借状态
    public static int rent_flag;
    //  购买状态
    public static int buy_flag;
    //  绑卡状态
    public static int bind_flag;


    private static MyApplication mMyApplication;

    /**
     * After onCreate has run, this returns the running application, because onCreate stores this
     * instance.
     */
    public static MyApplication getInstance(){
        synchronized (MyApplication.class) {
            if (mMyApplication == null) {
                mMyApplication = new MyApplication();
            }
        }
        return mMyApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These are assigned first, so getContext() and getInstance() give this application to
        // everything after them. The context is null before onCreate runs.
        mContext = this;
        mMyApplication = this;
        //查询并加载新补丁
        SophixManager.getInstance().queryAndLoadNewPatch();
        //极光推送
        JPushInterface.init(this);
        //获取用户的唯一标示
        SharedPrefUtil.putString("JPushRegistrationID", JPushInterface.getRegistrationID(this));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        StatService.autoTrace(this);

        // MMKV is initialized last, so any MMKV access earlier in onCreate would happen before it
        // is initialized.
        MMKV.initialize(this);
    }



    public static Context getContext() {
        return mContext;
    }

    // 定位后的经度和纬度
    private static String locJing;
    private static String locWei;

    /**
     * These static fields have no synchronization. They stay null until a setter runs and are not
     * saved, so they are lost when the process ends.
     */
    public static String getLocJing() {
        return locJing;
    }

    public static void setLocJing(String locJing) {
        MyApplication.locJing = locJing;
    }

    public static String getLocWei() {
        return locWei;
    }

    public static void setLocWei(String locWei) {
        MyApplication.locWei = locWei;
    }


    // 地址经纬度
    private static String MarkerJing;
    private static String MarkerWei;

    public static String getMarkerJing() {
        return MarkerJing;
    }

    public static void setMarkerJing(String jing) {
        MarkerJing = jing;
    }

    public static String getMarkerWei() {
        return MarkerWei;
    }

    public static void setMarkerWei(String wei) {
        MarkerWei = wei;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Sophix is configured here, in the earliest application callback, before onCreate.
        // stopWatchDog runs after it and does not depend on it.
        initHotFix();
        stopWatchDog();
    }

    //初始化SophixManager
    private void initHotFix() {
        String appVersion;
        try {
            // If the package lookup fails, the version given to Sophix falls back to "1.0.0".
            appVersion = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "1.0.0";
        }
        // The builder chain ends with initialize(), so every setting has to come before that call.
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData("YOUR_SOPHIX_APP_ID",            // AppId、AppSecret、RSA密钥
                        "YOUR_SOPHIX_APP_SECRET", "YOUR_SOPHIX_RSA_SECRET")
                .setAesKey(null)
                .setEnableDebug(false)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    // Only code 12 gets a response, which is killProcessSafely. Every other
                    // combination of mode and code is ignored.
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                        if (code == 12) {
                            SophixManager.getInstance().killProcessSafely();
                        }
                    }
                }).initialize();
    }


    public static void stopWatchDog(){
        // On API 28 and above the method returns at once and leaves the flag unset, so each call
        // logs and returns again.
        if (Build.VERSION.SDK_INT >= 28) {
            Log.w(TAG, "stopWatchDog, do not support after Android P, just return");
            return;
        }

        if (sWatchdogStopped) {
            Log.w(TAG, "stopWatchDog, already stopped, just return");
            return;
        }
        // The flag is set before the attempt, so a failed attempt is not repeated on later calls.
        sWatchdogStopped = true;
        Log.w(TAG, "stopWatchDog, try to stop watchdog");
        try {
            // The daemon singleton is read from its static INSTANCE field, which is why get is
            // passed null.
            Class<?> daemons = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field inst = daemons.getDeclaredField("INSTANCE");
            inst.setAccessible(true);

            Object instValue = inst.get(null);
            boolean status = false;
            try {
                // The thread field is declared on the superclass. Setting it to null is tried
                // first, and status records whether that worked.
                Field threadField = daemons.getSuperclass().getDeclaredField("thread");
                threadField.setAccessible(true);
                threadField.set(instValue, null);
                status = true;
            } catch (Throwable ex) {
                Log.e(TAG, "stopWatchDog, set null occur error:" + ex);
                ex.printStackTrace();
            }

            // 置空 thread 失败时改为调用 stop()
            if (!status) {
                try {
                    Method stop = daemons.getSuperclass().getDeclaredMethod("stop");
                    stop.setAccessible(true);
                    stop.invoke(instValue);
                } catch (Throwable ex) {
                    Log.e(TAG, "stopWatchDog, stop occur error:" + ex);
                    ex.printStackTrace();
                }
            }
        } catch (Throwable ex) {
            // Failures are only logged and never rethrown, so attachBaseContext always goes on.
            Log.e(TAG, "stopWatchDog, get object occur error:" + ex);
            ex.printStackTrace();
        }
    }
}
