package com.garvolin.connect.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every backend call (NetWorkUtil) goes to the configured base URL and carries the user's token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilTest {

    interface TokenApi {
        @GET("token/refresh")
        Observable<BaseResult<String>> refresh(@Query("tel") String tel);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        LoopbackServer.start();
    }

    @Test
    public void callsGoToTheBaseUrlSettingWithTheStoredTokenAsAuthorization() {
        assertEquals(System.getProperty("garvolin.baseUrl"), HttpUtil.BaseUrl);
        APPLibrary.getInstance().init(RuntimeEnvironment.getApplication(), false);
        new SPUtils(RuntimeEnvironment.getApplication()).setToken("tok-123");
        LoopbackServer.routes.put("token/refresh", request -> "{\"code\":200,\"msg\":\"success\",\"data\":\"tok-456\"}");

        BaseResult<String> result = HttpUtil.getInstance().createService(TokenApi.class).refresh("1").blockingFirst();

        assertEquals(200, result.code);
        assertEquals("tok-456", result.data);
        LoopbackServer.Received request = LoopbackServer.received.get(LoopbackServer.received.size() - 1);
        assertEquals("token/refresh", request.path);
        assertEquals("tok-123", request.authorization);
    }
}
