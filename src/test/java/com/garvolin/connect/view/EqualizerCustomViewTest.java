/*
 * Lays out an EqualizerCustomView at a fixed size and sends it synthetic touches to check how a
 * touch becomes a band index and a whole-dB gain. The five bands each take a 100 px column, and y
 * maps linearly from +max at the top inset to -max at the bottom. reported holds the last array
 * the listener received, so the test can check both when a report comes and what it contains.
 */
package com.garvolin.connect.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** EQ gain ↔ position: whole dB from +max at the top to -max at the bottom; one report per drag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EqualizerCustomViewTest {

    @Test
    public void dragSetsTheGainOfTheTouchedBandAndReportsOnRelease() {
        Application app = RuntimeEnvironment.getApplication();
        EqualizerCustomView view = new EqualizerCustomView(app, null);
        // The test assumes a 12 dp inset at top and bottom, converted to pixels with the screen
        // density; the y values below are given relative to it.
        int inset = Math.round(12 * app.getResources().getDisplayMetrics().density);
        // 5 columns of 100 px; 120 px between +6 and -6 dB, so 10 px per dB.
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120 + 2 * inset, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 500, 120 + 2 * inset);
        int[][] reported = {null};
        view.setUpdateDecibelListener(d -> reported[0] = d);
        // With the default max of 6, y = inset + 50 gives 6 - 50 / 10 = 1 dB, exactly band 1's
        // present value.
        view.setDecibelArray(new int[]{0, 1, 2, 3, 4});

        touch(view, MotionEvent.ACTION_DOWN, 150, inset + 50);   // band 1 touched at its own 1 dB
        touch(view, MotionEvent.ACTION_UP, 150, inset + 50);
        assertNull(reported[0]);                                 // no change, no report
        assertArrayEquals(new int[]{0, 1, 2, 3, 4}, view.getDecibelArray());

        view.setDecibelArray(new int[5]);
        reported[0] = null;
        // x = 50 picks band 0, and the following move to x = 60 stays in the same 100 px column,
        // so the drag is judged on one band.
        touch(view, MotionEvent.ACTION_DOWN, 50, inset + 60);
        touch(view, MotionEvent.ACTION_MOVE, 60, inset + 31);   // 2.9 dB rounds to 3
        touch(view, MotionEvent.ACTION_UP, 60, inset + 31);
        assertArrayEquals(new int[]{3, 0, 0, 0, 0}, reported[0]);

        // x = 450 is band 4, and the report carries the whole array, keeping band 0's earlier 3.
        touch(view, MotionEvent.ACTION_DOWN, 450, 1000);         // below the bottom: -max
        touch(view, MotionEvent.ACTION_UP, 450, 1000);
        assertArrayEquals(new int[]{3, 0, 0, 0, -6}, reported[0]);

        view.setMaxValue(12);                                    // 5 px per dB
        // With max 12, the 120 px span covers 24 dB, so y = inset + 30 gives 12 - 30 / 5 = 6 dB on
        // band 2 at x = 250.
        touch(view, MotionEvent.ACTION_DOWN, 250, inset + 30);
        touch(view, MotionEvent.ACTION_UP, 250, inset + 30);
        assertArrayEquals(new int[]{3, 0, 6, 0, -6}, reported[0]);
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down and event times are the same current uptime, and the meta state is 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.onTouchEvent(e);
        e.recycle();
    }
}
