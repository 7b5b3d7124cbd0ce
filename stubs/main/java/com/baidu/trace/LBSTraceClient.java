// Stand-in for the Baidu Trace (鹰眼) cloud client: a local track store. While a trace is started
// and gathering, it records each fix from Android's LocationManager (network and GPS providers)
// under the trace's service and entity, in a file under the app's files directory, so any client
// in the app finds them later. It answers the history, newest-point, distance and real-time
// location queries from those points; listeners are called on the main thread. Times are in
// seconds, distances in metres (sum of Location.distanceBetween over consecutive points).
package com.baidu.trace;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.DistanceRequest;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnCustomAttributeListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TraceLocation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LBSTraceClient {
    /** getTraceStatus(): 0 while a trace is started, NOT_STARTED otherwise. */
    public enum TraceStatus {
        STARTED(0), NOT_STARTED(1);
        private final int value;

        TraceStatus(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    private static final String OK = "success";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final LocationManager manager;
    private final LocationListener updates = this::record;
    private long intervalMillis = 5000;
    private float minDistance;
    private Trace trace;
    private boolean started, gathering;
    private Location lastFix;

    /** Consent is the app's to record; this stand-in sends nothing anywhere. */
    public static void setAgreePrivacy(Context context, boolean agree) { }

    public LBSTraceClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Seconds between recorded fixes; the packing interval concerns uploads and has no effect. */
    public void setInterval(int gatherInterval, int packInterval) { intervalMillis = Math.max(1, gatherInterval) * 1000L; }

    public void setMinDistance(int metres) { minDistance = metres; }

    /** Gathering always asks the network and GPS providers. */
    public void setLocationMode(LocationMode mode) { }

    /** Upload and push callbacks are the cloud's; nothing is reported to this listener. */
    public void setOnTraceListener(OnTraceListener listener) { }

    /** See OnCustomAttributeListener: the store keeps no custom attributes. */
    public void setOnCustomAttributeListener(OnCustomAttributeListener listener) { }

    public void startTrace(Trace trace, OnTraceListener listener) {
        this.trace = trace;
        started = true;
        if (listener != null) main.post(() -> listener.onStartTraceCallback(0, OK));
    }

    public void startGather(OnTraceListener listener) {
        int status = !started ? 12002 : gathering ? 12003 : 0;
        if (status == 0) {
            gathering = true;
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                try {
                    if (manager != null && manager.getAllProviders().contains(provider))
                        manager.requestLocationUpdates(provider, intervalMillis, minDistance, updates, Looper.getMainLooper());
                } catch (SecurityException | IllegalArgumentException e) {
                    // no location permission or no such provider: nothing is recorded from it
                }
            }
        }
        String message = status == 0 ? OK : status == 12002 ? "trace not started" : "already gathering";
        if (listener != null) main.post(() -> listener.onStartGatherCallback(status, message));
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        int status = started ? 0 : 11004;
        clear();
        if (listener != null) main.post(() -> listener.onStopTraceCallback(status, status == 0 ? OK : "trace not started"));
    }

    /** Stops gathering and forgets the trace. */
    public void clear() {
        if (manager != null) manager.removeUpdates(updates);
        started = gathering = false;
    }

    public TraceStatus getTraceStatus() { return started ? TraceStatus.STARTED : TraceStatus.NOT_STARTED; }

    /** queryRealTimeLoc answers once, so there is nothing running to stop. */
    public void stopRealTimeLoc() { }

    /** Answers with this client's newest fix, or the newest one Android already has. */
    public void queryRealTimeLoc(LocRequest request, OnEntityListener listener) {
        Location fix = lastFix;
        if (fix == null && manager != null) {
            for (String provider : manager.getAllProviders()) {
                try {
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (fix == null || l.getTime() > fix.getTime())) fix = l;
                } catch (SecurityException | IllegalArgumentException ignored) {
                }
            }
        }
        TraceLocation location = new TraceLocation(fix);
        if (listener != null) main.post(() -> listener.onReceiveLocation(location));
    }

    public void queryLatestPoint(LatestPointRequest request, OnTrackListener listener) {
        List<TrackPoint> points = load(request);
        TrackPoint last = points.isEmpty() ? null : points.get(points.size() - 1);
        LatestPointResponse response = new LatestPointResponse(0, OK, last == null ? null : new LatestPoint(last.getLocation(), last.getLocTime()));
        if (listener != null) main.post(() -> listener.onLatestPointCallback(response));
    }

    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        List<TrackPoint> points = load(request);
        int size = request.getPageSize() > 0 ? request.getPageSize() : Math.max(points.size(), 1);
        int from = Math.min(points.size(), Math.max(0, request.getPageIndex() - 1) * size);
        List<TrackPoint> page = new ArrayList<>(points.subList(from, Math.min(points.size(), from + size)));
        HistoryTrackResponse response = new HistoryTrackResponse(0, OK, points.size(), distance(points), page);
        if (listener != null) main.post(() -> listener.onHistoryTrackCallback(response));
    }

    public void queryDistance(DistanceRequest request, OnTrackListener listener) {
        DistanceResponse response = new DistanceResponse(0, OK, distance(load(request)));
        if (listener != null) main.post(() -> listener.onDistanceCallback(response));
    }

    private void record(Location fix) {
        lastFix = fix;
        if (!gathering || trace == null) return;
        File file = file(trace.getServiceId(), trace.getEntityName());
        file.getParentFile().mkdirs();
        try (Writer out = new FileWriter(file, true)) {
            out.write(fix.getTime() / 1000 + "," + fix.getLatitude() + "," + fix.getLongitude() + ","
                    + (fix.hasAccuracy() ? fix.getAccuracy() : -1) + "\n");
        } catch (IOException e) {
            // storage full or unavailable: the fix is lost
        }
    }

    /** The entity's points inside the request's window, oldest first, less those the radius threshold drops. */
    private List<TrackPoint> load(BaseRequest request) {
        ProcessOption option = request.getProcessOption();
        int radius = option == null ? 0 : option.getRadiusThreshold();
        List<TrackPoint> points = new ArrayList<>();
        File file = file(request.getServiceId(), request.getEntityName());
        if (!file.exists()) return points;
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split(",");
                if (f.length < 4) continue;
                long time = Long.parseLong(f[0]);
                float accuracy = Float.parseFloat(f[3]);
                if (time < request.getStartTime() || time > request.getEndTime() || (radius > 0 && accuracy > radius)) continue;
                points.add(new TrackPoint(new LatLng(Double.parseDouble(f[1]), Double.parseDouble(f[2])), time));
            }
        } catch (IOException | NumberFormatException e) {
            // unreadable rest of the file: answer with what was read
        }
        Collections.sort(points, (a, b) -> Long.compare(a.getLocTime(), b.getLocTime()));
        return points;
    }

    private static double distance(List<TrackPoint> points) {
        double total = 0;
        float[] result = new float[1];
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1).getLocation(), b = points.get(i).getLocation();
            Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
            total += result[0];
        }
        return total;
    }

    private File file(long serviceId, String entityName) {
        try {
            String name = URLEncoder.encode(String.valueOf(entityName), "UTF-8");
            return new File(new File(context.getFilesDir(), "baidu-trace"), serviceId + "_" + name + ".csv");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
