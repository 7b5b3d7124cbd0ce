// Stand-in for the Baidu Map SDK's initializer. There is no map engine to start: it checks that
// consent came first and keeps the application context for BitmapDescriptorFactory.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {
    private static boolean agreed;
    private static Context context;

    public static void setAgreePrivacy(Context context, boolean agree) { agreed = agree; }

    public static void initialize(Context context) throws BaiduMapSDKException {
        if (!agreed) throw new BaiduMapSDKException("privacy consent not given before initialize");
        SDKInitializer.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() { return context; }
}
