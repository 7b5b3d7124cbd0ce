package com.garvolin.connect.util;

import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads pictures (feedback photos, avatar, article cover and photos) to the backend as a
 * multipart form, one file per request in the part "file", with the signed-in user's token. The
 * reply is the usual envelope whose data is the URL of the stored file. The uploads run on a
 * background thread, and the listener is called there: with the URL (several URLs joined by ",")
 * when every file is stored, otherwise onFail.
 */
public class UploadHelper {

    /** The upload path of the backend (the one FeedbackActivity names), also for the calls without a URL. */
    private static final String UPLOAD_URL = HttpUtil.BaseUrl + "lutrack/kDevice/kEssleyFeedback/upload";
    private static final MediaType IMAGE = MediaType.parse("image/*");

    public interface UploadListener {
        void onSuccess(String url);

        void onFail();
    }

    public static void uploadFile(String path, UploadListener listener) {
        uploadFile(path, UPLOAD_URL, listener);
    }

    public static void uploadFile(String path, String url, UploadListener listener) {
        upload(Collections.singletonList(path), url, listener);
    }

    /** Uploads the files one after the other; onSuccess gets their URLs in the same order. */
    public static void uploadFileList(List<String> paths, UploadListener listener) {
        upload(paths, UPLOAD_URL, listener);
    }

    private static void upload(List<String> paths, String url, UploadListener listener) {
        new Thread(() -> {
            List<String> urls = new ArrayList<>();
            try {
                for (String path : paths) {
                    urls.add(upload(new File(path), url));
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                listener.onFail();
                return;
            }
            listener.onSuccess(String.join(",", urls));
        }, "UploadHelper").start();
    }

    private static String upload(File file, String url) throws IOException {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, IMAGE))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = HttpUtil.getInstance().client.newCall(request).execute()) {
            BaseResult<String> result = new Gson().fromJson(response.body().string(),
                    new TypeToken<BaseResult<String>>() {}.getType());
            if (result == null || result.code != DefaultObserver.SUCCESS || result.data == null) {
                throw new IOException("upload of " + file.getName() + " refused: " + (result == null ? response.code() : result.code + " " + result.msg));
            }
            return result.data;
        }
    }
}
