// Stand-in for what the Baidu Trace SDK's query answers share: status (0 = success) and message.
package com.baidu.trace.model;

public class BaseResponse {
    private final int status;
    private final String message;

    protected BaseResponse(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() { return status; }

    public String getMessage() { return message; }
}
