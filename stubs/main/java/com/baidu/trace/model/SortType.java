// Stand-in for the Baidu Trace SDK's point order; queries answer oldest first.
package com.baidu.trace.model;

public enum SortType { asc }
