// Stand-in for the Baidu Trace SDK's newest-point answer; the point is null when none is recorded.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

public class LatestPointResponse extends BaseResponse {
    private final LatestPoint latestPoint;

    public LatestPointResponse(int status, String message, LatestPoint latestPoint) {
        super(status, message);
        this.latestPoint = latestPoint;
    }

    public LatestPoint getLatestPoint() { return latestPoint; }
}
