/*
 * A ring view that counts down. startCountDown records a start time and posts tick on the main
 * looper every 100 ms. Each tick recomputes the time left from uptimeMillis minus startAt, so late
 * ticks do not make the countdown drift, and then invalidates. onDraw draws the grey ring, a green
 * arc that starts at the top with a sweep proportional to the time left, and the rounded-up
 * seconds. The tick stops itself at zero and is removed when the view leaves the window.
 */
package com.example.fullenergy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 倒计时圆环：灰色底环上绿色弧表示剩余时间，中间显示剩余秒数。
 * setCountdownTime 设秒数，startCountDown 开始（再调用从头开始），到时回调 countDownFinished 一次。
 */
public class CountDownView extends View {
    /**
     * Redraw interval, giving ten updates per second. It does not affect accuracy, which comes
     * from the clock.
     */
    private static final long TICK_MS = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Bound to the main looper, so tick, invalidate and the listener all run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int countdownTime = 30;     // 秒
    private long startAt;               // uptimeMillis
    /**
     * Milliseconds left, kept between 0 and countdownTime × 1000.
     */
    private long remainMs;
    private boolean running;
    private OnCountDownFinishListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // For example, with 30 s and 12.3 s elapsed, remainMs is 17700 and the view shows
            // "18s".
            remainMs = countdownTime * 1000L - (SystemClock.uptimeMillis() - startAt);
            // Clamped to 0 and not re-posted, so the listener fires once per start.
            if (remainMs <= 0) {
                remainMs = 0;
                running = false;
                invalidate();
                if (listener != null) {
                    listener.countDownFinished();
                }
                return;
            }
            invalidate();
            handler.postDelayed(this, TICK_MS);
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(Color.parseColor("#E0E0E0"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#00BE83"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28 * density);
        remainMs = countdownTime * 1000L;
    }

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        this.listener = listener;
    }

    public void setCountdownTime(int seconds) {
        // Negative values become 0. While a count is running, the new total takes effect on the
        // next tick and in the sweep.
        countdownTime = Math.max(seconds, 0);
        if (!running) {
            remainMs = countdownTime * 1000L;
            invalidate();
        }
    }

    /** 从头开始倒计时 */
    public void startCountDown() {
        // Removes a pending tick so a restart does not run two loops at once.
        handler.removeCallbacks(tick);
        startAt = SystemClock.uptimeMillis();
        remainMs = countdownTime * 1000L;
        running = true;
        invalidate();
        handler.postDelayed(tick, TICK_MS);
    }

    /** 剩余整秒数（向上取整） */
    public int getRemainSeconds() {
        // Rounded up: 17700 gives 18, 1 gives 1, and only 0 gives 0.
        return (int) ((remainMs + 999) / 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 页面关闭后不再计时，也不再回调
        handler.removeCallbacks(tick);
        // Also marks the view as stopped, so a later setCountdownTime resets the ring to full.
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The circle uses the smaller side of the padded area, centred in it, and is inset by half
        // the stroke width so the stroke is not clipped.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // For example, 17700 ms of 30000 ms gives a 212.4° sweep. A total of 0 draws no arc, which
        // avoids a division by zero.
        float sweep = countdownTime == 0 ? 0 : 360f * remainMs / (countdownTime * 1000f);
        canvas.drawArc(oval, -90, sweep, false, arcPaint);
        // ascent is negative, so this shifts the baseline to centre the text vertically on the
        // ring.
        float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(getRemainSeconds() + "s", oval.centerX(), y, textPaint);
    }
}
