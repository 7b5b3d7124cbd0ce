package com.garvolin.connect.util;

import com.garvolin.library.util.StringUtil;

/**
 * Location helpers of the run screens. The last fix of a run is kept in the settings under
 * "last_location" as "locTime;latitude;longitude", where the run analysis and the full-screen track
 * read it to centre the map when the track query fails.
 */
public class CommonUtil {

    /** True for the (0, 0) point a missing fix reports. */
    public static boolean isZeroPoint(double latitude, double longitude) {
        return StringUtil.isZeroPoint(latitude, longitude);
    }

    /** Saves CurrentLocation as "last_location" (the readers skip a zero point). */
    public static void saveCurrentLocation() {
        SettingsUtil.save("last_location", CurrentLocation.locTime + ";" + CurrentLocation.latitude + ";" + CurrentLocation.longitude);
    }

    /** Forgets the current fix when a session ends; the saved "last_location" stays. */
    public static void clearCurrentLocation() {
        CurrentLocation.latitude = 0;
        CurrentLocation.longitude = 0;
        CurrentLocation.locTime = 0;
    }
}
