// Stand-in for the Baidu Map SDK's start-up exception: SDKInitializer.initialize throws it when
// privacy consent was not given first.
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends Exception {
    public BaiduMapSDKException(String message) { super(message); }
}
