package com.garvolin.connect.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TraceLocation;

import java.util.List;

/**
 * The run map of the Arc III screens (live run, run analysis, full-screen track): the current
 * position with its marker, and the track as a line from a start to an end marker. One instance,
 * bound by init to the map view of the screen that shows it; before init every call leaves the map
 * alone.
 */
public class MapTextureUtil {

    /** Street level. */
    private static final float ZOOM = 18f;
    /** A gap longer than this between two track points starts a new stretch of the track. */
    private static final long NEW_TRACK_MINUTES = 5;
    private static final int TRACK_WIDTH = 10;
    private static final int TRACK_COLOR = 0xFFA78E5B;

    private static MapTextureUtil instance;

    private TextureMapView mapView;
    private BaiduMap baiduMap;
    private Overlay positionMarker;

    public static synchronized MapTextureUtil getInstance() {
        if (instance == null) {
            instance = new MapTextureUtil();
        }
        return instance;
    }

    public static LatLng convertTrace2Map(com.baidu.trace.model.LatLng traceLatLng) {
        return MapUtil.convertTrace2Map(traceLatLng);
    }

    /** The fix as a map point; null when there is no fix. */
    public static LatLng convertTraceLocation2Map(TraceLocation location) {
        if (location == null) {
            return null;
        }
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public void init(TextureMapView view) {
        mapView = view;
        baiduMap = view.getMap();
        positionMarker = null;
    }

    /** Centres the map on the last known fix (CurrentLocation), if there is one. */
    public void setCenter() {
        if (baiduMap == null || CommonUtil.isZeroPoint(CurrentLocation.latitude, CurrentLocation.longitude)) {
            return;
        }
        moveTo(baiduMap, new LatLng(CurrentLocation.latitude, CurrentLocation.longitude));
    }

    /** Centres the map on point; with showMarker the position marker moves there too. */
    public void updateStatus(LatLng point, boolean showMarker) {
        if (baiduMap == null) {
            return;
        }
        moveTo(baiduMap, point);
        if (showMarker) {
            if (positionMarker != null) {
                positionMarker.remove();
            }
            positionMarker = baiduMap.addOverlay(new MarkerOptions().position(point).icon(BitmapUtil.bmArrowPoint));
        }
    }

    /** Draws a finished track and centres the map on it. */
    public void drawHistoryTrack(List<LatLng> points, SortType sortType, BaiduMap map) {
        drawHistoryTrack(points, sortType, map, true);
    }

    /**
     * Draws points as the track, replacing what the map showed: a start and an end marker (by the
     * order sortType gives the points) and the line between them. center moves the map to the middle
     * of the track; the live run passes false, as the map follows the runner there.
     */
    public void drawHistoryTrack(List<LatLng> points, SortType sortType, BaiduMap map, boolean center) {
        if (points.isEmpty()) {
            return;
        }
        map.clear();
        positionMarker = null;
        LatLng first = points.get(0);
        LatLng last = points.get(points.size() - 1);
        map.addOverlay(new MarkerOptions().position(sortType == SortType.asc ? first : last).icon(BitmapUtil.bmStart));
        if (points.size() > 1) {
            map.addOverlay(new MarkerOptions().position(sortType == SortType.asc ? last : first).icon(BitmapUtil.bmEnd));
            map.addOverlay(new PolylineOptions().width(TRACK_WIDTH).color(TRACK_COLOR).points(points));
        }
        if (center) {
            double minLat = first.latitude, maxLat = first.latitude, minLng = first.longitude, maxLng = first.longitude;
            for (LatLng point : points) {
                minLat = Math.min(minLat, point.latitude);
                maxLat = Math.max(maxLat, point.latitude);
                minLng = Math.min(minLng, point.longitude);
                maxLng = Math.max(maxLng, point.longitude);
            }
            moveTo(map, new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2));
        }
    }

    /**
     * Whether two track points (times in seconds) lie more than NEW_TRACK_MINUTES apart, so that
     * the later one starts a new stretch of the track.
     */
    public boolean locTimeMinutes(long beforeLocTime, long locTime) {
        return locTime - beforeLocTime > NEW_TRACK_MINUTES * 60;
    }

    /** Removes the track and the markers. */
    public void clear() {
        if (baiduMap != null) {
            baiduMap.clear();
        }
        positionMarker = null;
    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    private static void moveTo(BaiduMap map, LatLng point) {
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(ZOOM).build()));
    }
}
