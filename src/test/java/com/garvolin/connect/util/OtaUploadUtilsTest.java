package com.garvolin.connect.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.garvolin.library.APPLibrary;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The stages of a firmware upgrade (D3-D8) reach the backend while the firmware screen is open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtaUploadUtilsTest {

    private static final String OTA_INFO = "lutrack/lutrack/gsOtaRe/addIosOtaRe";

    @BeforeClass
    public static void startServer() throws Exception {
        LoopbackServer.start();
    }

    @Test
    public void loggedStagesArePostedAsOneArrayAndLeaveTheLog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        APPLibrary.getInstance().init(context, false);
        new SPUtils(context).setToken("tok-ota");
        LoopbackServer.routes.put(OTA_INFO, request -> "{\"code\":200,\"msg\":\"success\",\"data\":7}");
        IOUtils.bufWrite(context, "/OtaInfo", "ota_info.txt", "{\"stage\":0}", true);
        IOUtils.bufWrite(context, "/OtaInfo", "ota_info.txt", "{\"stage\":1}", true);

        OtaUploadUtils.getInstance().init();
        LoopbackServer.Received request = null;
        for (long end = System.currentTimeMillis() + 10000; request == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (LoopbackServer.Received received : LoopbackServer.received) {
                if (received.path.equals(OTA_INFO)) request = received;
            }
        }
        OtaUploadUtils.getInstance().closeThread();

        assertEquals("[{\"stage\":0},{\"stage\":1}]", request.body);
        assertEquals("tok-ota", request.authorization);
        assertEquals(List.of(), IOUtils.bufReadList(context, "/OtaInfo/ota_info.txt"));
    }
}
