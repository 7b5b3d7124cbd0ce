// Stand-in for the Baidu Trace SDK's real-time location query.
package com.baidu.trace.api.entity;

public class LocRequest {
    public LocRequest(long serviceId) { }
}
