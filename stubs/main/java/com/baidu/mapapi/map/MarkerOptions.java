// Stand-in for the Baidu Map SDK's marker (an icon at a point); nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    public MarkerOptions position(LatLng position) { return this; }

    public MarkerOptions icon(BitmapDescriptor icon) { return this; }
}
