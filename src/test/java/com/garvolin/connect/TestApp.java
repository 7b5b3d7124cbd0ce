package com.garvolin.connect;

import com.garvolin.host.server.BackendServer;

/**
 * The app as the manifest names it, for tests: only onTerminate, which ends the process with
 * System.exit and so would end the test JVM, is left out. The backend stand-in starts before any
 * app class reads HttpUtil.BaseUrl.
 */
public class TestApp extends MyApplication {
    static {
        BackendServer.start();
    }

    @Override
    public void onTerminate() {
    }
}
