/*
 * Drives AlertView in action-sheet style three times on a bare activity, tapping a different
 * button each round, and collects the positions its click listener reports. find walks the
 * dialog's view tree depth-first to locate the TextView showing a given label, so the test taps by
 * visible text rather than by view id.
 */
package com.garvolin.connect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Photo chooser sheet: items report their index in the given order, cancel reports -1; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlertViewTest {

    @Test
    public void itemsReportTheirPositionAndCancelMinusOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> positions = new ArrayList<>();
        // Taps Album, Cancel, then Camera; with Camera at index 0 and Album at index 1, the
        // expected reports are 1, -1, 0.
        for (String tap : new String[]{"Album", "Cancel", "Camera"}) {
            new AlertView(null, null, "Cancel", null, new String[]{"Camera", "Album"}, activity,
                    AlertView.Style.ActionSheet, (o, position) -> positions.add(position)).show();
            // Each round builds and shows a new sheet, so the latest dialog is the one just shown.
            Dialog dialog = ShadowDialog.getLatestDialog();
            find(dialog.getWindow().getDecorView(), tap).performClick();
            // Every tap, including Cancel, must close the sheet.
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of(1, -1, 0), positions);
    }

    private static View find(View v, String text) {
        // Returns the first match in pre-order; null means no TextView has exactly that text, and
        // the performClick call above would then throw.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
