/*
 * Checks numeric version comparison and the app-update dialog that AboutActivity shows from
 * releases published to BackendServer. setUp empties the appVersions collection and reads the
 * installed versionCode into current, so each test publishes releases relative to it: current + 1
 * counts as newer and current does not. publish stores a release record whose download URL points
 * at a file put on the backend. The tests then inspect the latest AlertDialog through Robolectric
 * shadows, click its buttons and wait for the install intent.
 */
package com.garvolin.connect.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.AboutActivity;
import com.garvolin.host.server.BackendServer;
import com.garvolin.library.util.BaseVersionUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Firmware screens offer an upgrade when the online version is newer; About and connect check for a new app (G9). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class VersionUtilTest {

    private int current;

    @Before
    public void setUp() {
        BackendServer.reset();
        // Removing every appVersions record makes the releases each test publishes the only ones
        // the screens see.
        BackendServer.store().remove("appVersions", x -> true);
        // Read from the running app, so the tests follow whatever versionCode the build carries
        // instead of a fixed number.
        current = BaseVersionUtil.getVersionCode(RuntimeEnvironment.getApplication());
    }

    @Test
    public void versionsCompareNumericallyPartByPart() {
        // Part 10 beats part 9 as numbers, whereas a plain string comparison would put "1.2.10"
        // below "1.2.9".
        assertEquals(1, VersionUtil.compareVersion("1.2.10", "1.2.9"));
        assertEquals(-1, VersionUtil.compareVersion("1.1.7", "1.2.3"));
        assertEquals(0, VersionUtil.compareVersion("2.5.5", "2.5.5"));
        // A version with the same leading parts plus an extra part counts as newer.
        assertEquals(1, VersionUtil.compareVersion("2.5.5.1", "2.5.5"));
    }

    @Test
    public void aNewerReleaseIsOfferedAndDownloadedForInstall() {
        // A release equal to the installed code sits beside the newer one, and the dialog must
        // pick the newer one, V2.0.0.
        publish(current, "1.0", "false");
        publish(current + 1, "2.0.0", "false");
        AboutActivity about = Screens.start(AboutActivity.class);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title is versionForShow prefixed with V, and the message matches updateContentEn.
        assertEquals("V2.0.0", shadowOf(dialog).getTitle().toString());
        assertEquals("Faster pairing", shadowOf(dialog).getMessage().toString());
        // With forceUpdate "false" the negative button stays visible.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = null;
        // The download finishes asynchronously, so the loop keeps draining the main looper until
        // an activity is started or 10 seconds pass; if none starts, install stays null and the
        // next line throws a NullPointerException.
        for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            install = shadowOf(about).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is saved in the app's external files dir under a name built from the new
        // versionCode, that is "garvolin_" plus current + 1 plus ".apk".
        assertTrue(new File(about.getExternalFilesDir(null), "garvolin_" + (current + 1) + ".apk").isFile());
    }

    @Test
    public void aForcedReleaseCannotBeDismissedAndNoDialogWithoutANewerOne() {
        publish(current + 1, "3.0.0", "true");
        Screens.start(AboutActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A forced release makes the dialog non-cancelable.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // Clearing the shadow's record of dialogs lets the null check below tell whether the
        // second start opened a new one.
        ShadowAlertDialog.reset();
        BackendServer.store().remove("appVersions", x -> true);
        // Even with force "true", a release equal to the installed code offers no dialog.
        publish(current, "1.0", "true");
        Screens.start(AboutActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The vendor publishes a release of the app. */
    private static void publish(int versionCode, String versionForShow, String force) {
        // forceUpdate is stored as the string "true" or "false", not as a JSON boolean.
        JsonObject release = new JsonObject();
        release.addProperty("appType", 1);
        release.addProperty("brandType", 2);
        release.addProperty("versionCode", versionCode);
        release.addProperty("versionForShow", versionForShow);
        release.addProperty("forceUpdate", force);
        release.addProperty("updateContent", "配对更快");
        release.addProperty("updateContentEn", "Faster pairing");
        // putFile returns the URL the app downloads from, and the stored bytes are only a marker
        // because the test checks just that the saved file exists.
        release.addProperty("downloadUrl", BackendServer.putFile("app-" + versionCode + ".apk",
                "application/vnd.android.package-archive", "APK".getBytes(StandardCharsets.UTF_8)));
        BackendServer.store().add("appVersions", release);
    }
}
