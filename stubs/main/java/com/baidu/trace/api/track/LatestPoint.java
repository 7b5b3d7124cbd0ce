// Stand-in for the Baidu Trace SDK's newest track point: position and time (seconds).
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class LatestPoint {
    private final LatLng location;
    private final long locTime;

    public LatestPoint(LatLng location, long locTime) {
        this.location = location;
        this.locTime = locTime;
    }

    public LatLng getLocation() { return location; }

    public long getLocTime() { return locTime; }
}
