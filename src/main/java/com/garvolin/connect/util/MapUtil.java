package com.garvolin.connect.util;

import com.baidu.mapapi.model.LatLng;

/**
 * Coordinates of the Baidu trace service as points of the Baidu map.
 */
public class MapUtil {

    /** The trace service and the map both use Baidu's coordinates, so the point is taken over as it is. */
    public static LatLng convertTrace2Map(com.baidu.trace.model.LatLng traceLatLng) {
        return new LatLng(traceLatLng.getLatitude(), traceLatLng.getLongitude());
    }
}
