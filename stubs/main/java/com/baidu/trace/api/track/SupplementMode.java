// Stand-in for the Baidu Trace SDK's gap-filling mode (a request setting with no effect here).
package com.baidu.trace.api.track;

public enum SupplementMode { walking }
