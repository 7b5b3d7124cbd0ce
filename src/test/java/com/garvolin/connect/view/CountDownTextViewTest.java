/*
 * Configures a CountDownTextView with the label "Send", a seconds unit with an "s" suffix and
 * clicks blocked while counting, then advances the paused main looper to drive the countdown. The
 * start, tick and finish listeners append to events and the click listener counts into clicks, so
 * the test can check their order and that clicks are swallowed until the countdown ends.
 */
package com.garvolin.connect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resend-code countdown: one unit per tick, clicks blocked while counting, normal text at the end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownTextViewTest {

    @Test
    public void countsDownInSecondsThenShowsNormalTextAndFinishes() {
        CountDownTextView view = new CountDownTextView(RuntimeEnvironment.getApplication(), null);
        List<String> events = new ArrayList<>();
        // A one-element array lets the lambda increment a counter it captures.
        int[] clicks = {0};
        view.setNormalText("Send").setCountDownText("", "s").setCountDownClickable(false)
                .setShowFormatTime(false).setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(() -> events.add("start"))
                .setOnCountDownTickListener(ms -> events.add("tick" + ms))
                .setOnCountDownFinishListener(() -> events.add("finish"))
                .setOnClickListener(v -> clicks[0]++);
        assertEquals("Send", view.getText().toString());

        // 3 is counted in the interval unit, seconds, so the text shows "3s" at once, before any
        // looper time passes.
        view.startCountDown(3);
        assertEquals("3s", view.getText().toString());
        // performClick returns false while counting, and the click listener is not called.
        assertFalse(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2s", view.getText().toString());
        // Two more seconds reach zero, and the text goes back to the normal label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Send", view.getText().toString());
        // Ticks report the remaining time in milliseconds, one per second, from the full 3000 down
        // to 1000, with no tick at zero.
        assertEquals(List.of("start", "tick3000", "tick2000", "tick1000", "finish"), events);
        assertEquals(0, clicks[0]);
        assertTrue(view.performClick());
        assertEquals(1, clicks[0]);
    }
}
