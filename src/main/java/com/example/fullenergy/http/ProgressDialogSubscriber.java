/*
 * RxJava 1 subscriber that shows a non-cancelable loading dialog in onStart and closes it on the
 * first onNext, onError or onCompleted. Subclasses override onNext and onError and call super
 * first so the dialog closes before their own handling.
 */
package com.example.fullenergy.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.example.fullenergy.base.BaseView;

import rx.Subscriber;

/**
 * Shows a loading dialog over the view's screen while a request runs. Errors only close it: the
 * presenters decide what the user is told.
 */
public class ProgressDialogSubscriber<T> extends Subscriber<T> {
    private ProgressDialog dialog;
    private final Activity activity;

    public ProgressDialogSubscriber(BaseView view) {
        // Views that are neither an Activity nor a support Fragment get no dialog; a Fragment not
        // yet attached returns a null activity, with the same result.
        if (view instanceof Activity) {
            activity = (Activity) view;
        } else if (view instanceof Fragment) {
            activity = ((Fragment) view).getActivity();
        } else {
            activity = null;
        }
    }

    @Override
    public void onStart() {
        // No dialog is shown on a finishing activity, whose window may already be going away.
        if (activity != null && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    private void dismiss() {
        // dialog is only ever created when activity is non-null, so activity can be dereferenced
        // here.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
        // Always cleared, so a later call such as onCompleted after onNext finds nothing to
        // dismiss.
        dialog = null;
    }
}
