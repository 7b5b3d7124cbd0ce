// Stand-in for the Baidu Trace SDK's real-time location answer: the phone's newest Android fix.
// Status 0 carries a fix; NO_FIX means Android had none yet.
package com.baidu.trace.model;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TraceLocation {
    private static final int NO_FIX = 1;
    private final Location fix;

    public TraceLocation(Location fix) { this.fix = fix; }

    public int getStatus() { return fix == null ? NO_FIX : 0; }

    public double getLatitude() { return fix == null ? 0 : fix.getLatitude(); }

    public double getLongitude() { return fix == null ? 0 : fix.getLongitude(); }

    /** Local time of the fix as "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return fix == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime()));
    }
}
