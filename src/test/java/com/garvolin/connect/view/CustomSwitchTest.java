package com.garvolin.connect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tap toggles; setChecked from code also reports a change (callers guard device replies with a
 * flag), an unchanged state does not. Both listener forms the callers pass work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomSwitchTest {

    @Test
    public void tapAndSetCheckedReportChanges() {
        CustomSwitch sw = new CustomSwitch(RuntimeEnvironment.getApplication(), null);
        List<Boolean> seen = new ArrayList<>();
        sw.setOnCheckedChangeListener(isChecked -> seen.add(isChecked));
        sw.performClick();
        assertTrue(sw.isChecked());
        sw.setChecked(true);
        sw.setChecked(false);
        assertEquals(List.of(true, false), seen);

        sw.setOnCheckedChangeListener((button, isChecked) -> seen.add(isChecked));
        sw.performClick();
        assertEquals(List.of(true, false, true), seen);
    }
}
