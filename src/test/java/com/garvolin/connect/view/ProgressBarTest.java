/*
 * Lays out a ProgressBar so that 400 px of track lie between 8 dp side insets, and drives it with
 * synthetic touches at mid-height. Steps run from 0 to 20, so each step is 20 px, and touch x
 * values are given as offsets from the left inset. The listener collects the reported steps, so
 * the test can check that setCurrentStep stays silent and that a drag reports only changes.
 */
package com.garvolin.connect.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** EQ history slider: steps 0..20 evenly along the bar; a drag reports each new step, setCurrentStep does not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressBarTest {

    @Test
    public void dragReportsTheNearestStep() {
        Application app = RuntimeEnvironment.getApplication();
        ProgressBar bar = new ProgressBar(app, null);
        // Converting 8 dp with the screen density keeps exactly 400 px between the insets at any
        // density.
        int pad = Math.round(8 * app.getResources().getDisplayMetrics().density);
        bar.measure(View.MeasureSpec.makeMeasureSpec(400 + 2 * pad, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4 * pad, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 400 + 2 * pad, 4 * pad);   // 20 px per step
        List<Integer> steps = new ArrayList<>();
        bar.setOnProgressChangeListener(steps::add);

        bar.setCurrentStep(5);
        bar.setStepByMoveCount(6);
        assertEquals(5, bar.getCurrentStep());
        assertEquals(20, bar.getmStepNum());

        // 100 / 20 = step 5, which equals the current step.
        touch(bar, MotionEvent.ACTION_DOWN, pad + 100);   // step 5 again: no report
        touch(bar, MotionEvent.ACTION_MOVE, pad + 69);    // 3.45 → 3
        touch(bar, MotionEvent.ACTION_MOVE, pad + 1000);  // past the end → 20
        touch(bar, MotionEvent.ACTION_UP, pad + 1000);
        // Each move that changes the step reports once; the initial down and the final up at an
        // unchanged step add nothing.
        assertEquals(List.of(3, 20), steps);
        assertEquals(20, bar.getCurrentStep());
    }

    private static void touch(View view, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // y is the vertical center, so each touch lands on the bar and only x varies.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, view.getHeight() / 2f, 0);
        view.onTouchEvent(e);
        e.recycle();
    }
}
