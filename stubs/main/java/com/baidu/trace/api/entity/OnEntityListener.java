// Stand-in for the Baidu Trace SDK's entity listener: receives the real-time location answer.
package com.baidu.trace.api.entity;

import com.baidu.trace.model.TraceLocation;

public abstract class OnEntityListener {
    public void onReceiveLocation(TraceLocation location) { }
}
