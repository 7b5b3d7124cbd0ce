// Stand-in for the Baidu Trace SDK's distance query.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;

public class DistanceRequest extends BaseRequest {
    public DistanceRequest(int tag, long serviceId, String entityName) { super(serviceId, entityName); }
}
