// Stand-in for the Baidu Map SDK's gesture settings. The stand-in map draws nothing and takes no
// gestures, so the settings have nothing to change.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class UiSettings {
    public void setRotateGesturesEnabled(boolean enabled) { }

    public void setDoubleClickMoveZoomEnable(boolean enabled) { }

    public void setDoubleClickZoomEnabled(boolean enabled) { }

    public void setFlingEnable(boolean enabled) { }

    public void setLatLngGesturesCenter(LatLng center) { }
}
