package com.garvolin.connect.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.garvolin.connect.R;
import com.garvolin.connect.bean.ShareModel;
import com.garvolin.library.APPLibrary;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing an article or a user page (F4) goes through WeChat; without the WeChat app the user is told so.
 * The WeChat SDK's classes carry no stack map frames, which the JVM's verifier demands; Robolectric
 * adds them when it instruments the package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.tencent.mm")
public class WeChatShareUtilTest {

    @Test
    public void withoutTheWeChatAppNothingIsSharedAndTheUserIsTold() {
        Application app = RuntimeEnvironment.getApplication();
        APPLibrary.getInstance().init(app, false);
        IWXAPI api = WXAPIFactory.createWXAPI(app, "YOUR_WX_APP_ID");
        assertFalse(WeChatShareUtil.getInstance(app, api).isInstalled());

        ShareModel model = new ShareModel();
        model.bitmapId = R.mipmap.ic_launcher;
        model.title = "Runner";
        model.description = "My first 5 km";
        model.webPageUrl = "https://www.audio.example/mobile_terminal/postingDetails?id=1";
        new ShareManager(app, api).startToShare(model);
        ShadowLooper.idleMainLooper();
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());
    }
}
