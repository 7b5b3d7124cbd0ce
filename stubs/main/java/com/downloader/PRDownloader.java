// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): downloads a URL into dir/name with
// OkHttp on a background thread and reports start, progress, completion and errors on the main thread. The file
// is written under a temporary name and renamed when complete, so a broken download never looks finished.
// No caller pauses or cancels a download, so the pause and cancel listeners are accepted but never due.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PRDownloader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PRDownloader() {
    }

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, new File(dirPath, fileName));
    }

    /** Builder and request in one: build() hands back the same object. */
    public static final class DownloadRequest {
        private final String url;
        private final File target;
        private OnStartOrResumeListener startListener;
        private OnProgressListener progressListener;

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

        public DownloadRequest setOnPauseListener(OnPauseListener listener) {
            return this;
        }

        public DownloadRequest setOnCancelListener(OnCancelListener listener) {
            return this;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            progressListener = listener;
            return this;
        }

        public void start(OnDownloadListener listener) {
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
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                Progress progress = new Progress(done, total);
                                if (progressListener != null) MAIN.post(() -> progressListener.onProgress(progress));
                            }
                        }
                    }
                    if (!part.renameTo(target)) throw new IOException("cannot rename to " + target);
                    MAIN.post(listener::onDownloadComplete);
                } catch (Exception e) {
                    part.delete();
                    Error error = e instanceof Error ? (Error) e : new Error(String.valueOf(e.getMessage()), e);
                    MAIN.post(() -> listener.onError(error));
                }
            }, "PRDownloader").start();
        }
    }
}
