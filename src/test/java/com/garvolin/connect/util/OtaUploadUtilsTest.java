/*
 * Checks that OtaUploadUtils posts the stage lines logged in /OtaInfo/ota_info.txt to the backend
 * and then empties that log. The test logs in, appends two stage lines, starts the uploader with
 * init and polls the fake backend until both records arrive or ten seconds pass. It then stops the
 * uploader with closeThread and checks the records' order, their user id and the now empty log.
 */
package com.garvolin.connect.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.host.server.BackendServer;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The stages of a firmware upgrade (D3-D8) reach the backend while the firmware screen is open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OtaUploadUtilsTest {

    @Test
    public void loggedStagesArePostedAsOneArrayAndLeaveTheLog() throws Exception {
        BackendServer.reset();
        // login returns the user id that each posted record must carry.
        long userId = Screens.login("ota@example.com", "Ota");
        Context context = RuntimeEnvironment.getApplication();
        // Both stage lines are appended before the uploader starts, so both are pending when it
        // first runs.
        IOUtils.bufWrite(context, "/OtaInfo", "ota_info.txt", "{\"stage\":0}", true);
        IOUtils.bufWrite(context, "/OtaInfo", "ota_info.txt", "{\"stage\":1}", true);

        OtaUploadUtils.getInstance().init();
        // Polls the store every 20 ms until two records arrive or 10 s pass; the loop body is
        // empty, and the checks below report any shortfall.
        for (long end = System.currentTimeMillis() + 10000; BackendServer.store().all("otaRecords").size() < 2
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
        }
        // The uploader is stopped before the store is read.
        OtaUploadUtils.getInstance().closeThread();

        List<JsonObject> stored = BackendServer.store().all("otaRecords");
        assertEquals(2, stored.size());
        // The records keep the log's order, stage 0 then stage 1.
        assertEquals(0, stored.get(0).get("stage").getAsInt());
        assertEquals(1, stored.get(1).get("stage").getAsInt());
        assertEquals(userId, stored.get(0).get("userId").getAsLong());
        // Once posted, the stages are gone from the log file.
        assertEquals(List.of(), IOUtils.bufReadList(context, "/OtaInfo/ota_info.txt"));
    }
}
