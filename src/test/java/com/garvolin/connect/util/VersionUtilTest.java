package com.garvolin.connect.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.BaseVersionUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Firmware screens offer an upgrade when the online version is newer; About and connect check for a new app (G9). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionUtilTest {

    private static final String APP_VERSION = "lutrack/zen/kUpdateVersion/getVersionByLastNew";

    public static class Screen extends RxAppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private Screen screen;
    private int current;

    @BeforeClass
    public static void startServer() throws Exception {
        LoopbackServer.start();
    }

    @Before
    public void setUp() {
        // The request then runs on the calling thread; the reply is delivered through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        APPLibrary.getInstance().init(app, false);
        current = BaseVersionUtil.getVersionCode(app);
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void versionsCompareNumericallyPartByPart() {
        assertEquals(1, VersionUtil.compareVersion("1.2.10", "1.2.9"));
        assertEquals(-1, VersionUtil.compareVersion("1.1.7", "1.2.3"));
        assertEquals(0, VersionUtil.compareVersion("2.5.5", "2.5.5"));
        assertEquals(1, VersionUtil.compareVersion("2.5.5.1", "2.5.5"));
    }

    @Test
    public void aNewerReleaseIsOfferedAndDownloadedForInstall() {
        LoopbackServer.routes.put("files/app.apk", request -> "APK");
        serve(release(current, "1.0", "false") + "," + release(current + 1, "2.0.0", "false"));
        VersionUtil.checkVersion(screen);
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("V2.0.0", shadowOf(dialog).getTitle().toString());
        assertEquals("Faster pairing", shadowOf(dialog).getMessage().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = null;
        for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            install = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(screen.getExternalFilesDir(null), "garvolin_" + (current + 1) + ".apk").isFile());
    }

    @Test
    public void aForcedReleaseCannotBeDismissedAndNoDialogWithoutANewerOne() {
        serve(release(current + 1, "3.0.0", "true"));
        VersionUtil.checkVersion(screen);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        ShadowAlertDialog.reset();
        serve(release(current, "1.0", "true"));
        VersionUtil.checkVersion(screen);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static void serve(String releases) {
        LoopbackServer.routes.put(APP_VERSION, request -> "{\"code\":200,\"msg\":\"success\",\"data\":[" + releases + "]}");
    }

    private static String release(int versionCode, String versionForShow, String force) {
        return "{\"versionCode\":" + versionCode + ",\"versionForShow\":\"" + versionForShow + "\",\"forceUpdate\":\"" + force
                + "\",\"updateContent\":\"配对更快\",\"updateContentEn\":\"Faster pairing\",\"downloadUrl\":\""
                + HttpUtil.BaseUrl + "files/app.apk\"}";
    }
}
