package com.garvolin.connect.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Text button that counts down (e.g. "resend code"). startCountDown(n) counts n interval units
 * down to zero, one unit per tick, showing prefix + remaining + suffix; at zero it shows the normal
 * text again and calls the finish listener. While counting, clicks are ignored unless
 * setCountDownClickable(true). The setters return this so they can be chained.
 */
public class CountDownTextView extends TextView {

    public interface OnCountDownStartListener {
        void onStart();
    }

    public interface OnCountDownTickListener {
        void onTick(long untilFinished);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String normalText = "";
    private String countDownPrefix = "";
    private String countDownSuffix = "";
    private boolean closeKeepCountDown;
    private boolean countDownClickable;
    private boolean showFormatTime;
    private TimeUnit intervalUnit = TimeUnit.SECONDS;
    private OnCountDownStartListener onCountDownStartListener;
    private OnCountDownTickListener onCountDownTickListener;
    private OnCountDownFinishListener onCountDownFinishListener;
    /**
     * Units still to count; 0 when no countdown runs.
     */
    private long remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining <= 0) {
                remaining = 0;
                setText(normalText);
                if (onCountDownFinishListener != null) onCountDownFinishListener.onFinish();
            } else {
                showRemaining();
                handler.postDelayed(this, intervalUnit.toMillis(1));
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView setNormalText(String normalText) {
        this.normalText = normalText;
        if (remaining == 0) setText(normalText);
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        countDownPrefix = prefix;
        countDownSuffix = suffix;
        return this;
    }

    /**
     * true: the countdown goes on while the view is detached (screen closed); false: it stops.
     */
    public CountDownTextView setCloseKeepCountDown(boolean closeKeepCountDown) {
        this.closeKeepCountDown = closeKeepCountDown;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean countDownClickable) {
        this.countDownClickable = countDownClickable;
        return this;
    }

    /**
     * true shows the remaining time as mm:ss (h:mm:ss from one hour), false as a plain count.
     */
    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        return this;
    }

    public CountDownTextView setIntervalUnit(TimeUnit intervalUnit) {
        this.intervalUnit = intervalUnit;
        return this;
    }

    public CountDownTextView setOnCountDownStartListener(OnCountDownStartListener listener) {
        onCountDownStartListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownTickListener(OnCountDownTickListener listener) {
        onCountDownTickListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        onCountDownFinishListener = listener;
        return this;
    }

    /**
     * Starts (or restarts) a countdown of time interval units.
     */
    public void startCountDown(long time) {
        handler.removeCallbacks(tick);
        remaining = Math.max(1, time);
        if (onCountDownStartListener != null) onCountDownStartListener.onStart();
        showRemaining();
        handler.postDelayed(tick, intervalUnit.toMillis(1));
    }

    private void showRemaining() {
        long millis = intervalUnit.toMillis(remaining);
        String time;
        if (showFormatTime) {
            long s = millis / 1000;
            time = s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                    : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
        } else {
            time = String.valueOf(remaining);
        }
        setText(countDownPrefix + time + countDownSuffix);
        if (onCountDownTickListener != null) onCountDownTickListener.onTick(millis);
    }

    @Override
    public boolean performClick() {
        if (remaining > 0 && !countDownClickable) return false;
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!closeKeepCountDown) {
            handler.removeCallbacks(tick);
            remaining = 0;
        }
    }
}
