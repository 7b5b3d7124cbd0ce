package com.garvolin.connect.util;

import android.os.Handler;
import android.os.Looper;

import com.garvolin.library.util.DateUtils;

/**
 * Ticking clock of the run screens: after timeStart, doChange runs on the main thread first after
 * delay ms and then every period ms, until timeStop. The screens keep the count themselves.
 */
public class TimerUtil {

    public interface OnTimerChangeListener {
        void doChange();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int delay;
    private final int period;
    private final OnTimerChangeListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, period);
            listener.doChange();
        }
    };

    public TimerUtil(int delay, int period, OnTimerChangeListener listener) {
        this.delay = delay;
        this.period = period;
        this.listener = listener;
    }

    /** Starting a running timer starts it again, so it never ticks twice per period. */
    public void timeStart() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, delay);
    }

    public void timeStop() {
        handler.removeCallbacks(tick);
    }

    /** Seconds as "HH:mm:ss", hours not wrapped at 24; a negative count shows "00:00:00". */
    public String secondConvertHourMinSecond(long second) {
        return DateUtils.secondConvertHourMinSecond(second);
    }
}
