/*
 * Drives a TextView as a resend button: it is disabled with a seconds label on each tick, and
 * re-enabled with finishText when the timer ends.
 */
package com.example.fullenergy.widget;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时：计时中按钮不可点，显示剩余秒数；结束后恢复并显示 finishText。
 * 所在页面销毁后，下一次计时即停止，不再持有该页面。
 */
public class CountDownTimerUtils extends CountDownTimer {

    /**
     * Used only to check whether an Activity has been destroyed. Other Context types never stop
     * the timer early.
     */
    private final Context mContext;
    private final TextView mTextView;
    private final String finishText;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        this(context, textView, millisInFuture, countDownInterval, "获取验证码");
    }

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval, String finishText) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.mTextView = textView;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A destroyed Activity ends the timer on its next tick, before the view is touched.
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            cancel();
            return;
        }
        // Disabled on every tick, so the button stays off even if something else re-enables it
        // during the count.
        mTextView.setEnabled(false);
        // 向上取整，60000 ms 从 "60s" 开始
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        // Text is restored before the button is re-enabled.
        mTextView.setText(finishText);
        mTextView.setEnabled(true);
    }
}
