// Stand-in for the Baidu Trace SDK's query listener; callers override the answers they want.
package com.baidu.trace.api.track;

public abstract class OnTrackListener {
    public void onHistoryTrackCallback(HistoryTrackResponse response) { }

    public void onDistanceCallback(DistanceResponse response) { }

    public void onLatestPointCallback(LatestPointResponse response) { }
}
