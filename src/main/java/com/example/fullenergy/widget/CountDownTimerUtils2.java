/*
 * Counts down, writing the remaining time into a TextView as hh:mm:ss on each tick, and hides the
 * given parent layout when the count reaches zero.
 */
package com.example.fullenergy.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CountDownTimerUtils2 extends CountDownTimer {

    private TextView mTextView;
    private LinearLayout mTextViewParent;
    private final Context mContext;

    //millisInFuture总计时长，countDownInterval间隔时间，每隔这么长时间执行一次onTick()

    public CountDownTimerUtils2(Context context, LinearLayout linearLayout, TextView textView, long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.mTextView = textView;
        this.mTextViewParent = linearLayout;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //转化为hh：mm：ss的格式
        mTextView.setText(getTime(millisUntilFinished/1000));

    }

    @Override
    public void onFinish() {
        // Hides the whole container, not only the text.
        mTextViewParent.setVisibility(View.GONE);
    }
    //自定义时间格式
    public String getTime(long time) {//时间：秒
        // Example: 3725 seconds gives sec 5, min 62 % 60 = 2 and hour 1, so the result is
        // "01:02:05". Hours do not wrap, so 360000 seconds gives "100:00:00".
        long  sec = time % 60;
        long  min = time / 60 % 60;
        long  hour = time / 3600;

        return (hour< 10 ? "0" + hour : hour) + ":" + (min < 10 ? "0" + min: min) + ":" + (sec<10 ? "0" + sec : sec);

    }
}
