// Stand-in for the Baidu Map SDK's map controller, as TextureMapView.getMap() returns it. There
// are no tiles or drawing here: the map keeps its camera state only, so zoom limits and overlays
// have nothing to act on.
package com.baidu.mapapi.map;

public class BaiduMap {
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus mapStatus = new MapStatus.Builder().build();

    public UiSettings getUiSettings() { return uiSettings; }

    public void setMaxAndMinZoomLevel(float max, float min) { }

    public void setMapStatus(MapStatusUpdate update) { mapStatus = update.status; }

    public MapStatus getMapStatus() { return mapStatus; }

    public Overlay addOverlay(OverlayOptions options) { return new Overlay(); }

    public void clear() { }
}
