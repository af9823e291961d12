/*
 * Shows one reusable, non-cancelable ProgressDialog over an activity, updating its title and
 * message on each call and skipping the show while the activity is finishing.
 */
package com.example.fullenergy.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A loading dialog over one activity. dismiss() may be called any number of times.
 */
public class ProgressDialogUtil {
    private final Activity activity;
    private ProgressDialog dialog;

    public ProgressDialogUtil(Activity activity) {
        this.activity = activity;
    }

    public void showProgress(String title, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            // Not cancelable, so only dismiss() closes it.
            dialog.setCancelable(false);
        }
        dialog.setTitle(title);
        dialog.setMessage(msg);
        // A second call while the dialog is showing only changes the texts.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
