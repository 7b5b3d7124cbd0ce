package com.garvolin.library.util;

import android.util.Log;

import com.garvolin.library.APPLibrary;

/**
 * Debug lines are written only when APPLibrary was initialised with debug on; errors always.
 */
public class LogUtil {

    private static final String TAG = "Garvolin";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (APPLibrary.getInstance().isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
