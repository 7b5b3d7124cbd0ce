package com.garvolin.library.util;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records crashes: after init, an exception that no code catches is appended to the crash file in
 * BaseConstants.CRASH_PATH and then handed to the handler that was there before (which ends the
 * app as usual). saveCrashInfo2File also records exceptions that were caught.
 */
public class CrashHandlerUtil implements Thread.UncaughtExceptionHandler {

    /**
     * Crash file per app type, in the order BaseConstants declares them: 0 233621, 1 Cleer (this
     * app), 2 Sense, 3 the OS app.
     */
    private static final String[] CRASH_FILES = {BaseConstants.CRASH_233_TXT, BaseConstants.CRASH_CLE_TXT,
            BaseConstants.CRASH_SENCE_TXT, BaseConstants.CRASH_SHELL_TXT};

    private static final CrashHandlerUtil instance = new CrashHandlerUtil();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private String crashFile = BaseConstants.CRASH_CLE_TXT;

    public static CrashHandlerUtil getInstance() {
        return instance;
    }

    public void init(Context context, int appType) {
        crashFile = CRASH_FILES[appType];
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        saveCrashInfo2File(e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }
    }

    /**
     * Appends the time, the device and the stack trace.
     */
    public void saveCrashInfo2File(Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        FileUtils.writeFileFromString(new File(BaseConstants.CRASH_PATH, crashFile),
                time + " " + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + "\n" + trace + "\n", true);
    }
}
