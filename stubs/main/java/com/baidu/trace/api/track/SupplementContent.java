// Stand-in for the Baidu Trace SDK's gap-filling content (a request setting with no effect here).
package com.baidu.trace.api.track;

public enum SupplementContent { distance_and_points }
