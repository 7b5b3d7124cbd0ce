package com.garvolin.connect;

/**
 * The app as the manifest names it, for tests: only onTerminate, which ends the process with
 * System.exit and so would end the test JVM, is left out.
 */
public class TestApp extends MyApplication {
    @Override
    public void onTerminate() {
    }
}
