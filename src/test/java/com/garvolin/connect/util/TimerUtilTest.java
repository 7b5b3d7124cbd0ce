package com.garvolin.connect.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The run clock of the Arc III run screens (jobs E6, E8): one tick a second, shown as HH:mm:ss. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimerUtilTest {

    private int ticks;
    private TimerUtil timer;

    @Test
    public void ticksEachPeriodOnTheMainThreadUntilStopped() {
        timer = new TimerUtil(0, 1000, () -> ticks++);
        timer.timeStart();
        timer.timeStart(); // starting again does not double the ticks
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(4, ticks); // at 0, 1, 2 and 3 s

        timer.timeStop();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(4, ticks);

        // The recovery count-down stops the clock from inside its own tick.
        timer = new TimerUtil(0, 1000, () -> { if (++ticks == 6) timer.timeStop(); });
        timer.timeStart();
        ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS);
        assertEquals(6, ticks);
    }

    @Test
    public void secondsShowAsHoursMinutesSeconds() {
        TimerUtil timer = new TimerUtil(0, 1000, () -> { });
        assertEquals("00:00:00", timer.secondConvertHourMinSecond(0));
        assertEquals("01:02:05", timer.secondConvertHourMinSecond(3725));
        assertEquals("25:00:00", timer.secondConvertHourMinSecond(90000));
        assertEquals("00:00:00", timer.secondConvertHourMinSecond(-1));
    }
}
