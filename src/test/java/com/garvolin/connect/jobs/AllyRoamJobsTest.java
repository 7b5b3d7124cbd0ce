package com.garvolin.connect.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvolin.connect.R;
import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.CustomEqActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.allyplus.AllySettingActivity;
import com.garvolin.connect.activity.allyplus.MimiLoginActivity;
import com.garvolin.connect.fragment.FragmentAllyPlusII;
import com.garvolin.connect.fragment.FragmentAllyPlusIIJp;
import com.garvolin.connect.fragment.FragmentRoamNC;
import com.garvolin.connect.fragment.FragmentRoamSport;
import com.garvolin.connect.fragment.FragmentET10;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.library.widgets.WheelPicker;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.device.Family;
import com.garvolin.host.server.BackendServer;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketType;
import io.mimi.sdk.core.MimiCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** C3: the GAIA v3 VBL families (Ally Plus II / II JP, Roam NC / 2M / 2M JP, Roam Sport, ET10). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
public class AllyRoamJobsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        BackendServer.reset();
        SettingsUtil.save("isAgreement", true);
        SettingsUtil.save("jump", true);
    }

    /** The user picks the product on the device list; MainActivity connects and shows the product page. */
    private <T extends Fragment> T connect(FakeDevice d, Class<T> page) {
        main = Screens.start(MainActivity.class);
        T f = Screens.page(main, d.family.productId, page);
        Screens.settle(); // the first replies come in
        return f;
    }

    private static byte[] payload(FakeDevice d, int id) {
        return d.received(id).get(d.received(id).size() - 1).payload;
    }

    // C3.6
    @Test
    public void et10ModesAndMedia() {
        FakeDevice d = FakeDevices.place(Family.ET10, "00:11:22:33:44:33");
        FragmentET10 page = connect(d, FragmentET10.class);
        View v = page.getView();
        assertTrue(Screens.texts(v), Screens.texts(v).contains("80%"));
        d.clearReceived();
        Screens.click(v.findViewById(R.id.tvANCControl));
        assertTrue(FakeDevices.await(() -> d.anc() == 1));
        assertArrayEquals(new byte[]{1}, payload(d, 4));
        Screens.click(v.findViewById(R.id.ibNext));
        assertArrayEquals(new byte[]{1}, payload(d, 21));
        // custom EQ (fw 7.2.4 ≥ 1.2.3): the battery is re-read, 500 ms later CustomEqActivity (mode -1)
        Screens.click(v.findViewById(R.id.rlCustomEq)); // (the click settles for a second)
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomEqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-1, next.getIntExtra("custom_eq_mode", 0));
        // Mistake: a bud away (battery -1) → the mode tap is refused
        d.battery(-1, 80, 0);
        assertTrue(FakeDevices.await(() -> ((TextView) v.findViewById(R.id.tvBatteryL)).getText().length() == 0));
        d.clearReceived();
        Screens.click(v.findViewById(R.id.tvAMBControl));
        assertTrue(d.received(4).isEmpty());
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(main.getString(R.string.OnsideFunctionRefuse)));
    }

    // C3.6 rule: custom EQ needs ET10 firmware 1.2.3, older gets the low-version dialog
    @Test
    public void et10CustomEqNeedsNewFirmware() {
        FakeDevice d = FakeDevices.place(Family.ET10, "00:11:22:33:44:38").version("1.2.2");
        View v = connect(d, FragmentET10.class).getView();
        Screens.click(v.findViewById(R.id.rlCustomEq));
        Screens.settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(main.getString(R.string.LowVersionUpgradeInfo)));
    }

    private static Dialog touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Screens.settle();
        return ShadowDialog.getLatestDialog();
    }

    private static String texts(Dialog dialog) {
        return Screens.texts(dialog.getWindow().getDecorView());
    }

    /** The mimi (feature 0x20) commands the device received with this id. */
    private static List<FakeDevice.Received> mimi(FakeDevice d, int id) {
        List<FakeDevice.Received> list = new ArrayList<>();
        for (FakeDevice.Received r : d.received(id)) {
            if (r.feature == 0x20) list.add(r);
        }
        return list;
    }

    // C3.1, C3.2
    @Test
    public void allyPlusIIPageAndMimiUser() {
        FakeDevice d = FakeDevices.place(Family.ALLY_PLUS_II, "00:11:22:33:44:31").name("My Ally");
        FragmentAllyPlusII page = connect(d, FragmentAllyPlusII.class);
        View v = page.getView();
        for (int id : new int[]{30, 16, 0, 17, 3, 5, 50, 53}) {
            assertFalse("VBL " + id, d.received(id).isEmpty());
        }
        for (int id : new int[]{0, 2, 4, 7, 9}) {
            assertFalse("mimi " + id, mimi(d, id).isEmpty());
        }
        assertTrue(Screens.texts(v), Screens.texts(v).contains("My Ally"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.frameMimi).getVisibility()); // MP version 5
        assertEquals(View.GONE, v.findViewById(R.id.preMimiView).getVisibility());
        Screens.click(v.findViewById(R.id.tvANCControl));
        assertTrue(FakeDevices.await(() -> d.anc() == 1));
        // the user signs in to Mimi: the user's id goes to the buds (mimi 1, 16 bytes)
        signInToMimi();
        assertTrue(FakeDevices.await(() -> !mimi(d, 1).isEmpty()));
        byte[] sent = mimi(d, 1).get(0).payload;
        assertEquals(16, sent.length);
        assertFalse(java.util.Arrays.equals(new byte[16], sent)); // the user's id, not the 16 zero bytes of a sign-out
        assertTrue(MimiCore.userController.isConnected());
    }

    // C3.2: the user's choices on the Mimi profile panel (preset, on/off, intensity) reach the buds
    @Test
    public void allyPlusIIMimiProfile() {
        FakeDevice d = FakeDevices.place(Family.ALLY_PLUS_II, "00:11:22:33:44:36");
        View v = connect(d, FragmentAllyPlusII.class).getView();
        signInToMimi();
        // a preset: 7 frames via mimi 6, each sent once the previous one is acknowledged
        Screens.click(v.findViewWithTag("mimiPreset1"));
        presetFrames(d);
        assertArrayEquals(Constants.PRESET_ID_VALUE, mimi(d, 8).get(0).payload);
        assertTrue(((RadioButton) v.findViewWithTag("mimiPreset1")).isChecked());
        // a refused frame is sent again at most twice
        d.silence(6);
        for (int i = 0; i < 3; i++) {
            d.send(V3PacketType.RESPONSE, 0x20, 6, new byte[]{28, 1});
        }
        Screens.settle();
        assertTrue(FakeDevices.await(() -> mimi(d, 6).size() == 9));
        Screens.settle();
        assertEquals(9, mimi(d, 6).size());
        assertArrayEquals(mimi(d, 6).get(1).payload, mimi(d, 6).get(8).payload);
        // on/off → mimi 3; intensity (released at 57 %) → mimi 5 [0, 57] (0.57 × 100 is not cut to 56)
        Screens.click(v.findViewWithTag("mimiEnabled"));
        assertTrue(FakeDevices.await(() -> !mimi(d, 3).isEmpty()));
        assertArrayEquals(new byte[]{1}, mimi(d, 3).get(0).payload);
        SeekBar slider = v.findViewWithTag("mimiIntensity");
        float x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * 0.57f;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 1, 0));
        assertTrue(FakeDevices.await(() -> !mimi(d, 5).isEmpty()));
        assertEquals(57, slider.getProgress());
        assertArrayEquals(new byte[]{0, 57}, mimi(d, 5).get(0).payload);
        // Mistake: a bud away → the overlay over the Mimi panel, whose touch gives the unavailable dialog
        d.battery(-1, 80, 0);
        View overlay = v.findViewById(R.id.preMimiView);
        assertTrue(FakeDevices.await(() -> overlay.getVisibility() == View.VISIBLE));
        assertTrue(texts(touch(overlay)).contains(main.getString(R.string.OnsideFunctionRefuse)));
    }

    // C3.2 on the II JP page (its own frame buffers)
    @Test
    public void allyPlusIIJpMimiPreset() {
        FakeDevice d = FakeDevices.place(Family.ALLY_PLUS_II_JP, "00:11:22:33:44:39");
        View v = connect(d, FragmentAllyPlusIIJp.class).getView();
        signInToMimi();
        Screens.click(v.findViewWithTag("mimiPreset2"));
        presetFrames(d);
    }

    // C3.1 on the II JP page: the EQ wheel starts on the buds' mode (VBL 0x35 gives the key), so one step on sends the next key
    @Test
    public void allyPlusIIJpEqWheelStartsOnTheBudsMode() {
        FakeDevice d = FakeDevices.place(Family.ALLY_PLUS_II_JP, "00:11:22:33:44:39").eq(3);
        WheelPicker wheel = connect(d, FragmentAllyPlusIIJp.class).getView().findViewById(R.id.eqWheelView);
        ReflectionHelpers.setField(wheel, "offset", (float) ReflectionHelpers.getField(wheel, "offset") + 1);
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(FakeDevices.await(() -> !d.received(0x36).isEmpty()));
        assertEquals(4, payload(d, 0x36)[0]);
    }

    private static void signInToMimi() {
        MimiLoginActivity login = Screens.start(MimiLoginActivity.class);
        Screens.type(login, R.id.etEmail, "ear@example.com");
        Screens.type(login, R.id.etPassword, "secret");
        Screens.click(login, R.id.btnLogin);
    }

    /** The preset's 196 bytes went out as 7 mimi 6 frames [offset, 28, 28 bytes, checksum]. */
    private static void presetFrames(FakeDevice d) {
        assertTrue(FakeDevices.await(() -> mimi(d, 6).size() == 7));
        byte[] preset = Constants.MIMI_BYTES;
        assertEquals(196, preset.length);
        for (int i = 0; i < 7; i++) {
            byte[] frame = mimi(d, 6).get(i).payload;
            assertEquals(i * 28, frame[0] & 0xFF);
            assertEquals(28, frame[1]);
            assertArrayEquals(Arrays.copyOfRange(preset, i * 28, i * 28 + 28), Arrays.copyOfRange(frame, 2, 30));
            int sum = 0;
            for (int j = 2; j < 30; j++) sum += frame[j] & 0xFF;
            assertEquals((byte) sum, frame[30]);
        }
    }

    // C3.2 Mistake: firmware below 2.5.5 → the low-version overlay over the Mimi panel
    @Test
    public void allyPlusIIMimiNeedsNewFirmware() {
        FakeDevice d = FakeDevices.place(Family.ALLY_PLUS_II, "00:11:22:33:44:32").version("2.4.1");
        FragmentAllyPlusII page = connect(d, FragmentAllyPlusII.class);
        View overlay = page.getView().findViewById(R.id.preMimiView);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        String message = texts(touch(overlay));
        assertTrue(message, message.contains(main.getString(R.string.LowVersionUpgradeInfo).replace("%s", "ALLY PLUS II")));
    }

    // C3.3
    @Test
    public void inEarDetection() {
        FakeDevice d = FakeDevices.place(Family.ALLY_PLUS_II, "00:11:22:33:44:34");
        connect(d, FragmentAllyPlusII.class);
        Intent intent = new Intent(main, AllySettingActivity.class).putExtra("onlineVersion", "3.4.2")
                .putExtra("downUrl", "").putExtra("nowVersion", "3.4.2").putExtra("modelName", "ALLY_PLUS_V2")
                .putExtra("content", "").putExtra("contentEn", "").putExtra("contentJp", "");
        AllySettingActivity settings = Screens.start(AllySettingActivity.class, intent);
        FakeDevices.await(() -> !d.received(48).isEmpty());
        Screens.settle();
        Screens.click(settings, R.id.llIR);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(dialog.findViewById(R.id.rbOff));
        Screens.click(dialog.findViewById(R.id.btOk));
        assertTrue(FakeDevices.await(() -> !d.received(56).isEmpty()));
        assertArrayEquals(new byte[]{1}, payload(d, 56));
        assertEquals(settings.getString(R.string.textOff), Screens.text(settings, R.id.tvIRCheck));
    }

    // C3.4
    @Test
    public void roamNCModeMediaAndBatteryTime() {
        FakeDevice d = FakeDevices.place(Family.ROAM_NC, "00:11:22:33:44:35");
        d.set(53, 1, 3, 0, -2, 0, 4); // EQ mode 1 with the user's bands
        FragmentRoamNC page = connect(d, FragmentRoamNC.class);
        View v = page.getView();
        d.clearReceived();
        Screens.click(v.findViewById(R.id.ibNext));
        assertTrue(FakeDevices.await(() -> !d.received(0x15).isEmpty()));
        assertArrayEquals(new byte[]{1}, payload(d, 0x15));
        Screens.click(v.findViewById(R.id.switchMode));
        assertTrue(FakeDevices.await(() -> !d.received(4).isEmpty()));
        assertEquals(View.GONE, v.findViewById(R.id.preEqView).getVisibility()); // EQ wheel open from 1.4.7
        Screens.click(v.findViewById(R.id.llBattery)); // the remaining time instead of the percentages
        assertFalse(Screens.texts(v.findViewById(R.id.llBattery)), Screens.texts(v.findViewById(R.id.llBattery)).contains("80%"));
        // EQ wheel turned onto the next preset → VBL 0x36 [mode, the bands kept]
        WheelPicker wheel = v.findViewById(R.id.eqWheelView);
        ReflectionHelpers.setField(wheel, "offset", 1f);
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(FakeDevices.await(() -> !d.received(0x36).isEmpty()));
        byte[] sent = payload(d, 0x36);
        assertArrayEquals(new byte[]{3, 0, -2, 0, 4}, Arrays.copyOfRange(sent, 1, 6));
        assertTrue(sent[0] != 1);
        assertTrue(FakeDevices.await(() -> d.eq() == sent[0]));
    }

    // C3.4 rule: the EQ wheel needs Roam NC 1.4.7 (2M 2.0.3); older firmware and the 2M JP get the custom-EQ row
    @Test
    public void roamEqWheelGate() {
        FakeDevice d = FakeDevices.place(Family.ROAM_NC, "00:11:22:33:44:37").version("1.4.6");
        View v = connect(d, FragmentRoamNC.class).getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlCustomEq).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.rlWheelEqs).getVisibility());
        Screens.click(v.findViewById(R.id.rlCustomEq));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomEqActivity.class.getName(), next.getComponent().getClassName());
    }

    // C3.5
    @Test
    public void roamSportCustomEq() {
        FakeDevice d = FakeDevices.place(Family.ROAM_SPORT, "00:11:22:33:44:42");
        FragmentRoamSport page = connect(d, FragmentRoamSport.class);
        View row = page.getView().findViewById(R.id.rlCustomEq);
        assertEquals(View.VISIBLE, row.getVisibility());
        Screens.click(row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomEqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-1, next.getIntExtra("custom_eq_mode", 0));
    }
}
