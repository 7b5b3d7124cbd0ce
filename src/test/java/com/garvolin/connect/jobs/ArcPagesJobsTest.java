package com.garvolin.connect.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvolin.connect.R;
import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.fragment.FragmentArc;
import com.garvolin.connect.fragment.FragmentArcIIIMusicGame;
import com.garvolin.connect.fragment.FragmentArcIIMg;
import com.garvolin.connect.fragment.FragmentArcIISport;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.device.Family;
import com.garvolin.host.server.BackendServer;
import com.garvolin.library.widgets.WheelPicker;
import com.midetor.spplibrary.V5BLManager;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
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

    /** Closes the page and the link so that nothing of them reaches the next test. */
    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (V5BLManager.getInstance().isConnected()) {
            V5BLManager.getInstance().disconnect(RuntimeEnvironment.getApplication());
        }
        FakeDevices.await(() -> !V5BLManager.getInstance().isConnected());
        Screens.settle();
    }

    @Before
    public void setUp() {
        BackendServer.reset();
        FakeDevices.reset();
        SettingsUtil.save("isAgreement", true);
        SettingsUtil.save("jump", true);
        MainActivity.isConnected = false;
    }

    /** The user picks the product; MainActivity connects and shows the product page. */
    private <T extends Fragment> T connect(FakeDevice d, Class<T> page) {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        Screens.settle();
        main.startConnect(d.family.productId);
        for (int i = 0; i < 1500 && (Screens.fragment(main, page) == null || Screens.fragment(main, page).getView() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
        }
        Screens.settle();
        T f = Screens.fragment(main, page);
        assertNotNull(page.getSimpleName() + " not shown", f);
        return f;
    }

    private static byte[] last(FakeDevice d, int id) {
        assertTrue("no command " + id + " in " + d.received(), FakeDevices.await(() -> !d.received(id).isEmpty()));
        return d.received(id).get(d.received(id).size() - 1).payload;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // C2.17: FragmentArc reads V5 2 as the version and V5 20 as the battery time (as JOBS.md says);
    // the fake Arc is made to answer in that layout.
    @Test
    public void controlAnArc() {
        FakeDevice d = FakeDevices.place(Family.ARC, "00:11:22:33:44:41").name("My Arc").battery(70, -1, 0);
        d.set(2, 3, 1, 3);
        d.silence(20);
        FragmentArc page = connect(d, FragmentArc.class);
        View v = page.getView();
        assertTrue(FakeDevices.await(() -> text(v, R.id.tvBatteryL).equals("70%")));
        last(d, 32);
        assertEquals("My Arc", text(v, R.id.tvTitle));
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlWheelEqs).getVisibility());
        // Mistake: one bud absent → the EQ overlay covers the wheel
        assertEquals(View.VISIBLE, v.findViewById(R.id.preEqView).getVisibility());
        // battery time (V5 20 [Lh, Lm, Rh, Rm]) on a tap of the battery row
        d.send(V3PacketType.RESPONSE, 0x30, 20, new byte[]{5, 30, 4, 10});
        Screens.settle();
        Screens.click(v.findViewById(R.id.llBattery));
        assertEquals("5h30m", text(v, R.id.tvBatteryL));
        assertEquals("4h10m", text(v, R.id.tvBatteryR));
        d.battery(70, 60, 0);
        page.onResume(); // the page re-reads from V5 1 whenever it resumes
        assertTrue(FakeDevices.await(() -> v.findViewById(R.id.preEqView).getVisibility() == View.GONE));
        // EQ wheel: turning it onto the next preset → V5 31 [mode]
        WheelPicker wheel = v.findViewById(R.id.eqWheelView);
        ReflectionHelpers.setField(wheel, "offset", 1f);
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        byte mode = last(d, 31)[0];
        assertTrue(FakeDevices.await(() -> d.eq() == mode));
    }

    // C2.18: Arc II Gaming page; fw 3.9.0 (not above 4.0.0) takes the motion tile state from V5 87
    @Test
    public void controlAnArcIIGaming() {
        FakeDevice d = FakeDevices.place(Family.ARC_II_GAMING, "00:11:22:33:44:46").name("Game Arc").version("3.9.0");
        d.set(87, 1);
        View v = connect(d, FragmentArcIIMg.class).getView();
        last(d, 87);
        assertTrue(FakeDevices.await(() -> v.findViewById(R.id.rlMotionControl).isSelected()));
        assertTrue(d.received(105).isEmpty());
        assertEquals("Game Arc", text(v, R.id.tvTitle));
        assertEquals(main.getString(R.string.SymbelGaming), text(v, R.id.tvTitleSec));
        for (int id : new int[]{6, 65, 20, 73, 68, 2}) {
            last(d, id);
        }
        // the SN (V5 2) asks the server for the lottery code (G16)
        assertTrue(FakeDevices.await(() -> BackendServer.lastRequest("getLotteryPassword") != null));
        assertEquals("GV001122334446L1", BackendServer.lastRequest("getLotteryPassword").query.get("sn"));
        // EQ wheel → V5 69; media → V5 72
        WheelPicker wheel = v.findViewById(R.id.eqWheelView);
        ReflectionHelpers.setField(wheel, "offset", 1f);
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        byte mode = last(d, 69)[0];
        assertTrue(FakeDevices.await(() -> d.eq() == mode));
        Screens.click(v.findViewById(R.id.ibNext));
        assertArrayEquals(new byte[]{2}, last(d, 72));
    }

    // C2.19: Arc II Sport page: sport mode V5 0x64 after the first read of 99; cumulative steps
    @Test
    public void switchSportModeOnAnArcIISport() {
        FakeDevice d = FakeDevices.place(Family.ARC_II_SPORT, "00:11:22:33:44:47").battery(80, -1, 60);
        d.set(94, 0, 0, 0x30, 0x39);
        FragmentArcIISport page = connect(d, FragmentArcIISport.class);
        View v = page.getView();
        last(d, 99);
        assertTrue(FakeDevices.await(() -> text(v, R.id.tvCulStepValue).equals("12345")));
        // Mistake: the switch is blocked while a bud's battery is unknown
        assertTrue(FakeDevices.await(() -> v.findViewById(R.id.preViewCheckSportMode).getVisibility() == View.VISIBLE));
        long t = SystemClock.uptimeMillis();
        v.findViewById(R.id.preViewCheckSportMode).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.OnsideFunctionRefuse)));
        assertTrue(d.received(0x64).isEmpty());
        d.battery(80, 80, 60);
        page.onResume(); // the page re-reads the battery (V5 6) whenever it resumes
        assertTrue(FakeDevices.await(() -> v.findViewById(R.id.preViewCheckSportMode).getVisibility() == View.GONE));
        Screens.click(v.findViewById(R.id.cbSportMode));
        assertArrayEquals(new byte[]{1}, last(d, 0x64));
        assertEquals(1, d.reply(99)[0]);
        // Mistake: sport mode locks the EQ (conflict dialog)
        assertEquals(View.VISIBLE, v.findViewById(R.id.preEqView).getVisibility());
        Screens.click(v.findViewById(R.id.preEqView));
        String eq = String.format(main.getString(R.string.ESConflictInfo), main.getString(R.string.Equalizer));
        assertTrue(dialogText(), dialogText().contains(eq));
        d.clearReceived();
        Screens.click(v.findViewById(R.id.cbSportMode));
        assertArrayEquals(new byte[]{0}, last(d, 0x64));
        assertEquals(View.GONE, v.findViewById(R.id.preEqView).getVisibility());
    }

    // C2.20: Arc III Music Pro page: NC V5 47, Dolby V5 67; Mistake: Dolby vs IDUN conflict dialog
    @Test
    public void controlAnArcIIIMusicPro() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_MUSIC_PRO, "00:11:22:33:44:4A");
        View v = connect(d, FragmentArcIIIMusicGame.class).getView();
        for (int id : new int[]{6, 65, 20, 73, 68, 66, 109, 24, 2, 112, 32, 48}) {
            last(d, id);
        }
        Screens.settle();
        Screens.click(v.findViewById(R.id.switchNC));
        assertArrayEquals(new byte[0], last(d, 47));
        Screens.click(v.findViewById(R.id.switchDolby));
        assertArrayEquals(new byte[]{1}, last(d, 67));
        assertEquals(View.VISIBLE, v.findViewById(R.id.preViewIDun).getVisibility());
        long t = SystemClock.uptimeMillis();
        v.findViewById(R.id.preViewIDun).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        String conflict = String.format(main.getString(R.string.SoundEffectConflict), main.getString(R.string.SoundIDUN), main.getString(R.string.SoundDolby));
        assertTrue(dialogText(), dialogText().contains(conflict));
        assertTrue(d.received(0x7F).stream().allMatch(r -> r.payload.length == 0));
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : Screens.texts(dialog.getWindow().getDecorView());
    }
}
