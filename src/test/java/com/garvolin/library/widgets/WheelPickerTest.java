/*
 * Drives WheelPicker through real measure, layout and touch events under Robolectric and checks
 * which position:item pairs its selection listener reports. Each test lays the wheel out as three
 * 100-pixel rows, drags it slowly, then steps the main looper and computeScroll until the wheel
 * settles.
 */
package com.garvolin.library.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The EQ wheels and the profile dialogs (height, weight, birthday) pick their values with WheelPicker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelPickerTest {

    private static final int ROW = 100;

    private final WheelPicker picker = new WheelPicker(RuntimeEnvironment.getApplication());
    private final List<String> selected = new ArrayList<>();

    private void layout() {
        // The wheel gets a parent before it is measured and laid out at 300 by 300, three visible
        // rows of ROW pixels each.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(picker);
        picker.setVisibleItemCount(3);
        picker.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3 * ROW, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 300, 3 * ROW);
        picker.setOnItemSelectedListener((p, data, position) -> selected.add(position + ":" + data));
    }

    /** A slow drag (no fling) of dy pixels, then the wheel settles. */
    private void drag(float dy) {
        long t = SystemClock.uptimeMillis();
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 250, 0));
        // The move takes 20 seconds, so its velocity is near zero and the release does not fling;
        // the wheel only snaps to the nearest row.
        picker.onTouchEvent(MotionEvent.obtain(t, t + 20_000, MotionEvent.ACTION_MOVE, 150, 250 + dy, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t + 40_000, MotionEvent.ACTION_UP, 150, 250 + dy, 0));
        // Twenty 50 ms steps give the settle animation a full second, and computeScroll after each
        // step applies the offset reached.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            picker.computeScroll();
        }
    }

    @Test
    public void draggingSelectsTheItemThatComesToRestInTheMiddle() {
        layout();
        picker.setData(List.of("Classic", "Bass", "Vocal", "Rock"));
        picker.setSelectedItemPosition(1);
        // Neither programmatic selection reports anything. The later result 3 matches a start at
        // row 1: 1 + 1.8 = 2.8, which settles on the nearest row, 3.
        picker.setSelectedItemPosition(-1);
        assertEquals(List.of(), selected);

        drag(-1.8f * ROW);
        assertEquals(List.of("3:Rock"), selected);

        // Ten rows down overshoots the top, and the non-cyclic wheel stops at row 0.
        drag(10f * ROW);
        assertEquals(List.of("3:Rock", "0:Classic"), selected);
    }

    @Test
    public void cyclicWheelWrapsAround() {
        layout();
        picker.setCyclic(true);
        picker.setData(List.of("A", "B", "C"));
        // One row down from row 0 of a cyclic three-item wheel wraps to the last row, 2.
        drag(1f * ROW);
        assertEquals(List.of("2:C"), selected);
    }

    @Test
    public void dateWheelsHoldTheMonthsAndTheDaysOfTheMonth() {
        layout();
        picker.setYearAndMonth(2024, 2);
        picker.setSelectedDay(1);
        // Forty rows up overshoots the end, so the last day is reported: index 28 holding 29 in a
        // leap-year February, and below, index 27 holding 28 in a common one.
        drag(-40f * ROW);
        assertEquals(List.of("28:29"), selected);

        picker.setYearAndMonth(2023, 2);
        picker.setSelectedDay(1);
        drag(-40f * ROW);
        assertEquals(List.of("28:29", "27:28"), selected);

        selected.clear();
        // After setSelectedMonth the wheel lists the months 1 to 12, so the same overshoot ends at
        // index 11, month 12.
        picker.setSelectedMonth(1);
        picker.setYearAndMonth(2023, 1);
        drag(-40f * ROW);
        assertEquals(List.of("11:12"), selected);
    }
}
