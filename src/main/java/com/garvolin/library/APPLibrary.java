package com.garvolin.library;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Holds the application context for the library code, which has no Context of its own. init must
 * run first (MyApplication does it in onCreate); before that getContext returns null.
 */
public class APPLibrary {

    /**
     * Screen size in pixels, taken once in init. They are not updated on rotation.
     */
    public static int screenW;
    public static int screenH;

    private static APPLibrary instance;

    private Context context;
    private boolean debug;

    public static synchronized APPLibrary getInstance() {
        if (instance == null) {
            instance = new APPLibrary();
        }
        return instance;
    }

    /**
     * debug switches on LogUtil's debug output.
     */
    public void init(Context context, boolean debug) {
        this.context = context.getApplicationContext();
        this.debug = debug;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenW = metrics.widthPixels;
        screenH = metrics.heightPixels;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }
}
