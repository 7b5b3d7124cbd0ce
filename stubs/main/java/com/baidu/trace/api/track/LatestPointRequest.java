// Stand-in for the Baidu Trace SDK's newest-point query.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;

public class LatestPointRequest extends BaseRequest {
    public LatestPointRequest(int tag, long serviceId, String entityName) { super(serviceId, entityName); }
}
