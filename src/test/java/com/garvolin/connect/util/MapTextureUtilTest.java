/*
 * Checks the MapTextureUtil singleton: locTimeMinutes tells whether the gap between two times is
 * long enough to start a new stretch. Once init has bound it to a map view, setCenter,
 * updateStatus and drawHistoryTrack each move or keep that map's centre. Because the singleton
 * keeps the map it was bound to, init must come before the centring calls.
 */
package com.garvolin.connect.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.model.SortType;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The run map (E6, E8, E9): tracks split at long gaps, the map follows the runner and shows a finished track whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapTextureUtilTest {

    private final MapTextureUtil mapUtil = MapTextureUtil.getInstance();

    @Test
    public void aGapOfMoreThanFiveMinutesStartsANewStretch() {
        // Times 300 apart give false and 301 apart give true, so a new stretch starts only
        // strictly above 300.
        assertFalse(mapUtil.locTimeMinutes(1000, 1000 + 300));
        assertTrue(mapUtil.locTimeMinutes(1000, 1000 + 301));
    }

    @Test
    public void theMapCentresOnTheRunnerAndOnAFinishedTrack() {
        // A view built from the application context with null attributes; init binds the singleton
        // to its map.
        TextureMapView view = new TextureMapView(RuntimeEnvironment.getApplication(), null);
        BaiduMap map = view.getMap();
        mapUtil.init(view);

        CurrentLocation.latitude = 31.0;
        CurrentLocation.longitude = 121.0;
        // setCenter reads the static CurrentLocation fields, so they are set just before the call.
        mapUtil.setCenter();
        assertEquals(31.0, map.getMapStatus().target.latitude, 0);

        // updateStatus with true moves the target to the given point, 31.5, 121.5.
        mapUtil.updateStatus(new LatLng(31.5, 121.5), true);
        assertEquals(121.5, map.getMapStatus().target.longitude, 0);

        List<LatLng> track = List.of(new LatLng(30.0, 120.0), new LatLng(30.2, 120.4), new LatLng(30.4, 120.2));
        // With false as the last argument, the centre must stay at longitude 121.5, where
        // updateStatus left it.
        mapUtil.drawHistoryTrack(track, SortType.asc, map, false); // the live run keeps following the runner
        assertEquals(121.5, map.getMapStatus().target.longitude, 0);
        mapUtil.drawHistoryTrack(track, SortType.asc, map);
        // 30.2, 120.2 is both the middle of the track's bounds and the mean of its three points;
        // the middle point, 30.2, 120.4, would fail the longitude check.
        assertEquals(30.2, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(120.2, map.getMapStatus().target.longitude, 1e-9);
    }
}
