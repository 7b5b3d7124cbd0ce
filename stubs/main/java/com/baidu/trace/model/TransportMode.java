// Stand-in for the Baidu Trace SDK's transport mode, a ProcessOption setting.
package com.baidu.trace.model;

public enum TransportMode { walking }
