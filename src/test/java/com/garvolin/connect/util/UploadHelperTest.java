package com.garvolin.connect.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garvolin.library.APPLibrary;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Feedback photos (G6), the avatar (B12) and article pictures (F5) are uploaded first; their URLs are then sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadHelperTest {

    private static final String UPLOAD = "lutrack/kDevice/kEssleyFeedback/upload";

    @BeforeClass
    public static void startServer() throws Exception {
        LoopbackServer.start();
    }

    @Before
    public void signIn() {
        APPLibrary.getInstance().init(RuntimeEnvironment.getApplication(), false);
        new SPUtils(RuntimeEnvironment.getApplication()).setToken("tok-up");
    }

    @Test
    public void eachFileIsPostedAsMultipartAndTheStoredUrlsAreReportedInOrder() throws Exception {
        AtomicInteger stored = new AtomicInteger();
        LoopbackServer.routes.put(UPLOAD, request -> "{\"code\":200,\"msg\":\"success\",\"data\":\"http://127.0.0.1/files/" + stored.incrementAndGet() + "\"}");
        File a = picture("a.jpg", "AAAA");
        File b = picture("b.jpg", "BBBB");

        assertEquals("http://127.0.0.1/files/1", upload(listener -> UploadHelper.uploadFile(a.getPath(), HttpUtil.BaseUrl + UPLOAD, listener)));
        LoopbackServer.Received request = LoopbackServer.received.get(LoopbackServer.received.size() - 1);
        assertEquals("tok-up", request.authorization);
        assertTrue(request.body.contains("name=\"file\"; filename=\"a.jpg\""));
        assertTrue(request.body.contains("AAAA"));

        assertEquals("http://127.0.0.1/files/2,http://127.0.0.1/files/3", upload(listener -> UploadHelper.uploadFileList(List.of(a.getPath(), b.getPath()), listener)));
    }

    @Test
    public void aRefusedOrMissingFileReportsOnFail() throws Exception {
        LoopbackServer.routes.put(UPLOAD, request -> "{\"code\":500,\"msg\":\"too large\"}");
        File c = picture("c.jpg", "CCCC");
        assertEquals("fail", upload(listener -> UploadHelper.uploadFile(c.getPath(), listener)));
        assertEquals("fail", upload(listener -> UploadHelper.uploadFile("/no/such/picture.jpg", listener)));
    }

    private interface Call {
        void start(UploadHelper.UploadListener listener);
    }

    /** The URL reported to the listener, or "fail". */
    private static String upload(Call call) throws Exception {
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
        return outcome.get(10, TimeUnit.SECONDS);
    }

    private static File picture(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.writeString(file.toPath(), content);
        return file;
    }
}
