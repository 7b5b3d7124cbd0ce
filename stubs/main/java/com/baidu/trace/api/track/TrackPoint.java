// Stand-in for the Baidu Trace SDK's history track point. Every point is a recorded fix (the
// local store fills no gaps), so getSupplement() is 0, never the filled-in mark 2.
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class TrackPoint extends LatestPoint {
    public TrackPoint(LatLng location, long locTime) { super(location, locTime); }

    public int getSupplement() { return 0; }
}
