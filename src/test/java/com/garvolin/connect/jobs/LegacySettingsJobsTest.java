package com.garvolin.connect.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvolin.connect.R;
import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.AboutActivity;
import com.garvolin.connect.activity.FeedbackActivity;
import com.garvolin.connect.activity.HelpActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.QuickStartGuideActivity;
import com.garvolin.connect.activity.TouchPadControlActivity;
import com.garvolin.connect.activity.allyplus.AllySettingActivity;
import com.garvolin.connect.activity.alpha.AlphaSettingActivity;
import com.garvolin.connect.activity.arc.ArcSettingActivity;
import com.garvolin.connect.activity.arcii.ArcIISettingActivity;
import com.garvolin.connect.activity.arcjp.ArcSettingJpActivity;
import com.garvolin.connect.activity.allyplusjp.AllySettingJpActivity;
import com.garvolin.connect.activity.apiii.AllyIIISettingActivity;
import com.garvolin.connect.activity.Sense.FirmwareSenseActivity;
import com.garvolin.connect.activity.Sense.SenseSettingActivity;
import com.garvolin.connect.activity.enduroanc.EnduroSettingsActivity;
import com.garvolin.connect.activity.et.ETSettingActivity;
import com.garvolin.connect.activity.roamnc.RoamSettingActivity;
import com.garvolin.connect.activity.roamnc2m.RoamSetting2MActivity;
import com.garvolin.connect.activity.roamnc2mjp.RoamSetting2MJpActivity;
import com.garvolin.connect.activity.roamsport.RoamSportSettingActivity;
import com.garvolin.connect.activity.allyplus.FirmwareAllyActivity;
import com.garvolin.connect.dailog.DeviceRenameDialog;
import com.garvolin.connect.dailog.FactoryResetDialog;
import com.garvolin.connect.dailog.LanguageDialog;
import com.garvolin.connect.dailog.VoiceAssistantDialog;
import com.garvolin.connect.dailog.VoiceDialog;
import com.garvolin.connect.fragment.FragmentAllyPlusII;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.device.Family;
import com.garvolin.host.gatt.AllyPlusIIIProfile;
import com.garvolin.host.gatt.FakeGattDevice;
import com.garvolin.host.gatt.FakeGattDevices;
import com.garvolin.host.server.BackendServer;
import com.garvolin.library.util.LocalLanguageUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.ble.VleManager;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/** C2.32: the legacy family settings screens, each started by Intent with the legacy extras. */
// The BLE test runs last: after a Sense link, BLManager's stale address set sends the Ally Plus II JP ("34") connect astray.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
public class LegacySettingsJobsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        BackendServer.reset();
        FakeDevices.reset();
        SettingsUtil.save("isAgreement", true);
        SettingsUtil.save("jump", true);
    }

    /** The user picks the product; MainActivity connects and shows the product page. */
    private <T extends Fragment> T connect(FakeDevice d, Class<T> page) {
        main = Screens.start(MainActivity.class);
        return Screens.page(main, d.family.productId, page);
    }

    /** The extras the legacy screens read (onlineVersion, downUrl, nowVersion, modelName, content*). */
    private static Intent legacy(Class<? extends Activity> screen, String version, ProductId product) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("onlineVersion", version)
                .putExtra("downUrl", "").putExtra("nowVersion", version).putExtra("modelName", product.modelName)
                .putExtra("content", "notes").putExtra("contentEn", "notes").putExtra("contentJp", "notes");
    }

    private static Intent started(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    // C2.32 through the fullest screen (AllySettingActivity, Ally Plus II connected): C2.8, C2.10, C2.11,
    // C2.12, C2.14 rows, help, feedback, about, quick start, WeChat (G25), firmware, app language
    @Test
    public void allyLegacySettingsRowsReachTheDevice() {
        FakeDevice d = FakeDevices.place(Family.ALLY_PLUS_II, "00:11:22:33:44:51").name("My Ally");
        connect(d, FragmentAllyPlusII.class);
        AllySettingActivity s = Screens.start(AllySettingActivity.class, legacy(AllySettingActivity.class, d.version(), ProductId.ALLY_PLUS_V1));
        assertTrue(FakeDevices.await(() -> Screens.text(s, R.id.tvDeviceName).equals("My Ally")));
        Screens.last(d, 48);
        Screens.settle();
        assertEquals("V 3.4.2", Screens.text(s, R.id.tvFirmware));
        d.clearReceived();
        // C2.8 rename → VBL 1 [name]
        Screens.click(s, R.id.llDeviceName);
        View rename = Screens.dialog(s, DeviceRenameDialog.class);
        ((TextView) rename.findViewById(R.id.etDeviceName)).setText("Desk Ally");
        Screens.tap(rename, R.id.btOk);
        assertEquals("Desk Ally", new String(Screens.last(d, 1), StandardCharsets.UTF_8));
        assertTrue(FakeDevices.await(() -> d.name().equals("Desk Ally")));
        assertEquals("Desk Ally", Screens.text(s, R.id.tvDeviceName));
        // C2.10 voice prompt → VBL 0x1D [1 Chinese]
        Screens.choose(s, R.id.llVoiceLanguage, VoiceDialog.class, R.id.rbChinese);
        assertArrayEquals(new byte[]{1}, Screens.last(d, 0x1D));
        assertEquals(s.getString(R.string.Chinese), Screens.text(s, R.id.tvVoiceLanguage));
        // C2.11 assistant off → VBL 0x31 [1]
        Screens.choose(s, R.id.llAssistant, VoiceAssistantDialog.class, R.id.rbOff);
        assertArrayEquals(new byte[]{1}, Screens.last(d, 0x31));
        assertEquals(s.getString(R.string.textOff), Screens.text(s, R.id.tvAssistantState));
        // C2.12 factory reset → VBL 0x34
        Screens.click(s, R.id.tvReset);
        Screens.tap(Screens.dialog(s, FactoryResetDialog.class), R.id.btOk);
        Screens.last(d, 0x34);
        // C2.14 touch pad row → TouchPadControlActivity
        Screens.click(s, R.id.llTouchPadControl);
        assertEquals("Ally Plus II", started(s, TouchPadControlActivity.class).getStringExtra("come"));
        // navigation rows
        Screens.click(s, R.id.tvHelp);
        assertEquals("10", started(s, HelpActivity.class).getStringExtra("come"));
        Screens.click(s, R.id.tvFeedback);
        FeedbackActivity feedback = Screens.start(FeedbackActivity.class, started(s, FeedbackActivity.class));
        assertEquals("Ally Plus II", Screens.text(feedback, R.id.tvSelectProduct));
        Screens.click(s, R.id.tvAbout);
        started(s, AboutActivity.class);
        Screens.click(s, R.id.tvQuickStartGuide);
        Intent guide = started(s, QuickStartGuideActivity.class);
        assertEquals(ProductId.ALLY_PLUS_V1.id, guide.getStringExtra("come"));
        assertEquals(2, guide.getIntExtra("language", 0));
        Screens.click(s, R.id.tvContactUs); // G25: no WeChat installed → nothing opens
        assertNull(shadowOf(s).getNextStartedActivity());
        // firmware row: the caller's versions are equal → the firmware screen says it is up to date
        Screens.click(s, R.id.llFirmware);
        FirmwareAllyActivity firmware = Screens.start(FirmwareAllyActivity.class, started(s, FirmwareAllyActivity.class));
        String shown = Screens.texts(firmware.getWindow().getDecorView());
        assertTrue(shown, shown.contains(firmware.getString(R.string.FirmwareIsUptoDate)));
        // app language: Chinese is saved and the screen restarts itself with its own extras
        Screens.choose(s, R.id.llLanguage, LanguageDialog.class, R.id.rbChinese);
        assertEquals(1, LocalLanguageUtil.getInstance(s).getSelectLanguage());
        assertTrue(s.isFinishing());
        Intent again = started(s, AllySettingActivity.class);
        assertEquals(d.version(), again.getStringExtra("nowVersion"));
    }

    // C2.32: an Arc II below 3.0.0 asked for head motion control is told to upgrade, in the message as written
    @Test
    public void arcIIBelowThreeAsksForAnUpgrade() {
        FakeDevice d = FakeDevices.place(Family.ARC_II_STANDARD, "00:11:22:33:44:52").version("2.9.0");
        main = Screens.start(MainActivity.class);
        main.startConnect(d.family.productId);
        assertTrue(Screens.until(d::isLinked));
        Screens.settle();
        Activity s = Screens.start(ArcIISettingActivity.class,
                legacy(ArcIISettingActivity.class, d.version(), ProductId.ARC_II_STANDARD).putExtra("forceOta", false));
        assertTrue(FakeDevices.await(() -> Screens.text(s, R.id.tvDeviceName).equals(d.name())));
        Screens.settle();
        Screens.click(s, R.id.llHeadSmartUI);
        assertEquals(s.getString(R.string.LowVersionUpgradeInfo), Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
    }

    // C2.32 each other SPP / GAIA screen by Intent with the legacy extras, its own device connected: the rows show the
    // device's name and firmware, the rename row (C2.8) reaches the device by the family's own command (V5 14, V5 0x4B,
    // VBL 1, V1 1, VF 14), feedback names the product, the firmware row opens the family's firmware screen, and a lost
    // link closes the screen
    @Test
    public void otherLegacyScreensShowTheirRowsAndRenameTheirDevice() {
        Object[][] screens = {
                {ArcSettingJpActivity.class, Family.ARC_JP}, {ArcSettingActivity.class, Family.ARC},
                {ArcIISettingActivity.class, Family.ARC_II_STANDARD}, {RoamSetting2MActivity.class, Family.ROAM_NC_2M},
                {RoamSetting2MJpActivity.class, Family.ROAM_NC_2M_JP}, {RoamSportSettingActivity.class, Family.ROAM_SPORT},
                {ETSettingActivity.class, Family.ET10}, {AllySettingJpActivity.class, Family.ALLY_PLUS_II_JP},
                {EnduroSettingsActivity.class, Family.ENDURO_ANC}, {AlphaSettingActivity.class, Family.ALPHA},
                {RoamSettingActivity.class, Family.ROAM_NC}};
        int n = 0;
        for (Object[] row : screens) {
            @SuppressWarnings("unchecked") Class<? extends Activity> type = (Class<? extends Activity>) row[0];
            Family family = (Family) row[1];
            String name = type.getSimpleName();
            String renamed = "New" + ++n;
            FakeDevice d = FakeDevices.place(family, String.format("00:11:22:33:45:%02X", n));
            String old = d.name();
            if (family == Family.ARC || family == Family.ARC_JP) { // these screens read the version from V5 20 (the page from V5 2)
                String[] v = d.version().split("\\.");
                d.set(20, Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]));
            }
            main = Screens.start(MainActivity.class);
            main.startConnect(family.productId);
            for (int i = 0; i < 60 && !d.isLinked(); i++) {
                Screens.settle();
            }
            assertTrue(name, d.isLinked());
            Screens.settle();
            Intent intent = legacy(type, d.version(), ProductId.getById(family.productId));
            Activity s = Screens.start(type, type == ArcIISettingActivity.class ? intent.putExtra("forceOta", false) : intent);
            assertTrue(name, FakeDevices.await(() -> Screens.text(s, R.id.tvDeviceName).equals(old)));
            Screens.settle();
            assertTrue(name + " " + Screens.text(s, R.id.tvFirmware), Screens.text(s, R.id.tvFirmware).length() > 1);
            Screens.click(s, R.id.llDeviceName);
            View rename = Screens.dialog((FragmentActivity) s, DeviceRenameDialog.class);
            ((TextView) rename.findViewById(R.id.etDeviceName)).setText(renamed);
            Screens.tap(rename, R.id.btOk);
            assertTrue(name + " " + d.received(), FakeDevices.await(() -> d.name().equals(renamed)));
            if (s.findViewById(R.id.tvFeedback) != null) {
                Screens.click(s, R.id.tvFeedback);
                assertNotNull(name, started(s, FeedbackActivity.class).getStringExtra("feedback_product"));
            }
            View touch = s.findViewById(R.id.llTouchPadControl);
            if (touch != null && touch.isShown()) { // C2.13 / C2.14: ArcTouchActivity or TouchPadControlActivity
                Screens.click(touch);
                Intent next = shadowOf(s).getNextStartedActivity();
                assertTrue(name + " " + next, next != null && next.getComponent().getShortClassName().contains("Touch"));
            }
            Screens.click(s, R.id.llFirmware);
            Intent firmware = shadowOf(s).getNextStartedActivity();
            assertTrue(name + " " + firmware, firmware.getComponent().getShortClassName().contains("Firmware"));
            d.setReachable(false); // the link is lost (and the next family is connected alone)
            assertTrue(name, FakeDevices.await(s::isFinishing));
        }
    }

    // C2.32 the BLE screens: AllyIIISettingActivity renames by Vle 1 and its firmware row opens the firmware screen;
    // SenseSettingActivity stays open on a live Sense link, shows the version the Sense reports and opens the Sense firmware screen
    @Test
    public void senseAndAllyIIIScreensRenameAndOpenFirmware() {
        FakeGattDevice ally = FakeGattDevices.place(FakeGattDevices.Kind.ALLY_PLUS_III, "AA:BB:CC:DD:EE:38", "Ally Plus III");
        BLManager.getInstance().autoConnect("38"); // as MainActivity.startConnect does
        for (int i = 0; i < 10 && !VleManager.getInstance().isGattReady; i++) {
            Screens.settle();
        }
        AllyIIISettingActivity s = Screens.start(AllyIIISettingActivity.class, legacy(AllyIIISettingActivity.class, "1.2.3", ProductId.ALLY_PLUS_III));
        assertTrue(FakeDevices.await(() -> Screens.text(s, R.id.tvDeviceName).equals("Ally Plus III")));
        Screens.click(s, R.id.llDeviceName);
        View rename = Screens.dialog(s, DeviceRenameDialog.class);
        ((TextView) rename.findViewById(R.id.etDeviceName)).setText("Desk III");
        Screens.tap(rename, R.id.btOk);
        assertTrue(FakeDevices.await(() -> new String(ally.ally().get(AllyPlusIIIProfile.NAME), StandardCharsets.UTF_8).equals("Desk III")));
        Screens.click(s, R.id.llFirmware);
        assertEquals(ProductId.ALLY_PLUS_III.modelName, started(s, FirmwareAllyActivity.class).getStringExtra("ota_model_name"));
        ally.dropLink();
        assertTrue(FakeDevices.await(s::isFinishing));

        FakeGattDevice d = FakeGattDevices.place(FakeGattDevices.Kind.SENSE, "AA:BB:CC:DD:EE:01", "Garvolin SENSE");
        BLManager.getInstance().autoConnect("44");
        for (int i = 0; i < 10 && !VleManager.getInstance().isConnected(); i++) {
            Screens.settle();
        }
        SenseSettingActivity sense = Screens.start(SenseSettingActivity.class, legacy(SenseSettingActivity.class, "1.0.2", ProductId.Garvolin_SENSE));
        assertTrue(!sense.isFinishing());
        assertEquals("V " + d.sense().version(), Screens.text(sense, R.id.tvFirmware)); // the device's, not the caller's
        Screens.click(sense, R.id.llFirmware);
        assertEquals(d.sense().version(), started(sense, FirmwareSenseActivity.class).getStringExtra("ota_now_version"));
    }
}
