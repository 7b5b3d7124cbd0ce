// Stand-in for the Baidu Location SDK's request options. The ones Android's LocationManager can
// honour are kept (fix interval, GPS, address lookup, first-fix policy); the rest concern Baidu's
// own location service and have no effect here.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    public enum FirstLocType { ACCURACY_IN_FIRST_LOC, SPEED_IN_FIRST_LOC }

    int scanSpan;
    boolean openGps;
    boolean needAddress;
    FirstLocType firstLocType = FirstLocType.ACCURACY_IN_FIRST_LOC;

    /** Milliseconds between fixes; below 1000 a single fix is delivered per start. */
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public void setOpenGps(boolean open) { openGps = open; }

    public void setOpenGnss(boolean open) { openGps = open; }

    public void setIsNeedAddress(boolean need) { needAddress = need; }

    /** SPEED_IN_FIRST_LOC hands out the last known fix at start; ACCURACY_IN_FIRST_LOC waits for a new one. */
    public void setFirstLocType(FirstLocType type) { firstLocType = type; }

    /** Both providers are used in any case (GPS when opened). */
    public void setLocationMode(LocationMode mode) { }

    /** Coordinates are always the phone's own (WGS84). */
    public void setCoorType(String coorType) { }

    public void setIsNeedLocationDescribe(boolean need) { }

    public void setIsNeedAltitude(boolean need) { }

    public void setIsNeedLocationPoiList(boolean need) { }

    public void setNeedDeviceDirect(boolean need) { }

    public void setLocationNotify(boolean notify) { }

    public void setIgnoreKillProcess(boolean ignore) { }

    public void SetIgnoreCacheException(boolean ignore) { }

    public void setWifiCacheTimeOut(int millis) { }
}
