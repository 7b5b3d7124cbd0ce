package com.garvolin.connect.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garvolin.library.APPLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The end of a run saves the last fix, which the run analysis (E8) and full track (E9) centre on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilTest {

    @Test
    public void lastFixIsSavedInTheFormTheTrackScreensRead() {
        APPLibrary.getInstance().init(RuntimeEnvironment.getApplication(), false);
        CurrentLocation.locTime = 1700000000L;
        CurrentLocation.latitude = 31.2304;
        CurrentLocation.longitude = 121.4737;
        CommonUtil.saveCurrentLocation();

        // As ExerciseAnalyseActivity and TraceFullActivity read it.
        String[] parts = SettingsUtil.get("last_location", null).split(";");
        assertEquals(31.2304, Double.parseDouble(parts[1]), 0);
        assertEquals(121.4737, Double.parseDouble(parts[2]), 0);
        assertFalse(CommonUtil.isZeroPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[2])));

        // A session that ends on the headset forgets the current fix, not the saved one.
        CommonUtil.clearCurrentLocation();
        assertTrue(CommonUtil.isZeroPoint(CurrentLocation.latitude, CurrentLocation.longitude));
        assertEquals(0, CurrentLocation.locTime);
        assertEquals("1700000000;31.2304;121.4737", SettingsUtil.get("last_location", null));
    }
}
