// Stand-in for the Baidu Map SDK's map controller, as TextureMapView.getMap() returns it. There
// are no tiles or camera here, so zoom limits have nothing to act on.
package com.baidu.mapapi.map;

public class BaiduMap {
    private final UiSettings uiSettings = new UiSettings();

    public UiSettings getUiSettings() { return uiSettings; }

    public void setMaxAndMinZoomLevel(float max, float min) { }
}
