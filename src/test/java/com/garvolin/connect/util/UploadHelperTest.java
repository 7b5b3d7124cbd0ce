/*
 * Tests that UploadHelper.uploadFileList stores each local file on BackendServer under the
 * signed-in user and reports the stored URLs, or reports failure when a file can't be read. signIn
 * resets BackendServer and logs in before every test, so userId holds the account the uploads must
 * belong to. upload turns the listener callback into a CompletableFuture, so a test can block on
 * its single outcome. picture writes test content into the app's cache dir and returns the file's
 * path.
 */
package com.garvolin.connect.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.host.server.BackendServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Feedback photos (G6) and article pictures (F5) are uploaded one by one; their URLs are then sent. The avatar (B12) is in ProfileJobsTest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class UploadHelperTest {

    @Before
    public void signIn() {
        // Reset comes before login so the fresh account isn't wiped and the upload count below
        // starts from the reset store.
        BackendServer.reset();
        userId = Screens.login("up@example.com", "Up");
    }

    private long userId;

    @Test
    public void eachFileIsStoredAndTheUrlsAreReportedInOrder() throws Exception {
        List<String> files = List.of(picture("a.jpg", "AAAA"), picture("b.jpg", "BBBB"));
        // The listener gets one comma-joined string, and the split below expects one URL per file
        // in list order, so a.jpg's URL comes first.
        String urls = upload(listener -> UploadHelper.uploadFileList(files, listener));

        String[] each = urls.split(",");
        assertEquals(2, each.length);
        assertArrayEquals("AAAA".getBytes(StandardCharsets.UTF_8), BackendServer.file(each[0]));
        assertArrayEquals("BBBB".getBytes(StandardCharsets.UTF_8), BackendServer.file(each[1]));
        // Sent with the user's token: both uploads are the user's.
        assertEquals(2, BackendServer.store().where("uploads", "userId", userId).size());
    }

    @Test
    public void aMissingFileReportsOnFail() throws Exception {
        // The first file exists, so the failure must come from the missing second path, and the
        // whole call reports "fail" rather than a partial list of URLs.
        List<String> files = List.of(picture("c.jpg", "CCCC"), "/no/such/picture.jpg");
        assertEquals("fail", upload(listener -> UploadHelper.uploadFileList(files, listener)));
    }

    private interface Call {
        void start(UploadHelper.UploadListener listener);
    }

    /** The URLs reported to the listener, or "fail". */
    private static String upload(Call call) throws Exception {
        // Whichever callback runs first completes the future, and any later complete call is
        // ignored.
        CompletableFuture<String> outcome = new CompletableFuture<>();
        call.start(new UploadHelper.UploadListener() {
            @Override
            public void onSuccess(String url) {
                outcome.complete(url);
            }

            @Override
            public void onFail() {
                outcome.complete("fail");
            }
        });
        // Waits at most 10 seconds, so a listener that is never called makes get throw
        // TimeoutException and fails the test instead of hanging it.
        return outcome.get(10, TimeUnit.SECONDS);
    }

    private static String picture(String name, String content) throws java.io.IOException {
        // Files go in the application's cache dir, and writeString encodes as UTF-8, matching the
        // bytes the first test compares against.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.writeString(file.toPath(), content);
        return file.getPath();
    }
}
