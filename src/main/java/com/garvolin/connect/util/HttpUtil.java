package com.garvolin.connect.util;

import com.garvolin.library.APPLibrary;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the backend (NetWorkUtil's ApiService) on one OkHttp client,
 * which sends the signed-in user's token as the raw "Authorization" header on every call, as
 * CommonUploadUtil does for its posts. Replies are read with Gson into the beans, and calls come
 * back as RxJava 2 Observables.
 */
public class HttpUtil {

    /**
     * Root of the backend, ending with "/" (the service paths have no leading slash). It is a
     * setting, read once when the class loads: the system property "garvolin.baseUrl", else the
     * loopback address. Not a compile-time constant, so the URLs that CommonUploadUtil and
     * FeedbackActivity build from it get the value read at run time.
     */
    public static final String BaseUrl = System.getProperty("garvolin.baseUrl", "http://127.0.0.1:8080/");

    private static HttpUtil instance;

    /** Also used for the multipart uploads of UploadHelper. */
    final OkHttpClient client;
    private final Retrofit retrofit;

    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    private HttpUtil() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                // The token is read at call time, so a sign-in or sign-out applies to the next call.
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", new SPUtils(APPLibrary.getInstance().getContext()).getToken())
                        .build()))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
