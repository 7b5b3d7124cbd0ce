/*
 * Robolectric tests for the headset pages that talk to a fake SPP headset: each places a
 * FakeDevice, links it (through MainActivity and the saved select_id, or through
 * BLManager.autoConnect), opens a screen and taps its controls. Screens.last then checks the
 * payload the device last received for a command id, and the device's own state or replies confirm
 * that the write took effect. BLManager is a process-wide singleton, so setUp drops any link and
 * listener left by an earlier test. The settings screens are started only after the link is up,
 * because they read the headset's values as they open.
 */
package com.garvolin.connect.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.fragment.FragmentAlpha;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.device.Family;
import com.garvolin.host.server.BackendServer;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.enduroanc.EnduroAncMainActivity;
import android.content.Intent;
import android.widget.CompoundButton;
import com.garvolin.connect.activity.alpha.AlphaSettingActivity;
import com.garvolin.connect.activity.FunctionManegeActivity;
import com.garvolin.connect.activity.enduroanc.EnduroSettingsActivity;
import android.app.Dialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** C1: the SPP GAIA v1 pages (Enduro ANC's page is in PairingJobsTest): Alpha's VF commands. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
public class DeviceSppJobsTest {

    @Before
    public void setUp() {
        // Empties the backend's store and records so that no request or record from an earlier
        // test is found by a later check.
        BackendServer.reset();
        SettingsUtil.save("isAgreement", true);
        // MainActivity.isConnected is static and survives between tests, so it is reset before any
        // screen starts.
        MainActivity.isConnected = false;
        // Drops the listener an earlier screen registered on the shared BLManager, so no closed
        // activity gets this test's events.
        BLManager.getInstance().setListner(null);
        // A link left open by an earlier test would make the isConnected awaits below pass at once
        // for the wrong device.
        if (BLManager.getInstance().isConnected()) {
            BLManager.getInstance().disconnect();
        }
        // Robolectric denies runtime permissions until they are granted, and without these grants
        // the app's Bluetooth and location checks would not let it link.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // C1.2, C1.3
    @Test
    public void alphaPageModesMediaAndDirac() {
        // MainActivity links the product named by select_id; "40" matches the Alpha address placed
        // on the next line.
        SettingsUtil.save("select_id", "40");
        FakeDevice d = FakeDevices.place(Family.ALPHA, "00:11:22:33:44:40");
        MainActivity main = Screens.start(MainActivity.class);
        // Polls for up to 120 rounds of 50 ms main-looper time, which is 6 s simulated, until
        // FragmentAlpha is attached and has a view, and stops as soon as it has.
        for (int i = 0; i < 120 && (Screens.fragment(main, FragmentAlpha.class) == null
                || Screens.fragment(main, FragmentAlpha.class).getView() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Screens.settle();
        FragmentAlpha page = Screens.fragment(main, FragmentAlpha.class);
        assertNotNull(page);
        View v = page.getView();
        // The first argument is the failure message: when no shown text contains a percent sign,
        // all the page's texts are printed.
        assertTrue(Screens.texts(v), Screens.texts(v).contains("%"));
        // Forgets the reads the page sent while it loaded, so Screens.last sees only what the taps
        // below write.
        d.clearReceived();
        Screens.click(v.findViewById(R.id.tvSmartNC));
        // The smart noise-control tab writes payload {2} on command 6, and the await confirms the
        // fake headset's ANC state really became 2.
        assertArrayEquals(new byte[]{2}, Screens.last(d, 6));
        assertTrue(FakeDevices.await(() -> d.anc() == 2));
        Screens.click(v.findViewById(R.id.ibPlayPause));
        assertArrayEquals(new byte[]{0}, Screens.last(d, 10));
        Screens.click(v.findViewById(R.id.switchDirac));
        assertArrayEquals(new byte[]{1}, Screens.last(d, 24));
    }
    // C1.1 legacy: EnduroAncMainActivity by Intent on a live link; the gear hands the Enduro's own OTA model on
    @Test
    public void legacyEnduroPageHandsItsOwnModelToSettings() {
        FakeDevice d = FakeDevices.place(Family.ENDURO_ANC, "00:11:22:33:44:30");
        // autoConnect takes the product id ("30"), which matches the Enduro ANC address placed
        // above; the page below needs a live link before it starts.
        BLManager.getInstance().autoConnect("30");
        assertTrue(FakeDevices.await(() -> BLManager.getInstance().isConnected()));
        EnduroAncMainActivity legacy = Screens.start(EnduroAncMainActivity.class);
        // Waits for the page's read of command 2 without asserting it, so the page has its data
        // before the gear is tapped.
        FakeDevices.await(() -> !d.received(2).isEmpty());
        Screens.click(legacy, R.id.ibRight);
        // The gear does not open the settings in place; the Intent it started is read back from
        // the shadow and checked.
        Intent settings = shadowOf(legacy).getNextStartedActivity();
        assertEquals(ProductSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(ProductId.ENDURO_ANC_GARVOLIN.modelName, settings.getStringExtra("ota_model_name"));
    }
    // C1.5: Alpha call switch (legacy settings by Intent): read VF 15 shown, tap → VF 16 [1]
    @Test
    public void alphaCallSwitchWritesVf16() {
        FakeDevice d = FakeDevices.place(Family.ALPHA, "00:11:22:33:44:40");
        // Preloads 0 as the headset's reply to command 15, so the call switch must open unchecked.
        d.set(15, 0);
        BLManager.getInstance().autoConnect("40");
        assertTrue(FakeDevices.await(() -> BLManager.getInstance().isConnected()));
        // These are the extras the legacy settings screen is started with; the online and current
        // versions are equal here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlphaSettingActivity.class)
                .putExtra("onlineVersion", "3.2.0").putExtra("downUrl", "").putExtra("nowVersion", "3.2.0")
                .putExtra("modelName", ProductId.ALPHA.modelName);
        AlphaSettingActivity settings = Screens.start(AlphaSettingActivity.class, intent);
        // The switch is set from the reply to command 15, so the test waits for that read and lets
        // the looper settle before looking at the switch.
        FakeDevices.await(() -> !d.received(15).isEmpty());
        Screens.settle();
        CompoundButton mode = settings.findViewById(R.id.switchMode);
        assertTrue(!mode.isChecked());
        Screens.click(mode);
        // One tap turns the switch on, and the write is payload {1} on command 16.
        assertArrayEquals(new byte[]{1}, Screens.last(d, 16));
    }
    // C1.4: Enduro custom button (legacy settings by Intent): read V1 22 shown; Google Assistant → V1 23 "1"
    @Test
    public void enduroCustomButtonWritesV1Command23() {
        FakeDevice d = FakeDevices.place(Family.ENDURO_ANC, "00:11:22:33:44:30");
        BLManager.getInstance().autoConnect("30");
        assertTrue(FakeDevices.await(() -> BLManager.getInstance().isConnected()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnduroSettingsActivity.class)
                .putExtra("onlineVersion", "1.0.5").putExtra("downUrl", "").putExtra("nowVersion", "v1.0.5")
                .putExtra("modelName", ProductId.ENDURO_ANC_GARVOLIN.modelName);
        EnduroSettingsActivity settings = Screens.start(EnduroSettingsActivity.class, intent);
        FakeDevices.await(() -> !d.received(22).isEmpty());
        Screens.settle();
        // The label reflects the value read with command 22 when the screen opened.
        assertEquals(settings.getString(R.string.Audio_Mode_Control), Screens.text(settings, R.id.tvCustomUI));
        // OK on the preselected option keeps its label
        Screens.click(settings, R.id.llCustomUI);
        // OK without choosing another option must keep the label unchanged.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btOk));
        assertEquals(settings.getString(R.string.Audio_Mode_Control), Screens.text(settings, R.id.tvCustomUI));
        Screens.click(settings, R.id.llCustomUI);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(dialog.findViewById(R.id.rbGoogleAssistant));
        Screens.click(dialog.findViewById(R.id.btOk));
        // The choice is written as the ASCII text "1" on command 23, not as a number byte.
        assertArrayEquals("1".getBytes(), Screens.last(d, 23));
        // Waits until the headset's reply to command 22 has become "1", so a later read would
        // return the new choice.
        assertTrue(FakeDevices.await(() -> new String(d.reply(22)).equals("1")));
        // The label then shows the same text as the chosen radio button.
        assertEquals(((android.widget.TextView) dialog.findViewById(R.id.rbGoogleAssistant)).getText().toString(),
                Screens.text(settings, R.id.tvCustomUI));
    }

    // C1.6: Alpha: ProductSettingActivity → FunctionManegeActivity; reset and voice prompt hidden; wear switch → VF 0x10
    @Test
    public void alphaWearDetectionWritesVf0x10() {
        FakeDevice d = FakeDevices.place(Family.ALPHA, "00:11:22:33:44:40");
        // Preloads 1 as the reply to command 15, so the wear switch must come up checked.
        d.set(15, 1);
        BLManager.getInstance().autoConnect("40");
        assertTrue(FakeDevices.await(() -> BLManager.getInstance().isConnected()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductSettingActivity.class)
                .putExtra("ota_online_version", "3.2.0").putExtra("ota_down_url", "").putExtra("ota_now_version", "3.2.0")
                .putExtra("ota_model_name", ProductId.ALPHA.modelName);
        ProductSettingActivity settings = Screens.start(ProductSettingActivity.class, intent);
        // tvFunctionManage opens FunctionManegeActivity; Screens.next returns that next activity.
        Screens.click(settings, R.id.tvFunctionManage);
        FunctionManegeActivity page = Screens.next(settings, FunctionManegeActivity.class);
        // For Alpha, the reset row and the voice-prompt row are hidden.
        assertEquals(View.GONE, page.findViewById(R.id.llReset).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rlVoicePrompt).getVisibility());
        CompoundButton wear = page.findViewById(R.id.switchWearingDec);
        assertTrue(FakeDevices.await(wear::isChecked));
        // Clears the reads the page made, so Screens.last below sees only the write caused by the
        // tap.
        d.clearReceived();
        Screens.click(wear);
        assertArrayEquals(new byte[]{0}, Screens.last(d, 0x10));
        // Writing 0 on command 0x10 (16) changes what the headset answers on command 15, which is
        // the value the wear switch was read from.
        assertTrue(FakeDevices.await(() -> d.reply(15)[0] == 0));
    }
}
