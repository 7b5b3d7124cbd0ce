/*
 * Drives the app's firmware-update screens end to end under Robolectric, against fake SPP and BLE
 * devices and a fake backend. Each test publishes an OTA record with publish, places a fake device
 * and opens MainActivity on its page through connect. It then walks the release-notes dialog and
 * the firmware screen's button, and asserts on the version the fake reports, the bytes it received
 * and the next screen started. setUp resets the backend and saved settings before every test.
 * dialogText and clickInDialog act on the most recently shown dialog, so each call must follow the
 * step that opened the dialog it expects.
 */
package com.garvolin.connect.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garvolin.connect.R;
import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.enduroanc.EnduroAncMainActivity;
import com.garvolin.connect.activity.alpha.FirmwareAlphaActivity;
import com.garvolin.connect.fragment.FragmentAlpha;
import com.garvolin.connect.activity.Sense.FirmwareSenseActivity;
import com.garvolin.connect.fragment.FragmentSense;
import com.garvolin.connect.activity.arciii.ArcIIICaseSettingActivity;
import com.garvolin.connect.activity.arciii.FirmwareArcIIICaseActivity;
import com.garvolin.connect.activity.arciii.FirmwareArcIIIRingActivity;
import com.garvolin.connect.util.Constants;
import com.garvolin.host.gatt.FakeGattDevice;
import com.garvolin.host.gatt.FakeGattDevices;
import com.garvolin.connect.activity.allyplus.FirmwareAllyActivity;
import com.garvolin.connect.fragment.FragmentAllyPlusII;
import com.garvolin.connect.activity.arciii.FirmwareArcIIIActivity;
import com.garvolin.connect.fragment.FragmentArcIIISport;
import com.garvolin.connect.activity.enduroanc.FirmwareEnduroActivity;
import com.garvolin.connect.fragment.FragmentEnduroAnc;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.LocalLanguageUtil;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.device.Family;
import com.garvolin.host.server.BackendServer;
import com.midetor.spplibrary.ProductId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** D: firmware check, download and upgrade over every transport. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
public class FirmwareJobsTest {
    // The MainActivity started by the latest connect call. Tests read its next started intent and
    // use it as the parent for Screens.next, so connect must run before those uses.
    private MainActivity main;

    @Before
    public void setUp() {
        // Reset first so that records published by earlier tests do not carry over into this one's
        // prompts and queries.
        BackendServer.reset();
        // Both flags are saved before any activity starts, so the MainActivity started later in
        // connect reads them as it opens.
        SettingsUtil.save("isAgreement", true);
        SettingsUtil.save("jump", true);
        // A static flag that outlives a single test in the same process; clearing it keeps one
        // test's connection state out of the next.
        MainActivity.isConnected = false;
        LocalLanguageUtil.getInstance(RuntimeEnvironment.getApplication()).saveLanguage(0); // the phone's language (English)
        // Grants the Bluetooth connect, scan and fine-location runtime permissions on the shadow
        // application, so screens that check them go on instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // Picks the page by the family's product id, so the page shown is the one for the fake placed
    // beforehand.
    private <T extends Fragment> T connect(FakeDevice d, Class<T> page) {
        return connect(d.family.productId, page);
    }

    // Starts a fresh MainActivity on every call and replaces main. The Sense test calls this
    // overload directly with a product id string instead of a FakeDevice.
    private <T extends Fragment> T connect(String productId, Class<T> page) {
        main = Screens.start(MainActivity.class);
        return Screens.page(main, productId, page);
    }

    // Fails the test if no dialog has been shown yet. Otherwise it returns the text gathered from
    // the latest dialog's decor view, so assertions can look for a version or a note anywhere in
    // it.
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return Screens.texts(dialog.getWindow().getDecorView());
    }

    // Always targets the newest dialog shown, even if an older one is still open.
    private static void clickInDialog(int id) {
        Screens.click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    // Publishes an OTA record for the model with the third argument passed as null. With force
    // true, the prompt in the first test shows no Cancel.
    private static void publish(String model, String version, boolean force) {
        BackendServer.putOta(model, version, null, force);
    }

    /** Upgrade → release notes → Upgrade, until the screen shows OK. */
    private static void upgradeToOk(android.app.Activity fw) {
        // Screens opened from a page prompt show the notes in the OTA dialog, whose confirm button
        // is tvConfirmOta.
        upgradeToOk(fw, R.id.tvConfirmOta);
    }

    /** The same where the notes come in the plain dialog (the legacy-bundle screens): its right button. */
    private static void upgradeToOk(android.app.Activity fw, int confirm) {
        // Order matters: the notes dialog exists only after btnUpdate is tapped, and the wait ends
        // only once the button text equals the localized OK string.
        Screens.click(fw, R.id.btnUpdate);
        clickInDialog(confirm);
        // The result of the poll is asserted, so a transfer that never completes fails here
        // instead of at a later version check.
        assertTrue(Screens.until(() -> Screens.text(fw, R.id.btnUpdate).equals(fw.getString(R.string.OK))));
    }

    /** The bundle the legacy callers (ArcMainJpActivity, AllySettingJpActivity, RoamMainM2Activity, …) send. */
    private static Intent legacyIntent(Class<?> screen, String model, String deviceVersion) {
        // Reads the record publish stored, so the bundle carries the same version, URL and notes
        // the server serves. publish must already have run for this model.
        com.google.gson.JsonObject v = BackendServer.store().first("otaVersions", "headphoneModel", model);
        android.os.Bundle b = new android.os.Bundle();
        b.putString("onLineVersion", v.get("version").getAsString());
        // The device version comes from the caller rather than from the fake, so tests pass what
        // the fake reports; for example, 6.1.3 against the published 6.1.4.
        b.putString("deviceVersion", deviceVersion);
        b.putString("otaUrl", v.get("downloadUrl").getAsString());
        b.putString("modelName", model);
        b.putString("content", v.get("content").getAsString());
        b.putString("contentEn", v.get("contentEn").getAsString());
        b.putString("contentJp", v.get("contentJp").getAsString());
        // The intent targets the given screen class, and callers start it with Screens.start
        // rather than through a page.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(b);
    }

    /** The upgrade messages (GAIA v1 0x0642, or v3 feature 6 command 2) the device received with this opcode. */
    private static long upgradeMessages(FakeDevice d, int opcode) {
        // A record counts if it is a v1 message (feature below zero) with id 0x0642, or a v3
        // message with feature 6 and id 2, and its first payload byte equals the opcode. The
        // length check skips empty payloads before indexing. Example: a v3 record with feature 6,
        // id 2 and a payload starting 0x07 counts for opcode 0x07 but not for 0x13.
        return d.received().stream().filter(r -> (r.feature < 0 ? r.id == 0x0642 : r.feature == 6 && r.id == 2)
                && r.payload.length > 0 && r.payload[0] == opcode).count();
    }

    // D1, D2, D3
    @Test
    public void enduroBadgeForcedDialogDownloadAndUpgrade() {
        String model = ProductId.ENDURO_ANC_GARVOLIN.modelName;
        // Forced record: both the page prompt and the screen's notes dialog must hide Cancel, as
        // checked below.
        publish(model, "1.0.6", true);
        FakeDevice d = FakeDevices.place(Family.ENDURO_ANC, "00:11:22:33:44:30");
        FragmentEnduroAnc page = connect(d, FragmentEnduroAnc.class);
        // The latest-version query must carry this family's model name, which proves the page
        // looked up the right model.
        assertEquals(model, BackendServer.lastRequest("getGarvolinOtaLast").query.get("headphoneModel"));
        // The upgrade badge on the page becomes visible because the published 1.0.6 is newer than
        // the fake's starting version.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ivUpgradeFlag).getVisibility());
        // forced: release notes, no Cancel
        assertTrue(dialogText(), dialogText().contains("1.0.6") && dialogText().contains("Improves stability."));
        // A hidden tvCancelOta is how the forced prompt shows. The assertion above passes the
        // dialog text as its message, so a failure prints what was shown.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tvCancelOta).getVisibility());
        clickInDialog(R.id.tvConfirmOta);
        // Screens.next takes the activity main started next, so it must come after the confirm
        // click.
        FirmwareEnduroActivity fw = Screens.next(main, FirmwareEnduroActivity.class);
        // Waits for the fake's first traffic under 2 before Upgrade is tapped, so the screen has
        // begun talking to the device.
        FakeDevices.await(() -> !d.received(2).isEmpty());
        Screens.click(fw, R.id.btnUpdate);
        // The forced record also hides Cancel in the firmware screen's own notes dialog.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tvCancelOta).getVisibility());
        clickInDialog(R.id.tvConfirmOta);
        assertTrue(Screens.until(() -> Screens.text(fw, R.id.btnUpdate).equals(fw.getString(R.string.OK))));
        // Only after the button turns to OK does the fake report the published version.
        assertEquals("1.0.6", d.version());
        // the reboot after the transfer drops the link: the screen waits for the reconnect
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(fw.getString(R.string.WaitingReconnection)));
        // The bytes the fake took as its upgrade image must equal the file the backend serves at
        // the record's download URL, so the download reaches the device unchanged.
        assertArrayEquals(BackendServer.file(BackendServer.store().first("otaVersions", "headphoneModel", model)
                .get("downloadUrl").getAsString()), d.upgradeImage());
        // The download is kept in the app's external files dir, named as model, then version, then
        // .bin.
        assertTrue(new java.io.File(fw.getExternalFilesDir(null), model + "1.0.6.bin").exists());
        // Tapping the button again once it reads OK hands back to MainActivity.
        Screens.click(fw, R.id.btnUpdate);
        assertEquals(MainActivity.class.getName(), shadowOf(fw).getNextStartedActivity().getComponent().getClassName());
    }

    // D4 (via ProductSettingActivity, whose content keys were "")
    @Test
    public void arcIIIUpgradeFromSettingsWithOneBudGate() {
        String model = ProductId.ARC_III_SPORT.modelName;
        publish(model, "2.7.0", false); // shown as 2.7.3: the check keeps the device's last part
        // Adds Japanese notes to the stored record, so the later language switch can be seen in
        // the dialog text.
        BackendServer.store().first("otaVersions", "headphoneModel", model).addProperty("contentJp", "JP notes");
        FakeDevice d = FakeDevices.place(Family.ARC_III_SPORT, "00:11:22:33:44:4B");
        FragmentArcIIISport page = connect(d, FragmentArcIIISport.class);
        assertTrue(dialogText(), dialogText().contains("2.7.0") && dialogText().contains("Improves stability."));
        // Switched after the prompt is already shown, so only dialogs built from here on can pick
        // the Japanese notes.
        LocalLanguageUtil.getInstance(main).saveLanguage(3); // Japanese chosen in the app's language setting
        // Declining a non-forced prompt keeps the link, as the next assertion checks.
        clickInDialog(R.id.tvCancelOta);
        assertTrue(d.isLinked());
        // The page's ibRight button opens ProductSettingActivity, whose rlFirmware row opens the
        // firmware screen.
        Screens.click(page.getView().findViewById(R.id.ibRight));
        ProductSettingActivity settings = Screens.next(main, ProductSettingActivity.class);
        Screens.click(settings, R.id.rlFirmware);
        FirmwareArcIIIActivity fw = Screens.next(settings, FirmwareArcIIIActivity.class);
        // Waits for the screen's first traffic under 6 before the battery levels are changed.
        Screens.until(() -> !d.received(6).isEmpty());
        // Mistake: one bud away → one-bud dialog, nothing sent
        d.battery(-1, 80, 90);
        // settle runs pending work, so the screen has the new levels before Upgrade is tapped.
        Screens.settle();
        Screens.click(fw, R.id.btnUpdate);
        // With one bud away the notes dialog is not shown, so the Japanese notes are absent from
        // whatever dialog is latest.
        assertFalse(dialogText().contains("JP notes"));
        // Both buds back at 80 lifts the one-bud gate.
        d.battery(80, 80, 90);
        Screens.settle();
        Screens.click(fw, R.id.btnUpdate);
        // Now the notes dialog opens with contentJp, which proves the saved language picks the
        // Japanese field.
        assertTrue(dialogText(), dialogText().contains("JP notes"));
        clickInDialog(R.id.tvConfirmOta);
        assertTrue(Screens.until(() -> Screens.text(fw, R.id.btnUpdate).equals(fw.getString(R.string.OK))));
        assertEquals("2.6.4", d.version()); // the fake's next version after the image
        // OK on success returns to MainActivity.
        Screens.click(fw, R.id.btnUpdate);
        assertEquals(MainActivity.class.getName(), shadowOf(fw).getNextStartedActivity().getComponent().getClassName());
    }

    // D5: Ally Plus II (MP version 5 → the V2 model) crossing 3.2.4 gets VBL 52 after OK
    @Test
    public void allyUpgradeAcross324SendsReset() {
        // The record is published only under the V2 model, so the prompt can appear only if the
        // page mapped this family to it.
        publish(ProductId.ALLY_PLUS_V2.modelName, "3.2.5", false);
        // Starts at 3.2.3, so the upgrade crosses 3.2.4.
        FakeDevice d = FakeDevices.place(Family.ALLY_PLUS_II, "00:11:22:33:44:31").version("3.2.3");
        connect(d, FragmentAllyPlusII.class);
        assertEquals(ProductId.ALLY_PLUS_V2.modelName, BackendServer.lastRequest("getGarvolinOtaLast").query.get("headphoneModel"));
        clickInDialog(R.id.tvConfirmOta);
        FirmwareAllyActivity fw = Screens.next(main, FirmwareAllyActivity.class);
        Screens.until(() -> !d.received(2).isEmpty());
        // settle lets the screen finish handling the device's replies before Upgrade is tapped.
        Screens.settle();
        Screens.click(fw, R.id.btnUpdate);
        clickInDialog(R.id.tvConfirmOta);
        assertTrue(Screens.until(() -> Screens.text(fw, R.id.btnUpdate).equals(fw.getString(R.string.OK))));
        // The fake reports 3.2.4 after its image, not the published 3.2.5, so this version comes
        // from the fake.
        assertEquals("3.2.4", d.version());
        // Cleared so that the check below sees only what the OK tap sends.
        d.clearReceived();
        Screens.click(fw, R.id.btnUpdate);
        // The OK tap sends under 52 and then the screen finishes.
        assertTrue(Screens.until(() -> !d.received(52).isEmpty()));
        assertTrue(fw.isFinishing());
    }

    // D7, and D2's error path: a download that fails → Retry
    @Test
    public void ringUpgradeThroughBluetrum() {
        // The ring's model name is a literal here, not taken from ProductId.
        String model = "garvolin_arc3_ring";
        publish(model, "1.2.4", false);
        // The page is connected first; the ring screen is then started directly with a hand-built
        // intent.
        connect(FakeDevices.place(Family.ARC_III_SPORT, "00:11:22:33:44:4B"), FragmentArcIIISport.class);
        FakeGattDevice ring = FakeGattDevices.place(FakeGattDevices.Kind.RING, "F1:22:33:44:55:70", "Garvolin Ring");
        // The fake ring reports serial RING010, is bound, and moves to 1.2.4 only after a
        // completed update.
        ring.ring().setSn("RING010");
        ring.ring().setBound(true);
        ring.ring().setVersionAfterUpdate("1.2.4");
        // A static field, set to the same serial the fake ring reports.
        Constants.ringSn = "RING010";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirmwareArcIIIRingActivity.class);
        intent.putExtra("ota_online_version_ring", "1.2.4");
        intent.putExtra("ota_now_version_ring", "1.2.3");
        // The first attempt points at a file name that has not been published, so the download
        // fails and the button turns to Retry.
        intent.putExtra("ota_down_url_ring", BackendServer.baseUrl() + "files/missing.fot");
        intent.putExtra("ota_model_name_ring", model);
        intent.putExtra("ota_content_en_ring", "Ring notes");
        FirmwareArcIIIRingActivity fw = Screens.start(FirmwareArcIIIRingActivity.class, intent);
        Screens.click(fw, R.id.btnUpdate);
        assertTrue(dialogText(), dialogText().contains("Ring notes"));
        clickInDialog(R.id.tvConfirmOta);
        assertTrue(Screens.until(() -> Screens.text(fw, R.id.btnUpdate).equals(fw.getString(R.string.Retry))));
        // The failed download leaves the ring on 1.2.3.
        assertEquals("1.2.3", ring.ring().versionName());

        // The same intent is reused with the record's real URL, so a second screen instance
        // retries and completes.
        intent.putExtra("ota_down_url_ring", BackendServer.store().first("otaVersions", "headphoneModel", model)
                .get("downloadUrl").getAsString());
        FirmwareArcIIIRingActivity fw2 = Screens.start(FirmwareArcIIIRingActivity.class, intent);
        Screens.click(fw2, R.id.btnUpdate);
        clickInDialog(R.id.tvConfirmOta);
        assertTrue(Screens.until(() -> Screens.text(fw2, R.id.btnUpdate).equals(fw2.getString(R.string.OK))));
        assertEquals("1.2.4", ring.ring().versionName());
        // The ring image is kept under the external files dir with a .fot suffix.
        assertTrue(new java.io.File(fw2.getExternalFilesDir(null), model + "1.2.4.fot").exists());
    }

    // D8: settings → case settings → case firmware, through the Actions OTA
    @Test
    public void caseUpgradeThroughActions() {
        publish(ProductId.ARC_III_CASE.modelName, "1.0.2", false);
        // The headset reports case version 1.0.1 and the BLE case fake matches it, so the
        // published 1.0.2 is an update.
        FakeDevice arc = FakeDevices.place(Family.ARC_III_SPORT, "00:11:22:33:44:4B").caseVersion("1.0.1");
        FakeGattDevice box = FakeGattDevices.place(FakeGattDevices.Kind.CASE, "00:11:22:33:44:4C", "Garvolin Case");
        box.chargingCase().setVersion("1.0.1");
        FragmentArcIIISport page = connect(arc, FragmentArcIIISport.class);
        Screens.click(page.getView().findViewById(R.id.ibRight));
        ProductSettingActivity settings = Screens.next(main, ProductSettingActivity.class);
        Screens.click(settings, R.id.rlCase);
        ArcIIICaseSettingActivity caseSettings = Screens.next(settings, ArcIIICaseSettingActivity.class);
        // Waits for traffic under 24 on the headset link before the query is checked.
        Screens.until(() -> !arc.received(24).isEmpty());
        Screens.settle();
        // The case settings screen queried the case's own model, not the headset's.
        assertEquals(ProductId.ARC_III_CASE.modelName, BackendServer.lastRequest("getGarvolinOtaLast").query.get("headphoneModel"));
        Screens.click(caseSettings, R.id.rlOta);
        FirmwareArcIIICaseActivity fw = Screens.next(caseSettings, FirmwareArcIIICaseActivity.class);
        Screens.click(fw, R.id.btnUpdate);
        clickInDialog(R.id.tvConfirmOta);
        assertTrue(Screens.until(() -> Screens.text(fw, R.id.btnUpdate).equals(fw.getString(R.string.OK))));
        // The headset link received traffic under 124 during the case upgrade.
        assertFalse(arc.received(124).isEmpty());
        // The BLE case fake now reports the published version.
        assertEquals("1.0.2", box.chargingCase().version());
    }

    // D6: battery gate over BLE (Vle 770), release notes; Confirm on the BLE-linked Sense opens its SPP link
    // (VleManager.connectAddress), then the screen downloads and upgrades over it
    @Test
    public void senseGateThenUpgradeOverSpp() {
        String model = ProductId.Garvolin_SENSE.modelName;
        publish(model, "1.2.4", false);
        // The BLE fake and the SPP fake share one address, so they stand for one headset on two
        // links.
        FakeGattDevice ble = FakeGattDevices.place(FakeGattDevices.Kind.SENSE, "AA:BB:CC:DD:EE:01", "Garvolin SENSE");
        // 3700 mV trips the low-battery gate; 3801 mV later passes it.
        ble.sense().setBatteryMillivolts(3700);
        FakeDevice spp = FakeDevices.place(Family.SENSE, "AA:BB:CC:DD:EE:01");
        // The page is chosen by the product id string rather than from a FakeDevice.
        connect("44", FragmentSense.class);
        clickInDialog(R.id.tvConfirmOta);
        // The firmware screen's intent is read from main and started by hand, so the same intent
        // can start a second instance after the battery changes.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FirmwareSenseActivity.class.getName(), intent.getComponent().getClassName());
        FirmwareSenseActivity low = Screens.start(FirmwareSenseActivity.class, intent);
        Screens.click(low, R.id.btnUpdate);
        assertTrue(dialogText().contains(low.getString(R.string.lowPowerToUpgrade)));
        // The right button of the low-battery dialog closes the screen.
        clickInDialog(R.id.rightTextView);
        assertTrue(low.isFinishing());
        // charged to 3801 mV, the screen opened again: the notes show; Confirm
        ble.sense().setBatteryMillivolts(3801);
        // A fresh instance from the same intent reads the new level.
        FirmwareSenseActivity fw = Screens.start(FirmwareSenseActivity.class, intent);
        Screens.click(fw, R.id.btnUpdate);
        assertTrue(dialogText(), dialogText().contains("Improves stability."));
        clickInDialog(R.id.tvConfirmOta);
        assertTrue(Screens.until(() -> Screens.text(fw, R.id.btnUpdate).equals(fw.getString(R.string.OK))));
        // The SPP fake, not the BLE one, took the image and reports the new version.
        assertEquals("1.2.4", spp.version());
        assertFalse(spp.received(0x0640).isEmpty()); // upgrade mode entered on the SPP link
        assertArrayEquals(BackendServer.file(BackendServer.store().first("otaVersions", "headphoneModel", model)
                .get("downloadUrl").getAsString()), spp.upgradeImage());
        assertTrue(new java.io.File(fw.getExternalFilesDir(null), model + "1.2.4.bin").exists());
        Screens.click(fw, R.id.btnUpdate);
        assertEquals(MainActivity.class.getName(), shadowOf(fw).getNextStartedActivity().getComponent().getClassName());
        // Leaving for MainActivity drops the SPP link; until waits for that to happen.
        assertTrue(Screens.until(() -> !spp.isLinked()));
        // the headset goes away (BLManager keeps an audio device until its ACL disconnect; a later connect would find it)
        ble.setInRange(false);
        spp.setReachable(false);
        // settle runs the disconnect work before the test ends.
        Screens.settle();
    }

    // D3 Mistake "Abort asks first" (SPP GAIA v1): during the transfer the button is Abort; Cancel in the question
    // goes on, Abort sends ABORT_REQ in UPGRADE_CONTROL and the screen offers Upgrade again
    @Test
    public void enduroAbortAsksFirstThenSendsAbort() {
        // A non-forced record, so the prompt's confirm just opens the firmware screen.
        publish(ProductId.ENDURO_ANC_GARVOLIN.modelName, "1.0.6", false);
        FakeDevice d = FakeDevices.place(Family.ENDURO_ANC, "00:11:22:33:44:30");
        connect(d, FragmentEnduroAnc.class);
        clickInDialog(R.id.tvConfirmOta);
        FirmwareEnduroActivity fw = Screens.next(main, FirmwareEnduroActivity.class);
        FakeDevices.await(() -> !d.received(2).isEmpty());
        d.silence(0x0642); // the device stays silent: the transfer waits at its start
        Screens.click(fw, R.id.btnUpdate);
        clickInDialog(R.id.tvConfirmOta);
        assertTrue(Screens.until(() -> upgradeMessages(d, 0x13) > 0)); // SYNC_REQ
        // While the transfer is stalled at its start, the button reads Abort.
        assertEquals(fw.getString(R.string.Abort), Screens.text(fw, R.id.btnUpdate));
        Screens.click(fw, R.id.btnUpdate);
        // Tapping Abort does not send anything at once; it first asks with the AbortUpgrade
        // question.
        assertTrue(dialogText(), dialogText().contains(fw.getString(R.string.AbortUpgrade)));
        // The left button is Cancel: no ABORT_REQ (0x07) may go out, and the button still reads
        // Abort.
        clickInDialog(R.id.leftTextView);
        Screens.settle();
        assertEquals(0, upgradeMessages(d, 0x07));
        assertEquals(fw.getString(R.string.Abort), Screens.text(fw, R.id.btnUpdate));
        Screens.click(fw, R.id.btnUpdate);
        // The right button confirms. Exactly one ABORT_REQ goes out and the button returns to
        // Upgrade.
        clickInDialog(R.id.rightTextView);
        assertTrue(Screens.until(() -> upgradeMessages(d, 0x07) == 1)); // ABORT_REQ
        assertEquals(fw.getString(R.string.Upgrade), Screens.text(fw, R.id.btnUpdate));
        // The fake stays on its starting 1.0.5, since the transfer never finished.
        assertEquals("1.0.5", d.version());
    }

    // D4 ArcIIFirmwareActivity from the Arc II page (GAIA v3 V5): Abort asks first and sends ABORT_REQ in the
    // upgrade feature (6); a new Upgrade then runs to the end
    @Test
    public void arcIIAbortThenUpgrade() {
        String model = ProductId.ARC_II_STANDARD.modelName;
        publish(model, "4.3.0", false); // compared as 4.3.0: the page keeps the device's last part
        // upgradeTo sets the version the fake reports after its image; here it is the published
        // 4.3.0.
        FakeDevice d = FakeDevices.place(Family.ARC_II_STANDARD, "00:11:22:33:44:45").upgradeTo("4.3.0");
        connect(d, com.garvolin.connect.fragment.FragmentArcIIMg.class);
        assertTrue(dialogText(), dialogText().contains("4.3.0"));
        clickInDialog(R.id.tvConfirmOta);
        com.garvolin.connect.activity.arcii.ArcIIFirmwareActivity fw =
                Screens.next(main, com.garvolin.connect.activity.arcii.ArcIIFirmwareActivity.class);
        assertTrue(Screens.until(() -> !d.received(6).isEmpty()));
        Screens.settle();
        // The fake stops answering under 2, so the transfer waits at its start and the abort path
        // can be reached.
        d.silence(2);
        Screens.click(fw, R.id.btnUpdate);
        clickInDialog(R.id.tvConfirmOta);
        assertTrue(Screens.until(() -> upgradeMessages(d, 0x13) > 0));
        Screens.click(fw, R.id.ibBack); // the title Back during the transfer asks too, and the screen stays
        assertFalse(fw.isFinishing());
        assertTrue(dialogText(), dialogText().contains(fw.getString(R.string.AbortUpgrade)));
        // Cancel keeps the transfer going; the abort is then asked for again through the button.
        clickInDialog(R.id.leftTextView);
        Screens.click(fw, R.id.btnUpdate);
        assertTrue(dialogText(), dialogText().contains(fw.getString(R.string.AbortUpgrade)));
        clickInDialog(R.id.rightTextView);
        // In this v3 flow, ABORT_REQ is counted through feature 6, id 2 in upgradeMessages.
        assertTrue(Screens.until(() -> upgradeMessages(d, 0x07) == 1));
        assertEquals(fw.getString(R.string.Upgrade), Screens.text(fw, R.id.btnUpdate));
        // answer(2) lifts the silence, so the next Upgrade can run to the end.
        d.answer(2);
        upgradeToOk(fw);
        assertEquals("4.3.0", d.version());
        Screens.click(fw, R.id.btnUpdate);
        assertEquals(MainActivity.class.getName(), shadowOf(fw).getNextStartedActivity().getComponent().getClassName());
    }

    // D4 FirmwareArcActivity from the Arc page; the Arc treats a bud at 0 % as absent (one-bud dialog)
    @Test
    public void arcUpgradeWithAbsentBudGate() {
        String model = ProductId.ARC.modelName;
        publish(model, "3.1.4", false);
        // One bud level is 0, which this screen treats as absent, so Upgrade shows the one-bud
        // refusal.
        FakeDevice d = FakeDevices.place(Family.ARC, "00:11:22:33:44:41").battery(0, 80, 0);
        connect(d, com.garvolin.connect.fragment.FragmentArc.class);
        clickInDialog(R.id.tvConfirmOta);
        // The intent is captured once, so two screen instances can be started from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        com.garvolin.connect.activity.arc.FirmwareArcActivity one =
                Screens.start(com.garvolin.connect.activity.arc.FirmwareArcActivity.class, intent);
        assertTrue(Screens.until(() -> !d.received(1).isEmpty()));
        Screens.settle();
        Screens.click(one, R.id.btnUpdate);
        // OnsideFunctionRefuse is the one-bud refusal text.
        assertTrue(dialogText(), dialogText().contains(one.getString(R.string.OnsideFunctionRefuse)));
        // With both buds at 80, a fresh instance from the same intent passes the gate.
        d.battery(80, 80, 0);
        com.garvolin.connect.activity.arc.FirmwareArcActivity fw =
                Screens.start(com.garvolin.connect.activity.arc.FirmwareArcActivity.class, intent);
        Screens.settle();
        upgradeToOk(fw);
        assertEquals("3.1.4", d.version());
        Screens.click(fw, R.id.btnUpdate);
        assertEquals(MainActivity.class.getName(), shadowOf(fw).getNextStartedActivity().getComponent().getClassName());
    }

    // D4 FirmwareArcJpActivity, started with the legacy bundle ArcMainJpActivity sends, on a live Arc JP link;
    // OK opens the connect screen
    @Test
    public void arcJpLegacyScreenUpgrade() {
        String model = ProductId.ARC_JP.modelName;
        publish(model, "6.1.4", false);
        FakeDevice d = FakeDevices.place(Family.ARC_JP, "00:11:22:33:44:43");
        // The page link is made first; the legacy screen then works over that live link.
        connect(d, com.garvolin.connect.fragment.FragmentArc.class);
        // Started with the legacy bundle, device version 6.1.3 against the published 6.1.4.
        com.garvolin.connect.activity.arcjp.FirmwareArcJpActivity fw = Screens.start(
                com.garvolin.connect.activity.arcjp.FirmwareArcJpActivity.class,
                legacyIntent(com.garvolin.connect.activity.arcjp.FirmwareArcJpActivity.class, model, "6.1.3"));
        assertTrue(Screens.until(() -> !d.received(1).isEmpty()));
        Screens.settle();
        // This screen shows its notes in the plain dialog, so its right button confirms.
        upgradeToOk(fw, R.id.rightTextView);
        assertEquals("6.1.4", d.version());
        Screens.click(fw, R.id.btnUpdate);
        // Here OK opens DeviceConnectActivity rather than MainActivity.
        assertEquals(com.garvolin.connect.activity.DeviceConnectActivity.class.getName(),
                shadowOf(fw).getNextStartedActivity().getComponent().getClassName());
    }

    // D5 ETFirmwareActivity from the ET10 page: crossing 7.2.4, OK sends VBL 52 and closes
    @Test
    public void etUpgradeAcross724SendsReset() {
        publish(ProductId.ET_10.modelName, "7.2.4", false);
        // Starts at 7.2.3, so the upgrade to 7.2.4 crosses that version.
        FakeDevice d = FakeDevices.place(Family.ET10, "00:11:22:33:44:33").version("7.2.3");
        connect(d, com.garvolin.connect.fragment.FragmentET10.class);
        clickInDialog(R.id.tvConfirmOta);
        com.garvolin.connect.activity.et.ETFirmwareActivity fw =
                Screens.next(main, com.garvolin.connect.activity.et.ETFirmwareActivity.class);
        assertTrue(Screens.until(() -> !d.received(2).isEmpty()));
        Screens.settle();
        upgradeToOk(fw);
        assertEquals("7.2.4", d.version());
        // Cleared so that the check below sees only what the OK tap sends.
        d.clearReceived();
        Screens.click(fw, R.id.btnUpdate);
        // OK sends under 52, and then the screen finishes.
        assertTrue(Screens.until(() -> !d.received(52).isEmpty()));
        assertTrue(fw.isFinishing());
    }

    // D5 Roam NC 2M: FirmwareRoamActivity from the Roam page, then FirmwareRoam2MActivity with the legacy bundle
    // RoamMainM2Activity sends, on the same link
    @Test
    public void roam2MUpgradesFromPageAndLegacyScreen() {
        String model = ProductId.ROAM_NC_2M.modelName;
        publish(model, "2.0.4", false);
        FakeDevice d = FakeDevices.place(Family.ROAM_NC_2M, "00:11:22:33:44:35");
        connect(d, com.garvolin.connect.fragment.FragmentRoamNC.class);
        // The page asked the backend for this exact model.
        assertEquals(model, BackendServer.lastRequest("getGarvolinOtaLast").query.get("headphoneModel"));
        clickInDialog(R.id.tvConfirmOta);
        com.garvolin.connect.activity.roamnc.FirmwareRoamActivity fw =
                Screens.next(main, com.garvolin.connect.activity.roamnc.FirmwareRoamActivity.class);
        assertTrue(Screens.until(() -> !d.received(2).isEmpty()));
        Screens.settle();
        upgradeToOk(fw);
        assertEquals("2.0.4", d.version());

        // A newer record is published, so the legacy screen, started with device version 2.0.4,
        // has an update to offer.
        publish(model, "2.0.5", false);
        // Cleared so that the wait below sees only the legacy screen's traffic.
        d.clearReceived();
        com.garvolin.connect.activity.roamnc2m.FirmwareRoam2MActivity legacy = Screens.start(
                com.garvolin.connect.activity.roamnc2m.FirmwareRoam2MActivity.class,
                legacyIntent(com.garvolin.connect.activity.roamnc2m.FirmwareRoam2MActivity.class, model, "2.0.4"));
        assertTrue(Screens.until(() -> !d.received(2).isEmpty()));
        Screens.settle();
        upgradeToOk(legacy, R.id.rightTextView);
        assertEquals("2.0.5", d.version());
        Screens.click(legacy, R.id.btnUpdate);
        // OK on this legacy screen closes it instead of starting MainActivity.
        assertTrue(legacy.isFinishing());
    }

    // D5 FirmwareRoam2MJpActivity (legacy bundle, as RoamMainM2JpActivity sends) on a Roam NC 2M JP link
    @Test
    public void roam2MJpLegacyScreenUpgrade() {
        String model = ProductId.ROAM_NC_2M_JP.modelName;
        publish(model, "2.0.4", false);
        FakeDevice d = FakeDevices.place(Family.ROAM_NC_2M_JP, "00:11:22:33:44:36");
        // Connecting the page first gives the legacy screen a live link to work on.
        connect(d, com.garvolin.connect.fragment.FragmentRoamNC.class);
        com.garvolin.connect.activity.roamnc2mjp.FirmwareRoam2MJpActivity fw = Screens.start(
                com.garvolin.connect.activity.roamnc2mjp.FirmwareRoam2MJpActivity.class,
                legacyIntent(com.garvolin.connect.activity.roamnc2mjp.FirmwareRoam2MJpActivity.class, model, "2.0.3"));
        assertTrue(Screens.until(() -> !d.received(2).isEmpty()));
        Screens.settle();
        upgradeToOk(fw, R.id.rightTextView);
        assertEquals("2.0.4", d.version());
        Screens.click(fw, R.id.btnUpdate);
        // OK closes this screen.
        assertTrue(fw.isFinishing());
    }

    // D5 FirmwareAllyJpActivity (legacy bundle, as AllySettingJpActivity sends): from 3.2.1 to 3.2.5, OK sends VBL 52
    @Test
    public void allyJpLegacyScreenAcross321SendsReset() {
        String model = ProductId.ALLY_PLUS_II_JP.modelName;
        publish(model, "3.2.5", false);
        // Starts at 3.2.1, and upgradeTo makes the fake report 3.2.5 after its image.
        FakeDevice d = FakeDevices.place(Family.ALLY_PLUS_II_JP, "00:11:22:33:44:34").version("3.2.1").upgradeTo("3.2.5");
        connect(d, com.garvolin.connect.fragment.FragmentAllyPlusIIJp.class);
        com.garvolin.connect.activity.allyplusjp.FirmwareAllyJpActivity fw = Screens.start(
                com.garvolin.connect.activity.allyplusjp.FirmwareAllyJpActivity.class,
                legacyIntent(com.garvolin.connect.activity.allyplusjp.FirmwareAllyJpActivity.class, model, "3.2.1"));
        assertTrue(Screens.until(() -> !d.received(2).isEmpty()));
        Screens.settle();
        upgradeToOk(fw, R.id.rightTextView);
        assertEquals("3.2.5", d.version());
        d.clearReceived();
        Screens.click(fw, R.id.btnUpdate);
        // The OK tap sends under 52.
        assertTrue(Screens.until(() -> !d.received(52).isEmpty()));
    }

    // D5 FirmwareRoamSportActivity from the Roam Sport page; one bud away (-1) → one-bud dialog
    @Test
    public void roamSportUpgradeWithOneBudGate() {
        publish(ProductId.ROAM_SPORT.modelName, "1.4.8", false);
        // -1 marks one bud as away, which the screen answers with the one-bud dialog.
        FakeDevice d = FakeDevices.place(Family.ROAM_SPORT, "00:11:22:33:44:42").battery(80, -1, 0);
        connect(d, com.garvolin.connect.fragment.FragmentRoamSport.class);
        clickInDialog(R.id.tvConfirmOta);
        Intent intent = shadowOf(main).getNextStartedActivity();
        com.garvolin.connect.activity.roamsport.FirmwareRoamSportActivity one =
                Screens.start(com.garvolin.connect.activity.roamsport.FirmwareRoamSportActivity.class, intent);
        assertTrue(Screens.until(() -> !d.received(2).isEmpty()));
        Screens.settle();
        Screens.click(one, R.id.btnUpdate);
        assertTrue(dialogText(), dialogText().contains(one.getString(R.string.OnsideFunctionRefuse)));
        // With both buds at 80, a fresh instance from the captured intent passes the gate.
        d.battery(80, 80, 0);
        com.garvolin.connect.activity.roamsport.FirmwareRoamSportActivity fw =
                Screens.start(com.garvolin.connect.activity.roamsport.FirmwareRoamSportActivity.class, intent);
        Screens.settle();
        upgradeToOk(fw);
        assertEquals("1.4.8", d.version());
        Screens.click(fw, R.id.btnUpdate);
        assertEquals(MainActivity.class.getName(), shadowOf(fw).getNextStartedActivity().getComponent().getClassName());
    }

    // D1 rules: a plain prompt shows once per address and version, Cancel keeps the link; offline → toast
    @Test
    public void promptOncePerVersionAndOfflineToast() {
        String model = ProductId.ENDURO_ANC_GARVOLIN.modelName;
        publish(model, "1.0.6", false);
        // this address seen with 1.0.5 and 1.0.6 seen on another device: still a prompt
        for (String seen : new String[]{"00:11:22:33:44:30_1.0.5", "AA:BB:CC:DD:EE:FF_1.0.6"}) {
            JsonCacheUtil.bufWrite(RuntimeEnvironment.getApplication(), seen, "garvolin_device_version_show", true);
        }
        FakeDevice d = FakeDevices.place(Family.ENDURO_ANC, "00:11:22:33:44:30");
        FragmentEnduroAnc page = connect(d, FragmentEnduroAnc.class);
        Dialog first = ShadowDialog.getLatestDialog();
        // A non-forced prompt shows Cancel.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvCancelOta).getVisibility());
        clickInDialog(R.id.tvCancelOta);
        assertTrue(d.isLinked());
        main.getOtaVersion(model); // the same version again: no new prompt
        Screens.settle();
        // The latest dialog is still the first one and it is closed, so no second prompt was
        // built.
        assertTrue(ShadowDialog.getLatestDialog() == first && !first.isShowing());
        // the gear → settings → Firmware hands on the Enduro's own model (it was the Arc's)
        Screens.click(page.getView().findViewById(R.id.ibRight));
        ProductSettingActivity settings = Screens.next(main, ProductSettingActivity.class);
        d.silence(2); // the battery reply has not come yet when Upgrade is tapped
        Screens.click(settings, R.id.rlFirmware);
        FirmwareEnduroActivity fw = Screens.next(settings, FirmwareEnduroActivity.class);
        // The intent from settings carries this device's model and the record's default-language
        // notes.
        assertEquals(model, fw.getIntent().getStringExtra("ota_model_name"));
        assertEquals("Improves stability.", fw.getIntent().getStringExtra("ota_content_def"));
        Screens.click(fw, R.id.btnUpdate); // no battery level known: the low-battery dialog, no crash
        assertTrue(dialogText(), dialogText().contains(fw.getString(R.string.lowPowerToUpgrade)));
        // The right button of the low-battery dialog is tapped before the offline check.
        clickInDialog(R.id.rightTextView);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // No active network: the check must stop before sending any request.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The request count is taken before the call; an equal count afterwards proves no request
        // went out.
        int before = BackendServer.requests("getGarvolinOtaLast").size();
        main.getOtaVersion(model);
        Screens.settle();
        // The offline case shows the check_internet toast instead of a prompt.
        assertEquals(main.getString(R.string.check_internet), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(before, BackendServer.requests("getGarvolinOtaLast").size());
    }

    // D3 Alpha gates and errors: battery < 50 % → dialog and no transfer; a failed upgrade → Retry, failure logged
    @Test
    public void alphaLowBatteryThenFailedUpgrade() {
        publish(ProductId.ALPHA.modelName, "3.2.1", false);
        // Both levels at 30 are below the 50 % gate.
        FakeDevice d = FakeDevices.place(Family.ALPHA, "00:11:22:33:44:40").battery(30, 30, 0);
        connect(d, FragmentAlpha.class);
        clickInDialog(R.id.tvConfirmOta);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FirmwareAlphaActivity.class.getName(), intent.getComponent().getClassName());
        FirmwareAlphaActivity low = Screens.start(FirmwareAlphaActivity.class, intent);
        Screens.until(() -> !d.received(1).isEmpty());
        Screens.settle();
        Screens.click(low, R.id.btnUpdate);
        assertTrue(dialogText().contains(low.getString(R.string.lowPowerToUpgrade)));
        // No v1 upgrade message (0x0642) reached the device while the gate was up.
        assertTrue(d.received(0x0642).isEmpty());

        // Levels pass the gate, and failUpgrade is given 0x21, so the transfer fails and the
        // button must end on Retry.
        d.battery(80, 80, 0).failUpgrade(0x21);
        FirmwareAlphaActivity fw = Screens.start(FirmwareAlphaActivity.class, intent);
        Screens.settle();
        Screens.click(fw, R.id.btnUpdate);
        clickInDialog(R.id.tvConfirmOta);
        assertTrue(Screens.until(() -> Screens.text(fw, R.id.btnUpdate).equals(fw.getString(R.string.Retry))));
        // The failure was reported to the backend through its fail-log request.
        assertNotNull(BackendServer.lastRequest("addApmOtaFailLog"));
        // The fake stays on its starting 3.2.0.
        assertEquals("3.2.0", d.version());
    }

    // D8 up to date: the reinstall password is checked on the server; a wrong one is ignored
    @Test
    public void caseReinstallNeedsTheFlashCode() {
        String model = ProductId.ARC_III_CASE.modelName;
        publish(model, "1.0.2", false);
        // The headset and the case fake both report 1.0.2, equal to the published version, so the
        // screen shows that the firmware is up to date.
        FakeDevice arc = FakeDevices.place(Family.ARC_III_SPORT, "00:11:22:33:44:4B").caseVersion("1.0.2");
        FakeGattDevice box = FakeGattDevices.place(FakeGattDevices.Kind.CASE, "00:11:22:33:44:4C", "Garvolin Case");
        box.chargingCase().setVersion("1.0.2");
        connect(arc, FragmentArcIIISport.class);
        // Built by hand with the case extras and the case's BLE address, matching the fake case
        // placed above.
        Intent intent = new Intent(main, FirmwareArcIIICaseActivity.class);
        intent.putExtra("ota_online_version_case", "1.0.2");
        intent.putExtra("ota_now_version_case", "1.0.2");
        intent.putExtra("ota_down_url_case", BackendServer.store().first("otaVersions", "headphoneModel", model)
                .get("downloadUrl").getAsString());
        intent.putExtra("ota_model_name_case", model);
        intent.putExtra("caseAdr", "00:11:22:33:44:4C");
        FirmwareArcIIICaseActivity fw = Screens.start(FirmwareArcIIICaseActivity.class, intent);
        assertTrue(Screens.texts(fw.getWindow().getDecorView()).contains(fw.getString(R.string.FirmwareIsUptoDate)));
        // ibRight opens the code dialog used for a reinstall.
        Screens.click(fw, R.id.ibRight);
        Dialog code = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) code.findViewById(R.id.etMessage)).setText("WRONG");
        Screens.click(code.findViewById(R.id.btOk));
        // The typed text goes to the server as is. A wrong code leaves the dialog open and sends
        // nothing under 124 to the headset.
        assertEquals("WRONG", BackendServer.lastRequest("checkFlashCommand").query.get("flashCommand"));
        assertTrue(code.isShowing());
        assertTrue(arc.received(124).isEmpty());
        ((android.widget.EditText) code.findViewById(R.id.etMessage)).setText("GARVOLIN-FLASH");
        Screens.click(code.findViewById(R.id.btOk));
        assertTrue(Screens.until(() -> Screens.text(fw, R.id.btnUpdate).equals(fw.getString(R.string.OK))));
        assertEquals("1.0.3", box.chargingCase().version()); // the fake's version after any install
    }

    // D1 Mistake: declining the legacy main screen's forced update drops the link
    @Test
    public void legacyForcedPromptCancelDisconnects() {
        FakeDevice d = FakeDevices.place(Family.ENDURO_ANC, "00:11:22:33:44:30");
        connect(d, FragmentEnduroAnc.class);
        // Published only after the page connected, so only the legacy main screen's check finds
        // the forced record.
        publish(ProductId.ENDURO_ANC_GARVOLIN.modelName, "1.0.6", true);
        EnduroAncMainActivity legacy = Screens.start(EnduroAncMainActivity.class,
                new Intent(main, EnduroAncMainActivity.class));
        // Waits until the latest dialog carries the forced-update title.
        assertTrue(Screens.until(() -> dialogText().contains(legacy.getString(R.string.ForceOtaTitle))));
        // The forced dialog shows both the device's 1.0.5 and the published 1.0.6.
        assertTrue(dialogText(), dialogText().contains("1.0.5") && dialogText().contains("1.0.6"));
        // The left button declines, and for a forced update declining drops the link.
        clickInDialog(R.id.leftTextView);
        assertTrue(Screens.until(() -> !d.isLinked()));
    }
}
