/*
 * Runs an in-app update: showUpdateAlert asks the user, startDownload enqueues the apk with the
 * system DownloadManager and remembers its id, and a completion receiver matches that id and opens
 * the package installer on the downloaded file. The singleton holds the shared state: the
 * application context, the pending download id and whether the receiver is registered.
 * Registration must come first, since startDownload returns silently while appContext is null.
 * Both public entry points register, only the first call takes effect, and later calls reuse its
 * context.
 */
package com.example.fullenergy.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.example.fullenergy.R;
import com.example.fullenergy.app.MyApplication;
import com.example.fullenergy.base.Constants;
import com.example.fullenergy.utils.dialog.AlertDialog;

import java.io.File;

/**
 * 版本更新: 提示框 -> DownloadManager 下载 apk -> 下载完成后打开安装界面
 */
public class FileManagerUtil {
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static FileManagerUtil instance;

    private Context appContext;
    /**
     * Stays -1 until a download is enqueued; each new download replaces it, so only the latest one
     * triggers installation.
     */
    private long downloadId = -1;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Completion broadcasts arrive for every DownloadManager download, so the id check
            // ignores all others.
            if (id != -1 && id == downloadId) {
                installApk(context, id);
            }
        }
    };

    public static synchronized FileManagerUtil getInstance() {
        if (instance == null) {
            instance = new FileManagerUtil();
        }
        return instance;
    }

    /**
     * 注册下载完成的广播 (只注册一次)
     */
    public void registerUpdateReceiver() {
        register(MyApplication.getContext());
    }

    /**
     * isForce 为 "1" 时强制更新: 没有取消按钮, 不能关闭
     */
    public void showUpdateAlert(Activity activity, String versionName, final String downUrl, String isForce) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        register(activity.getApplicationContext());
        // Only the exact string "1" forces the update; null or any other value gives a closable
        // dialog.
        boolean force = "1".equals(isForce);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setContentView(R.layout.view_alert_server)
                .setText(R.id.tv_alert_title, "发现新版本")
                .setText(R.id.tv_alert_msg, "新版本 V" + versionName + " 已发布，是否立即更新？")
                .setText(R.id.tv_alert_ok, "立即更新")
                .setText(R.id.tv_alert_cancel, "以后再说")
                .setCancelable(!force)
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(activity, 40f))
                .show();
        // A forced dialog has no way out: setCancelable turned off the back key and outside
        // touches, and hiding the cancel text leaves only the update button.
        if (force) {
            dialog.getView(R.id.tv_alert_cancel).setVisibility(View.GONE);
        }
        dialog.setOnClickListener(R.id.tv_alert_ok, v -> {
            startDownload(downUrl);
            dialog.dismiss();
        });
        dialog.setOnClickListener(R.id.tv_alert_cancel, v -> dialog.dismiss());
    }

    private void register(Context context) {
        if (registered || context == null) {
            return;
        }
        // The application context is kept so that the receiver outlives the activity that showed
        // the dialog.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registered = true;
    }

    private void startDownload(String downUrl) {
        if (appContext == null) {
            return;
        }
        // Only http and https links reach DownloadManager; anything else, null included, shows a
        // toast.
        if (downUrl == null || !(downUrl.startsWith("http://") || downUrl.startsWith("https://"))) {
            ToastUtil.showToast(appContext, "下载地址无效");
            return;
        }
        String fileName = Constants.UPDATE_FULL_ENERGY + ".apk";
        // 删除旧文件, 否则 DownloadManager 会另起文件名
        File old = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (old.exists()) {
            old.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
        request.setTitle(fileName);
        request.setMimeType(APK_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves to app-specific external storage, the same path that was cleared above.
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = manager.enqueue(request);
        ToastUtil.showToast(appContext, "正在下载新版本");
    }

    private void installApk(Context context, long id) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Null when the download did not finish successfully.
        Uri uri = manager.getUriForDownloadedFile(id);
        if (uri == null) {
            ToastUtil.showToast(context, "新版本下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        // The receiver's context is not an activity, so the new-task flag is needed; the read
        // grant lets the installer open the download's content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
