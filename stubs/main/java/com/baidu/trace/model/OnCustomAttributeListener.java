// Stand-in for the Baidu Trace SDK's custom point attributes. The local store keeps position and
// time only, so LBSTraceClient takes the listener and does not ask it.
package com.baidu.trace.model;

import java.util.Map;

public interface OnCustomAttributeListener {
    Map<String, String> onTrackAttributeCallback();

    Map<String, String> onTrackAttributeCallback(long locTime);
}
