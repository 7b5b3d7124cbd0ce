// Stand-in for the Baidu Trace SDK's distance answer, in metres.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

public class DistanceResponse extends BaseResponse {
    private final double distance;

    public DistanceResponse(int status, String message, double distance) {
        super(status, message);
        this.distance = distance;
    }

    public double getDistance() { return distance; }
}
