// Stand-in for the Baidu Map SDK's line through points (a drawn track); nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    public PolylineOptions points(List<LatLng> points) { return this; }

    public PolylineOptions width(int width) { return this; }

    public PolylineOptions color(int color) { return this; }
}
