// Stand-in for the Baidu Trace SDK's history query: a BaseRequest plus paging (page 1 first; a
// page size of 0 or less means all points).
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;

public class HistoryTrackRequest extends BaseRequest {
    private int pageIndex = 1;
    private int pageSize;

    public HistoryTrackRequest() { super(0, null); }

    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }

    public void setPageSize(int pageSize) { this.pageSize = pageSize; }

    public void setSupplementContent(SupplementContent content) { }

    public int getPageIndex() { return pageIndex; }

    public int getPageSize() { return pageSize; }
}
