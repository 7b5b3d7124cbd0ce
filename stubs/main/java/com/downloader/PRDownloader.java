// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): downloads a URL into dir/name with
// OkHttp on a background thread and reports start, progress, completion and errors on the main thread. The file
// is written under a temporary name and renamed when complete, so a broken download never looks finished.
// start() hands back an id; cancel(id) and cancelAll() stop a running download, delete its partial file and tell
// the cancel listener instead of the download listener. No caller pauses a download: the pause listener is never due.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PRDownloader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();

    private PRDownloader() {
    }

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, new File(dirPath, fileName));
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = RUNNING.get(downloadId);
        if (request != null) request.cancelled = true;
    }

    public static void cancelAll() {
        for (DownloadRequest request : RUNNING.values()) request.cancelled = true;
    }

    /** Builder and request in one: build() hands back the same object. */
    public static final class DownloadRequest {
        private final String url;
        private final File target;
        private OnStartOrResumeListener startListener;
        private OnProgressListener progressListener;
        private OnCancelListener cancelListener;
        private volatile boolean cancelled;

        DownloadRequest(String url, File target) {
            this.url = url;
            this.target = target;
        }

        public DownloadRequest build() {
            return this;
        }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            startListener = listener;
            return this;
        }

        /**
         * The listener is dropped and no download here can pause or resume, unlike the library,
         * which pauses by id and resumes from the bytes already written.
         */
        public DownloadRequest setOnPauseListener(OnPauseListener listener) {
            return this;
        }

        public DownloadRequest setOnCancelListener(OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            progressListener = listener;
            return this;
        }

        public int start(OnDownloadListener listener) {
            // Each start takes the next number from a counter, so starting the same url, folder
            // and name twice gives two ids; the library derives the id from those three, so the
            // same download keeps its id.
            int id = IDS.incrementAndGet();
            RUNNING.put(id, this);
            new Thread(() -> {
                File part = new File(target.getPath() + ".part");
                try {
                    if (startListener != null) MAIN.post(startListener::onStartOrResume);
                    try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                        ResponseBody body = response.body();
                        if (!response.isSuccessful() || body == null)
                            throw new Error("HTTP " + response.code(), null);
                        File dir = target.getParentFile();
                        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                        long total = body.contentLength(), done = 0;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                            for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                Progress progress = new Progress(done, total);
                                if (progressListener != null) MAIN.post(() -> progressListener.onProgress(progress));
                            }
                        }
                    }
                    if (cancelled) throw new IOException("cancelled");
                    if (!part.renameTo(target)) throw new IOException("cannot rename to " + target);
                    MAIN.post(listener::onDownloadComplete);
                } catch (Exception e) {
                    part.delete();
                    if (cancelled) {
                        if (cancelListener != null) MAIN.post(cancelListener::onCancel);
                        return;
                    }
                    Error error = e instanceof Error ? (Error) e : new Error(String.valueOf(e.getMessage()), e);
                    MAIN.post(() -> listener.onError(error));
                } finally {
                    RUNNING.remove(id);
                }
            }, "PRDownloader").start();
            return id;
        }
    }
}
