package com.garvolin.connect.util;

import android.content.Context;

import com.garvolin.library.APPLibrary;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the firmware-upgrade records (UpOtaBean, one JSON line each, stage 0 start to 3 done) that
 * the firmware screens log to /OtaInfo/ota_info.txt (BaseActivityNew.uploadOtaInfo). While a
 * firmware screen is open (init when it resumes, closeThread when it is destroyed) a worker thread
 * posts the logged records as one JSON array every few seconds, like the statistics records of
 * CommonUploadUtil; records the backend does not take (any HTTP status but 200, or no connection)
 * go back to the log for the next round. One instance for the app.
 */
public class OtaUploadUtils {

    private static final String OTA_INFO_URL = HttpUtil.BaseUrl + "lutrack/lutrack/gsOtaRe/addIosOtaRe";
    private static final String DIR = "/OtaInfo";
    private static final String FILE = "ota_info.txt";
    private static final long PERIOD_SECONDS = 5;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OtaUploadUtils instance;

    private ScheduledExecutorService executor;

    public static synchronized OtaUploadUtils getInstance() {
        if (instance == null) {
            instance = new OtaUploadUtils();
        }
        return instance;
    }

    /** Starts the worker unless it runs already; it sends at once, then every PERIOD_SECONDS. */
    public synchronized void init() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleWithFixedDelay(this::send, 0, PERIOD_SECONDS, TimeUnit.SECONDS);
        }
    }

    /** Stops the worker after one last round, so the final stage of an upgrade goes out too. */
    public synchronized void closeThread() {
        if (executor != null) {
            executor.execute(this::send);
            executor.shutdown();
            executor = null;
        }
    }

    private void send() {
        Context context = APPLibrary.getInstance().getContext();
        List<String> records = IOUtils.bufReadList(context, DIR + "/" + FILE);
        if (records.isEmpty()) {
            return;
        }
        // Taken out of the log first, so records logged during the post are not lost with it.
        IOUtils.clearContent(context, DIR, FILE);
        Request request = new Request.Builder()
                .url(OTA_INFO_URL)
                .post(RequestBody.create("[" + String.join(",", records) + "]", JSON))
                .build();
        try (Response response = HttpUtil.getInstance().client.newCall(request).execute()) {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String record : records) {
            IOUtils.bufWrite(context, DIR, FILE, record, true);
        }
    }
}
