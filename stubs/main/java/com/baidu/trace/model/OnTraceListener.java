// Stand-in for the Baidu Trace SDK's service listener. LBSTraceClient answers start/stop of the
// trace and of gathering with 0 on success, 12002 (gather without a started trace), 12003 (already
// gathering) or 11004 (stop without a started trace). The bind, BOS, push and upload callbacks
// belong to Baidu's cloud and are not called.
package com.baidu.trace.model;

public interface OnTraceListener {
    void onBindServiceCallback(int status, String message);

    void onStartTraceCallback(int status, String message);

    void onStopTraceCallback(int status, String message);

    void onStartGatherCallback(int status, String message);

    void onStopGatherCallback(int status, String message);

    void onPushCallback(byte messageNo, PushMessage message);

    void onInitBOSCallback(int status, String message);

    void onTraceDataUploadCallBack(int status, String message, int request, int response);
}
