// Stand-in for the Baidu Trace SDK's trace: which service and entity the gathered points belong to.
package com.baidu.trace;

public class Trace {
    private final long serviceId;
    private final String entityName;

    /** Object storage is a Baidu cloud feature; the flag has no effect here. */
    public Trace(long serviceId, String entityName, boolean needObjectStorage) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }

    public long getServiceId() { return serviceId; }

    public String getEntityName() { return entityName; }
}
