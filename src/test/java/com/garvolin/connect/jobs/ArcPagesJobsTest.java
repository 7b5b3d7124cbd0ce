/*
 * Walks each Arc family product page as a user would. A test places a fake headset for a family,
 * connect opens MainActivity and picks that product, and the test then taps views or pushes
 * packets, checking the V5 commands the device received alongside texts, visibility and started
 * activities. Firmware versions and battery levels set on the fake device choose the branch a page
 * takes, such as hidden rows, covers that refuse with one bud, or the older head-motion switch.
 * tearDown undoes link state that outlives a test in singletons, including BLManager's record of
 * the last ACL event.
 */
package com.garvolin.connect.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garvolin.connect.R;
import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.WebActivity;
import com.garvolin.connect.activity.arc.ArcMainActivity;
import com.garvolin.connect.activity.arcii.AccHistoryActivity;
import com.garvolin.connect.activity.arcii.AchievementActivity;
import com.garvolin.connect.activity.arcii.ArcIIHeadSmartActivity;
import com.garvolin.connect.activity.arcii.ArcIIHeadSmartInfoActivity;
import com.garvolin.connect.activity.arcii.SportTargetActivity;
import com.garvolin.connect.dailog.SelectTargetDialog;
import com.garvolin.connect.fragment.FragmentArc;
import com.garvolin.connect.fragment.FragmentArcIIIMusicGame;
import com.garvolin.connect.fragment.FragmentArcIIISport;
import com.garvolin.connect.fragment.FragmentArcIIISportProMax;
import com.garvolin.connect.fragment.FragmentArcIIIYoung;
import com.garvolin.connect.fragment.FragmentArcIIMg;
import com.garvolin.connect.fragment.FragmentArcIISport;
import com.garvolin.connect.fragment.FragmentConnect;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.device.Family;
import com.garvolin.host.server.BackendServer;
import com.garvolin.library.widgets.WheelPicker;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.V5BLManager;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** C2.17–C2.32: the Arc family pages and their features. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
public class ArcPagesJobsTest {
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    // The device that connect linked; tearDown marks it out of range. It stays null in tests that
    // never connect.
    private FakeDevice linked;

    /** Closes the page and the link so that nothing of them reaches the next test. */
    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (V5BLManager.getInstance().isConnected()) {
            V5BLManager.getInstance().disconnect(RuntimeEnvironment.getApplication());
        }
        // The next test must start with no V5 link, so teardown waits until the manager reports
        // none.
        FakeDevices.await(() -> !V5BLManager.getInstance().isConnected());
        if (linked != null) {
            // the headset goes out of range, so the next test's product is not matched to it
            FakeBluetooth.setConnected(linked.address, false);
            Screens.settle();
            // BLManager outlives the test's app: its record of the last ACL event would drop a
            // headset the next test places at the same address (a restarted app has none)
            ReflectionHelpers.setField(BLManager.getInstance(), "tempDevice", null);
        }
        // Lets work queued by the disconnect run before the next test.
        Screens.settle();
    }

    @Before
    public void setUp() {
        // Clears server requests and placed devices so the checks see this test only.
        BackendServer.reset();
        FakeDevices.reset();
        SettingsUtil.save("isAgreement", true);
        SettingsUtil.save("jump", true);
        // A static field, so it would otherwise carry the last test's link state.
        MainActivity.isConnected = false;
    }

    /** The user picks the product; MainActivity connects and shows the product page. */
    private <T extends Fragment> T connect(FakeDevice d, Class<T> page) {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        Screens.settle();
        // Set before the page is looked up, so tearDown still releases the device if that lookup
        // fails.
        linked = d;
        return Screens.page(main, d.family.productId, page);
    }

    // C2.17: the old Arc screen, started as DeviceConnectActivity starts it, shows the linked Arc's battery
    @Test
    public void oldArcScreenShowsTheBattery() {
        // battery(70, 60, 0) gives left 70 and right 60, shown as percentages.
        FakeDevice d = FakeDevices.place(Family.ARC, "00:11:22:33:44:41").battery(70, 60, 0);
        connect(d, FragmentArc.class);
        // Screens.start builds ArcMainActivity straight from the intent while the link made
        // through MainActivity is still up.
        ArcMainActivity old = Screens.start(ArcMainActivity.class, new Intent(main, ArcMainActivity.class));
        assertTrue(FakeDevices.await(() -> Screens.text(old, R.id.tvBatteryL).equals("70%")));
        assertEquals("60%", Screens.text(old, R.id.tvBatteryR));
        // Finished here because tearDown only destroys MainActivity.
        old.finish();
    }

    // C2.17: FragmentArc reads V5 2 as the version and V5 20 as the battery time (as JOBS.md says).
    @Test
    public void controlAnArc() {
        // The -1 leaves the right bud without a battery level.
        FakeDevice d = FakeDevices.place(Family.ARC, "00:11:22:33:44:41").name("My Arc").battery(70, -1, 0);
        FragmentArc page = connect(d, FragmentArc.class);
        View v = page.getView();
        assertTrue(FakeDevices.await(() -> Screens.text(v, R.id.tvBatteryL).equals("70%")));
        // Waits for the V5 32 read before the title and EQ views are checked.
        Screens.last(d, 32);
        assertEquals("My Arc", Screens.text(v, R.id.tvTitle));
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlWheelEqs).getVisibility());
        // Mistake: one bud absent → the EQ overlay covers the wheel
        assertEquals(View.VISIBLE, v.findViewById(R.id.preEqView).getVisibility());
        // battery time (V5 20 [Lh, Lm, Rh, Rm]) on a tap of the battery row
        d.send(V3PacketType.RESPONSE, 0x30, 20, new byte[]{5, 30, 4, 10});
        Screens.settle();
        // The tap switches the row to the times pushed above: [5, 30, 4, 10] gives 5h30m and
        // 4h10m.
        Screens.click(v.findViewById(R.id.llBattery));
        assertEquals("5h30m", Screens.text(v, R.id.tvBatteryL));
        assertEquals("4h10m", Screens.text(v, R.id.tvBatteryR));
        // Giving the right bud a level again lets the re-read remove the EQ cover.
        d.battery(70, 60, 0);
        page.onResume(); // the page re-reads from V5 1 whenever it resumes
        assertTrue(FakeDevices.await(() -> v.findViewById(R.id.preEqView).getVisibility() == View.GONE));
        // EQ wheel: turning it onto the next preset → V5 31 [mode]
        WheelPicker wheel = v.findViewById(R.id.eqWheelView);
        // Sets the wheel's offset field by reflection so the release below is handled as a turn;
        // the chosen preset is read back from the V5 31 payload rather than assumed.
        ReflectionHelpers.setField(wheel, "offset", 1f);
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        byte mode = Screens.last(d, 31)[0];
        // The device's EQ follows the mode byte the page sent.
        assertTrue(FakeDevices.await(() -> d.eq() == mode));
    }

    // C2.18: Arc II Gaming page; fw 3.9.0 (not above 4.0.0) takes the motion tile state from V5 87
    @Test
    public void controlAnArcIIGaming() {
        FakeDevice d = FakeDevices.place(Family.ARC_II_GAMING, "00:11:22:33:44:46").name("Game Arc").version("3.9.0");
        // The V5 87 reply of 1 is shown as a selected motion tile.
        d.set(87, 1);
        View v = connect(d, FragmentArcIIMg.class).getView();
        Screens.last(d, 87);
        assertTrue(FakeDevices.await(() -> v.findViewById(R.id.rlMotionControl).isSelected()));
        // At firmware 3.9.0 the page never asks V5 105.
        assertTrue(d.received(105).isEmpty());
        assertEquals("Game Arc", Screens.text(v, R.id.tvTitle));
        assertEquals(main.getString(R.string.SymbelGaming), Screens.text(v, R.id.tvTitleSec));
        // Waits for each of these connect reads in turn.
        for (int id : new int[]{6, 65, 20, 73, 68, 2}) {
            Screens.last(d, id);
        }
        // the SN (V5 2) asks the server for the lottery code (G16)
        assertTrue(FakeDevices.await(() -> BackendServer.lastRequest("getLotteryPassword") != null));
        assertEquals("GV001122334446L1", BackendServer.lastRequest("getLotteryPassword").query.get("sn"));
        // EQ wheel → V5 69; media → V5 72
        WheelPicker wheel = v.findViewById(R.id.eqWheelView);
        ReflectionHelpers.setField(wheel, "offset", 1f);
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        byte mode = Screens.last(d, 69)[0];
        assertTrue(FakeDevices.await(() -> d.eq() == mode));
        Screens.click(v.findViewById(R.id.ibNext));
        assertArrayEquals(new byte[]{2}, Screens.last(d, 72));
    }

    // C2.19: Arc II Sport page: sport mode V5 0x64 after the first read of 99; cumulative steps
    @Test
    public void switchSportModeOnAnArcIISport() {
        FakeDevice d = FakeDevices.place(Family.ARC_II_SPORT, "00:11:22:33:44:47").battery(80, -1, 60);
        // The bytes 0, 0, 0x30, 0x39 make 0x3039 = 12345 cumulative steps.
        d.set(94, 0, 0, 0x30, 0x39);
        FragmentArcIISport page = connect(d, FragmentArcIISport.class);
        View v = page.getView();
        Screens.last(d, 99);
        assertTrue(FakeDevices.await(() -> Screens.text(v, R.id.tvCulStepValue).equals("12345")));
        // Mistake: the switch is blocked while a bud's battery is unknown
        assertTrue(FakeDevices.await(() -> v.findViewById(R.id.preViewCheckSportMode).getVisibility() == View.VISIBLE));
        long t = SystemClock.uptimeMillis();
        // The cover answers the press itself, so only ACTION_DOWN is dispatched.
        v.findViewById(R.id.preViewCheckSportMode).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.OnsideFunctionRefuse)));
        // The refusal kept the sport-mode write from being sent.
        assertTrue(d.received(0x64).isEmpty());
        d.battery(80, 80, 60);
        page.onResume(); // the page re-reads the battery (V5 6) whenever it resumes
        assertTrue(FakeDevices.await(() -> v.findViewById(R.id.preViewCheckSportMode).getVisibility() == View.GONE));
        // With both levels known the cover is gone, and the checkbox sends V5 0x64 [1]; the V5 99
        // state follows.
        Screens.click(v.findViewById(R.id.cbSportMode));
        assertArrayEquals(new byte[]{1}, Screens.last(d, 0x64));
        assertEquals(1, d.reply(99)[0]);
        // Mistake: sport mode locks the EQ (conflict dialog)
        assertEquals(View.VISIBLE, v.findViewById(R.id.preEqView).getVisibility());
        Screens.click(v.findViewById(R.id.preEqView));
        String eq = String.format(main.getString(R.string.ESConflictInfo), main.getString(R.string.Equalizer));
        assertTrue(dialogText(), dialogText().contains(eq));
        // Cleared so the [0] below can only come from the second tap, not the earlier [1].
        d.clearReceived();
        Screens.click(v.findViewById(R.id.cbSportMode));
        assertArrayEquals(new byte[]{0}, Screens.last(d, 0x64));
        // Turning sport mode off removes the EQ lock.
        assertEquals(View.GONE, v.findViewById(R.id.preEqView).getVisibility());
    }

    // C2.20: Arc III Music Pro page: NC V5 47, Dolby V5 67; Mistake: Dolby vs IDUN conflict dialog
    @Test
    public void controlAnArcIIIMusicPro() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_MUSIC_PRO, "00:11:22:33:44:4A");
        View v = connect(d, FragmentArcIIIMusicGame.class).getView();
        // Waits for each connect read; the V5 65 reply among them supplies the battery time the
        // tap below shows.
        for (int id : new int[]{6, 65, 20, 73, 68, 66, 109, 24, 2, 112, 32, 48}) {
            Screens.last(d, id);
        }
        Screens.settle();
        Screens.click(v.findViewById(R.id.llBattery)); // battery time read by V5 65
        assertEquals("5h30m", Screens.text(v, R.id.tvBatteryR));
        Screens.click(v.findViewById(R.id.switchNC));
        // NC is a toggle with no payload, while the switchDolby write carries [1].
        assertArrayEquals(new byte[0], Screens.last(d, 47));
        Screens.click(v.findViewById(R.id.switchDolby));
        assertArrayEquals(new byte[]{1}, Screens.last(d, 67));
        assertEquals(View.VISIBLE, v.findViewById(R.id.preViewIDun).getVisibility());
        long t = SystemClock.uptimeMillis();
        v.findViewById(R.id.preViewIDun).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        String conflict = String.format(main.getString(R.string.SoundEffectConflict), main.getString(R.string.SoundIDUN), main.getString(R.string.SoundDolby));
        assertTrue(dialogText(), dialogText().contains(conflict));
        // No 0x7F command the device received carried a payload.
        assertTrue(d.received(0x7F).stream().allMatch(r -> r.payload.length == 0));
    }

    // C2.21: Arc III Sport page: the C2.20 reads without NC (46) and IDUN (255); smart sport V5 100 locks the EQ
    @Test
    public void controlAnArcIIISport() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_SPORT, "00:11:22:33:44:4B");
        View v = connect(d, FragmentArcIIISport.class).getView();
        for (int id : new int[]{74, 6, 65, 20, 73, 68, 66, 99, 2, 112, 32, 48, 109}) {
            Screens.last(d, id);
        }
        Screens.settle();
        // Neither V5 46 nor 0x7F was asked for on this family.
        assertTrue(d.received(46).isEmpty() && d.received(0x7F).isEmpty());
        Screens.click(v.findViewById(R.id.llBattery)); // battery time read by V5 65
        assertEquals("5h30m", Screens.text(v, R.id.tvBatteryL));
        assertEquals(View.GONE, v.findViewById(R.id.preViewSmartSport).getVisibility());
        // Smart sport toggles with an empty V5 100; its state returns as V5 99 [1] and puts the
        // cover on the EQ.
        Screens.click(v.findViewById(R.id.rlSmartSport));
        assertArrayEquals(new byte[0], Screens.last(d, 100));
        assertEquals(1, d.reply(99)[0]);
        assertEquals(View.VISIBLE, v.findViewById(R.id.preEqView).getVisibility());
        Screens.click(v.findViewById(R.id.rlEq));
        String eq = String.format(main.getString(R.string.ESConflictInfo), main.getString(R.string.Equalizer));
        assertTrue(dialogText(), dialogText().contains(eq));
        // The EQ tap only showed the conflict and started no EQ page.
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
        Screens.click(v.findViewById(R.id.switchDolby));
        assertArrayEquals(new byte[]{1}, Screens.last(d, 67));
        // a lost link takes MainActivity back to the connect page
        d.drop();
        // drop ends the link from the device side, and MainActivity replaces the product page with
        // FragmentConnect.
        assertTrue(FakeDevices.await(() -> Screens.fragment(main, FragmentConnect.class) != null));
        assertTrue(Screens.fragment(main, FragmentArcIIISport.class) == null);
    }

    // C2.21: turning smart voice on leaves the firmware version that the settings page is given
    @Test
    public void smartVoiceOnAnArcIIISportKeepsTheFirmwareVersion() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_SPORT, "00:11:22:33:44:4B");
        View v = connect(d, FragmentArcIIISport.class).getView();
        Screens.last(d, 48);
        Screens.settle();
        // The smart-voice tap opens a dialog, dismissed before the settings button, and the
        // version extra must still read 2.6.3 after that tap.
        Screens.click(v.findViewById(R.id.rlSmartVoice));
        ShadowDialog.getLatestDialog().dismiss();
        Screens.click(v.findViewById(R.id.ibRight));
        assertEquals("2.6.3", shadowOf(main).getNextStartedActivity().getStringExtra("ota_now_version"));
    }

    // C2.22: Arc III Sport Max, function tab: Dolby V5 67, NC V5 47, smart sport V5 100, smart voice V5 49, EQ → NewEqsActivity
    @Test
    public void controlAnArcIIISportMaxFunctionTab() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_SPORT_MAX, "00:11:22:33:44:4E");
        View v = connect(d, FragmentArcIIISportProMax.class).getView();
        for (int id : new int[]{74, 6, 65, 20, 73, 68, 66, 99, 2, 48, 46, 109}) {
            Screens.last(d, id);
        }
        Screens.settle();
        ((TabLayout) v.findViewById(R.id.tabArcIIISportTitle)).getTabAt(1).select();
        Screens.settle();
        // Index 1 shows the function tab, where this family's NC row is visible.
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlTabFunctionLayout).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.shadowNoiseCancelLayout).getVisibility());
        Screens.click(v.findViewById(R.id.switchDolby));
        assertArrayEquals(new byte[]{1}, Screens.last(d, 67));
        Screens.click(v.findViewById(R.id.switchNC));
        assertArrayEquals(new byte[0], Screens.last(d, 47));
        // d.anc() reports the NC state the device applied after the toggle.
        assertTrue(FakeDevices.await(() -> d.anc() == 1));
        Screens.click(v.findViewById(R.id.rlSmartVoice));
        assertArrayEquals(new byte[]{1}, Screens.last(d, 49));
        View voice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, voice.findViewById(R.id.tvTakePhoto).getVisibility()); // fw 2.6.3 ≥ 2.5.1
        assertEquals(View.VISIBLE, voice.findViewById(R.id.tvVoiceAnc).getVisibility()); // Max only
        ShadowDialog.getLatestDialog().dismiss();
        Screens.click(v.findViewById(R.id.rlSmartSport));
        assertArrayEquals(new byte[0], Screens.last(d, 100));
        // While smart sport is on, the EQ row only shows the conflict.
        Screens.click(v.findViewById(R.id.rlEq));
        String eq = String.format(main.getString(R.string.ESConflictInfo), main.getString(R.string.Equalizer));
        assertTrue(dialogText(), dialogText().contains(eq));
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
        // A second smart sport tap turns it off, after which the EQ row opens NewEqsActivity with
        // eq_mode 0.
        Screens.click(v.findViewById(R.id.rlSmartSport));
        Screens.click(v.findViewById(R.id.rlEq));
        Intent eqs = shadowOf(main).getNextStartedActivity();
        assertEquals(NewEqsActivity.class.getName(), eqs.getComponent().getClassName());
        assertEquals(0, eqs.getIntExtra("eq_mode", -1));
    }

    // C2.22 branches: Sport Pro has no NC (no 46 read, row hidden); fw below 2.5.1 hides the photo hint
    @Test
    public void arcIIISportProHasNoNoiseCancellingAndOldFirmwareNoPhotoHint() {
        // Version 2.4.0 is below the 2.5.1 needed for the photo hint.
        FakeDevice d = FakeDevices.place(Family.ARC_III_SPORT_PRO, "00:11:22:33:44:4C").version("2.4.0");
        View v = connect(d, FragmentArcIIISportProMax.class).getView();
        Screens.last(d, 48);
        Screens.settle();
        assertTrue(d.received(46).isEmpty());
        // INVISIBLE rather than GONE, so the hidden NC row keeps its space.
        assertEquals(View.INVISIBLE, v.findViewById(R.id.shadowNoiseCancelLayout).getVisibility());
        Screens.click(v.findViewById(R.id.rlSmartVoice));
        assertArrayEquals(new byte[]{1}, Screens.last(d, 49));
        View voice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.INVISIBLE, voice.findViewById(R.id.tvTakePhoto).getVisibility());
        assertEquals(View.INVISIBLE, voice.findViewById(R.id.tvVoiceAnc).getVisibility());
    }

    // C2.23: Arc III Young, Function tab: battery, battery time ("h"/"m"), media, EQ page, Dolby V5 67 and its modes
    @Test
    public void controlAnArcIIIYoung() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_YOUNG, "00:11:22:33:44:4D").battery(70, 60, 50);
        View v = connect(d, FragmentArcIIIYoung.class).getView();
        for (int id : new int[]{74, 109, 6, 20, 66, 68, 73}) {
            Screens.last(d, id);
        }
        assertTrue(FakeDevices.await(() -> Screens.text(v, R.id.tvBatteryL).equals("70%") && Screens.text(v, R.id.tvBatteryR).equals("60%")));
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlTabHealthLayout).getVisibility());
        ((TabLayout) v.findViewById(R.id.tabArcIIISportTitle)).getTabAt(1).select();
        Screens.settle();
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlTabFunctionLayout).getVisibility());
        // battery time: a tap asks V5 65; the time shows once read
        Screens.click(v.findViewById(R.id.llBattery));
        Screens.last(d, 65);
        Screens.click(v.findViewById(R.id.llBattery));
        assertEquals("70%", Screens.text(v, R.id.tvBatteryL));
        Screens.click(v.findViewById(R.id.llBattery));
        assertEquals("5h30m", Screens.text(v, R.id.tvBatteryL));
        assertEquals("5h30m", Screens.text(v, R.id.tvBatteryR));
        Screens.click(v.findViewById(R.id.ibNext));
        assertArrayEquals(new byte[]{2}, Screens.last(d, 72));
        Screens.click(v.findViewById(R.id.rlEq));
        assertEquals(NewEqsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screens.click(v.findViewById(R.id.switchDolby));
        assertArrayEquals(new byte[]{1}, Screens.last(d, 67));
        assertEquals(View.GONE, v.findViewById(R.id.preViewDolbyMusic).getVisibility()); // fw 1.2.1
        // The music mode button goes through the same V5 67 with its own byte, 0x21.
        Screens.click(v.findViewById(R.id.rbDolbyMusic));
        assertArrayEquals(new byte[]{0x21}, Screens.last(d, 67));
    }

    // C2.23: Young below fw 1.2.1: the Dolby modes are covered by the low-version hint
    @Test
    public void arcIIIYoungOldFirmwareLocksDolbyModes() {
        // Version 1.1.5 is below 1.2.1, so the mode cover stays.
        FakeDevice d = FakeDevices.place(Family.ARC_III_YOUNG, "00:11:22:33:44:4D").version("1.1.5");
        View v = connect(d, FragmentArcIIIYoung.class).getView();
        Screens.last(d, 66);
        Screens.settle();
        assertEquals(View.VISIBLE, v.findViewById(R.id.preViewDolbyMusic).getVisibility());
        long t = SystemClock.uptimeMillis();
        v.findViewById(R.id.preViewDolbyMusic).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.LowVersionUpgradeInfo)));
    }

    // C2.24: head-motion control from the Arc III Sport page (info first, then the settings page);
    // Mistake: overlays while a bud's battery is unknown
    @Test
    public void setUpHeadMotionControlOnAnArcIII() {
        // Version 2.8.3 shows the shake count, and the -1 on the right bud keeps music control
        // covered.
        FakeDevice d = FakeDevices.place(Family.ARC_III_SPORT, "00:11:22:33:44:4B").version("2.8.3").battery(80, -1, 60);
        View v = connect(d, FragmentArcIIISport.class).getView();
        Screens.last(d, 103);
        Screens.settle();
        Screens.click(v.findViewById(R.id.rlMotionControl));
        ArcIIHeadSmartInfoActivity info = Screens.next(main, ArcIIHeadSmartInfoActivity.class);
        // Skipping finishes the info screen and starts the head-motion screen.
        Screens.click(info, R.id.tvSkipStep);
        assertTrue(info.isFinishing());
        ArcIIHeadSmartActivity head = Screens.next(info, ArcIIHeadSmartActivity.class);
        // Waits for the three state reads the head-motion screen makes when it opens.
        Screens.last(d, 0x69);
        Screens.last(d, 0x67);
        Screens.last(d, 0x3D);
        Screens.settle();
        assertEquals(View.VISIBLE, head.findViewById(R.id.frameShakeCount).getVisibility()); // fw ≥ 2.8.1
        assertEquals(View.VISIBLE, head.findViewById(R.id.preViewHeadSmartMusicControl).getVisibility());
        long t = SystemClock.uptimeMillis();
        head.findViewById(R.id.preViewHeadSmartMusicControl).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.OnsideFunctionRefuse)));
        d.battery(80, 80, 60);
        // The cover clears once the level is known, without the screen being resumed.
        assertTrue(FakeDevices.await(() -> head.findViewById(R.id.preViewHeadSmartMusicControl).getVisibility() == View.GONE));
        // Cleared so the 0x3D wait below needs a fresh read after the switch.
        d.clearReceived();
        Screens.click(head, R.id.switchHeadSmartMusicControl);
        // The music switch is an empty V5 0x68 followed by a fresh 0x3D read; its state shows in
        // 0x67.
        assertArrayEquals(new byte[0], Screens.last(d, 0x68));
        Screens.last(d, 0x3D);
        assertEquals(1, d.reply(0x67)[0]);
        Screens.click(head, R.id.switchHeadSmartCallControl);
        assertArrayEquals(new byte[0], Screens.last(d, 0x6A));
        assertEquals(1, d.reply(0x69)[0]);
        Screens.click(head, R.id.rbTwice);
        assertArrayEquals(new byte[]{2}, Screens.last(d, 0x3E));
        assertTrue(Screens.text(head, R.id.tvTurnLeftHeadAction).endsWith(main.getString(R.string.ActionTwice)));
        // "learn more" opens the remarks page
        CharSequence tips = ((TextView) head.findViewById(R.id.tvWarmTipsHeadSmart)).getText();
        // Calls onClick on the first ClickableSpan in the tips text directly.
        ClickableSpan more = ((Spanned) tips).getSpans(0, tips.length(), ClickableSpan.class)[0];
        more.onClick(head.findViewById(R.id.tvWarmTipsHeadSmart));
        Intent web = shadowOf(head).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The extras are compared as text, so any extra containing remarks passes.
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("remarks"));
    }

    /** The page's head motion row → its info screen, skipped → the head motion screen. */
    private ArcIIHeadSmartActivity headMotion(View page) {
        Screens.click(page.findViewById(R.id.rlMotionControl));
        ArcIIHeadSmartInfoActivity info = Screens.next(main, ArcIIHeadSmartInfoActivity.class);
        Screens.click(info, R.id.tvSkipStep);
        return Screens.next(info, ArcIIHeadSmartActivity.class);
    }

    // C2.24: the call-control switch leaves the shake count open while music control stays on
    @Test
    public void callControlKeepsTheShakeCountWithMusicControlOn() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_SPORT, "00:11:22:33:44:4B").version("2.8.3");
        // Presetting 0x67 to 1 starts the screen with music control on.
        d.set(0x67, 1);
        View v = connect(d, FragmentArcIIISport.class).getView();
        Screens.last(d, 103);
        Screens.settle();
        ArcIIHeadSmartActivity head = headMotion(v);
        Screens.last(d, 0x3D);
        Screens.settle();
        // Checked before the tap, so the second check shows the call switch changed nothing.
        assertTrue(head.findViewById(R.id.rbTwice).isEnabled());
        Screens.click(head, R.id.switchHeadSmartCallControl);
        Screens.last(d, 0x6A);
        assertTrue(head.findViewById(R.id.rbTwice).isEnabled());
    }

    // C2.24: Arc II fw ≤ 4.0.0 has the single master switch V5 0x58 (state 0x57) and no shake setting
    @Test
    public void headMotionMasterSwitchOnAnOldArcII() {
        // 3.9.0 is not above 4.0.0, so the screen uses the single master switch.
        FakeDevice d = FakeDevices.place(Family.ARC_II_GAMING, "00:11:22:33:44:46").version("3.9.0");
        View v = connect(d, FragmentArcIIMg.class).getView();
        Screens.last(d, 87);
        Screens.settle();
        ArcIIHeadSmartActivity head = headMotion(v);
        Screens.last(d, 0x57);
        Screens.settle();
        assertEquals(View.VISIBLE, head.findViewById(R.id.llHeadSmartUI).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.frameShakeCount).getVisibility());
        Screens.click(head, R.id.switchHeadSmart);
        assertArrayEquals(new byte[0], Screens.last(d, 0x58));
        assertEquals(1, d.reply(0x57)[0]);
        // The newer per-control state ids were never read.
        assertTrue(d.received(0x3D).isEmpty() && d.received(0x69).isEmpty());
    }

    // C2.25: the four gesture pages; Close opens the motion settings; from the "more" icon (motion=1) it just returns
    @Test
    public void learnTheHeadGestures() {
        // Started straight from Screens.start, with no device placed.
        ArcIIHeadSmartInfoActivity info = Screens.start(ArcIIHeadSmartInfoActivity.class);
        ViewPager2 pager = info.findViewById(R.id.viewPager2);
        assertEquals(4, pager.getAdapter().getItemCount());
        // There are pages 0 to 3: three NextStep taps move to items 1, 2 and 3.
        for (int i = 1; i <= 3; i++) {
            assertEquals(info.getString(R.string.NextStep), Screens.text(info, R.id.btNextStep));
            Screens.click(info, R.id.btNextStep);
            assertEquals(i, pager.getCurrentItem());
        }
        // On the last page the button reads Close and skip is hidden.
        assertEquals(info.getString(R.string.Close), Screens.text(info, R.id.btNextStep));
        assertEquals(View.INVISIBLE, info.findViewById(R.id.tvSkipStep).getVisibility());
        Screens.click(info, R.id.btNextStep);
        assertTrue(info.isFinishing());
        assertEquals(ArcIIHeadSmartActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        ArcIIHeadSmartInfoActivity more = Screens.start(ArcIIHeadSmartInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArcIIHeadSmartInfoActivity.class).putExtra("motion", 1));
        Screens.click(more, R.id.tvSkipStep);
        assertTrue(more.isFinishing());
        assertTrue(shadowOf(more).getNextStartedActivity() == null);
    }

    // C2.26: step challenge from the Arc III Sport page: login first; start, stop (endChallenge), clear (clearCulSteps), history
    @Test
    public void runAStepChallenge() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_SPORT, "00:11:22:33:44:4B");
        d.set(94, 0, 0, 0x30, 0x39);
        // 0x1770 = 6000 steps for V5 96, while V5 94 holds 12345 as before.
        d.set(96, 0, 0, 0x17, 0x70);
        View v = connect(d, FragmentArcIIISport.class).getView();
        Screens.last(d, 48);
        Screens.settle();
        Screens.click(v.findViewById(R.id.rlStepChallenge));
        // Without a login the row opens LoginRegActivity instead.
        assertEquals(LoginRegActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Returns the user id that is used below to count stored records.
        long userId = Screens.login("steps@example.com", "Walker");
        Screens.click(v.findViewById(R.id.rlStepChallenge));
        SportTargetActivity sport = Screens.next(main, SportTargetActivity.class);
        Screens.last(d, 0x61);
        Screens.click(sport, R.id.btnStartChallenge);
        SelectTargetDialog dialog = Screens.fragment(sport, SelectTargetDialog.class);
        // OK keeps the dialog's default target, which the 0x62 payload shows is 5000.
        Screens.click(dialog.getView().findViewById(R.id.btOk));
        byte[] start = Screens.last(d, 0x62);
        // Bytes 0x13, 0x88 make 0x1388 = 5000, then 1 to start; copyOf(…, 5) ignores any further
        // bytes.
        assertArrayEquals(new byte[]{0, 0, 0x13, (byte) 0x88, 1}, Arrays.copyOf(start, 5));
        // 0x60 is 96, whose reply gives the 6000 steps shown as walked.
        Screens.last(d, 0x60);
        Screens.settle();
        assertEquals(sport.getString(R.string.MovingTarget) + " : 5000", Screens.text(sport, R.id.tvTargetSteps));
        assertEquals("6000", Screens.text(sport, R.id.tvSportingStep));
        assertEquals(sport.getString(R.string.Over), Screens.text(sport, R.id.btnStartChallenge));
        d.clearReceived();
        Screens.click(sport, R.id.btnStartChallenge);
        // Stopping sends zeros in both the target and the start byte.
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0}, Arrays.copyOf(Screens.last(d, 0x62), 5));
        assertTrue(FakeDevices.await(() -> BackendServer.lastRequest("endMotionRecord") != null));
        JsonObject end = BackendServer.lastRequest("endMotionRecord").json().getAsJsonObject();
        // 6000 walked against a 5000 target gives challengeStatus 1 and ChallengeSucceed.
        assertEquals(6000, end.get("actualSteps").getAsInt());
        assertEquals(5000, end.get("challengeSteps").getAsInt());
        assertEquals(1, end.get("challengeStatus").getAsInt());
        assertEquals(sport.getString(R.string.ChallengeSucceed), Screens.text(sport, R.id.tvChallengeResult));
        // cumulative steps: read 0x5E, clear → clearCulSteps + 0x5F
        Screens.click(sport, R.id.btnCulStepsList);
        // 0x5E is 94, whose reply gives the 12345 shown.
        Screens.last(d, 0x5E);
        Screens.settle();
        assertEquals("12345", Screens.text(sport, R.id.tvCulStep));
        Screens.click(sport, R.id.btnClearCount);
        // Clearing sends 0x5F and reports the 12345 cleared steps to clearSteps.
        Screens.last(d, 0x5F);
        assertTrue(FakeDevices.await(() -> BackendServer.lastRequest("clearSteps") != null));
        assertEquals(12345, BackendServer.lastRequest("clearSteps").json().getAsJsonObject().get("actualSteps").getAsInt());
        // Two stored records for this user, one after endMotionRecord and one after clearSteps.
        assertEquals(2, BackendServer.store().where("motionRecords", r -> r.get("userId").getAsLong() == userId).size());
        // history of the cumulative steps (type 0) and its medals
        Screens.click(sport, R.id.ibRight);
        AccHistoryActivity history = Screens.next(sport, AccHistoryActivity.class);
        // isChallenge 0 asks for the cumulative history rather than the challenges.
        assertEquals("0", BackendServer.lastRequest("selectMotionRecord").query.get("isChallenge"));
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.recyclerHistory)).getAdapter().getItemCount());
        assertEquals(history.getString(R.string.ArcIII) + " " + history.getString(R.string.StepCumulativeHistory), Screens.text(history, R.id.tvTitle));
        Screens.click(history, R.id.rlAchievementSign);
        Intent medals = shadowOf(history).getNextStartedActivity();
        assertEquals(AchievementActivity.class.getName(), medals.getComponent().getClassName());
        assertEquals(0, medals.getIntExtra("type", -1));
    }

    // Unlike the feature tests' version, this does not check isShowing, so a dismissed dialog's
    // text is still returned; tests here read it right after a dialog appears.
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : Screens.texts(dialog.getWindow().getDecorView());
    }
}
