// Stand-in for the Baidu Trace SDK's server push message. The local trace store pushes nothing,
// so OnTraceListener.onPushCallback is never called with one.
package com.baidu.trace.model;

public class PushMessage {
}
