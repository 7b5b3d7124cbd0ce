// Stand-in for what the Baidu Trace SDK's track queries share: entity, time window (seconds) and
// processing. Processing follows the ProcessOption given; without one the raw points are used.
package com.baidu.trace.model;

import com.baidu.trace.api.track.SupplementMode;

public class BaseRequest {
    private long serviceId;
    private String entityName;
    private long startTime;
    private long endTime = Long.MAX_VALUE;
    private ProcessOption processOption;

    protected BaseRequest(long serviceId, String entityName) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }

    public void setServiceId(long serviceId) { this.serviceId = serviceId; }

    public void setEntityName(String entityName) { this.entityName = entityName; }

    public void setStartTime(long seconds) { startTime = seconds; }

    public void setEndTime(long seconds) { endTime = seconds; }

    public void setProcessOption(ProcessOption option) { processOption = option; }

    public void setProcessed(boolean processed) { }

    /** Gaps are not filled in (no route service here). */
    public void setSupplementMode(SupplementMode mode) { }

    public long getServiceId() { return serviceId; }

    public String getEntityName() { return entityName; }

    public long getStartTime() { return startTime; }

    public long getEndTime() { return endTime; }

    public ProcessOption getProcessOption() { return processOption; }
}
