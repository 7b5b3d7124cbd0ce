// Stand-in for the Baidu Trace SDK's history answer: the page of points, the number of points in
// the whole window and the distance along them in metres (walking tracks have no toll distance).
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

public class HistoryTrackResponse extends BaseResponse {
    private final int total;
    private final double distance;
    private final List<TrackPoint> trackPoints;

    public HistoryTrackResponse(int status, String message, int total, double distance, List<TrackPoint> trackPoints) {
        super(status, message);
        this.total = total;
        this.distance = distance;
        this.trackPoints = trackPoints;
    }

    public int getTotal() { return total; }

    public double getDistance() { return distance; }

    public double getTollDistance() { return 0; }

    public List<TrackPoint> getTrackPoints() { return trackPoints; }
}
