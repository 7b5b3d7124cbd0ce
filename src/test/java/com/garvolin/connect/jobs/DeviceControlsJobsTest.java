/*
 * Drives the app's device-control screens end to end under Robolectric against fake Bluetooth
 * headsets, with one test per product family or per legacy screen. Each test places a FakeDevice
 * for a family and opens MainActivity through connect, which shows that family's product page.
 * From there it taps its way into the settings, function, touch and EQ screens using the Screens
 * helpers. Each outcome is checked on both sides: the command payloads the fake received, the
 * fake's stored state and replies, and the texts, visibility and dialogs the screens show. Every
 * test calls connect first, because main is the parent for later Screens.next and Intent calls.
 */
package com.garvolin.connect.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.CustomEqActivity;
import com.garvolin.connect.activity.DeviceConnectActivity;
import com.garvolin.connect.activity.EqualizerActivity;
import com.garvolin.connect.activity.EqsActivity;
import com.garvolin.connect.activity.FunctionManegeActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewCustomEqActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.TouchControlActivity;
import com.garvolin.connect.activity.TouchPadControlActivity;
import com.garvolin.connect.activity.allyplus.AllySettingActivity;
import com.garvolin.connect.activity.allyplusjp.AllySettingJpActivity;
import com.garvolin.connect.activity.roamnc.RoamSettingActivity;
import com.garvolin.connect.dailog.ArcIIVoiceAssistantDialog;
import com.garvolin.connect.dailog.AutoOffDialog;
import com.garvolin.connect.dailog.DeviceRenameDialog;
import com.garvolin.connect.dailog.FactoryResetDialog;
import com.garvolin.connect.dailog.TouchControlArcIIDialog;
import com.garvolin.connect.dailog.VoiceAssistantDialog;
import com.garvolin.connect.dailog.VoiceDialog;
import com.garvolin.connect.fragment.FragmentAllyPlusII;
import com.garvolin.connect.fragment.FragmentAllyPlusIIJp;
import com.garvolin.connect.fragment.FragmentAlpha;
import com.garvolin.connect.fragment.FragmentArc;
import com.garvolin.connect.fragment.FragmentArcIIISport;
import com.garvolin.connect.fragment.FragmentArcIIMg;
import com.garvolin.connect.fragment.FragmentET10;
import com.garvolin.connect.fragment.FragmentEnduroAnc;
import com.garvolin.connect.fragment.FragmentRoamNC;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.view.EqualizerCustomView;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.device.Family;
import com.garvolin.host.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** C2.1–C2.16: the device controls the product pages, the settings page and its sub-screens share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
public class DeviceControlsJobsTest {
    /** One address per family: the app's link singletons outlive a test. */
    private static final String ARC3 = "00:11:22:33:44:4B";
    // Set only by connect. Screens.next(main, ...) and new Intent(main, ...) depend on it, so in
    // each test they must run after connect.
    private MainActivity main;

    @Before
    public void setUp() {
        // Resets the fake backend before each test so that lastRequest checks, such as the
        // selectRingSn address check, look at this test's requests.
        BackendServer.reset();
        // Both stored flags are set to true before any test starts MainActivity through connect.
        SettingsUtil.save("isAgreement", true);
        SettingsUtil.save("jump", true);
    }

    /** The user picks the product; MainActivity connects and shows the product page. */
    private <T extends Fragment> T connect(FakeDevice d, Class<T> page) {
        // A fresh MainActivity is started on each call and replaces main. The tests call connect
        // once each.
        main = Screens.start(MainActivity.class);
        // Screens.page takes the family's productId and returns the fragment shown for it, cast to
        // page, e.g. FragmentArcIIISport for Family.ARC_III_SPORT.
        return Screens.page(main, d.family.productId, page);
    }

    /** Moves the slider as a user's drag does (fromUser = true). */
    private static void drag(SeekBar bar, int progress) {
        // Calls ProgressBar's hidden setProgressInternal(progress, fromUser, animate) by
        // reflection with fromUser true and animate false. The public setProgress reports fromUser
        // false, so listeners that react only to user drags would ignore it.
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal",
                ReflectionHelpers.ClassParameter.from(int.class, progress), ReflectionHelpers.ClassParameter.from(boolean.class, true),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
    }

    /** C2.15: whether the user sees these settings rows, which checkFunctionView shows or hides per family. */
    private static void assertRows(Activity settings, boolean shown, int... rows) {
        // Each row is checked on its own, so any number of row ids can be passed.
        for (int row : rows) {
            // The row's resource entry name is the failure message, so a failing check names the
            // row. isShown is true only when the view and every ancestor are visible, so a row
            // inside a hidden group counts as hidden.
            assertEquals(settings.getResources().getResourceEntryName(row), shown, settings.findViewById(row).isShown());
        }
    }

    private static String latestDialogText() {
        // ShadowDialog tracks the most recently shown dialog, which may belong to an earlier step;
        // callers only look for a specific string in it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog the result is an empty string, so a caller's contains check fails with
        // that text as its message rather than throwing.
        return dialog == null ? "" : Screens.texts(dialog.getWindow().getDecorView());
    }

    // C2.1 C2.2 C2.3 C2.4 (Arc III Sport page, NewEqsActivity, CustomEqActivity)
    @Test
    public void arcIIIBatteryMusicAndEq() {
        // Uses the shared ARC3 address, the same one the other Arc III Sport tests use.
        FakeDevice d = FakeDevices.place(Family.ARC_III_SPORT, ARC3);
        // Preloads the reply to command 70 with five band bytes, 3, 0, 0, 0, 0xFD (0xFD is -3 as a
        // signed byte). The back button on CustomEqActivity later re-sends exactly these.
        d.set(70, 3, 0, 0, 0, 0xFD);
        FragmentArcIIISport page = connect(d, FragmentArcIIISport.class);
        View v = page.getView();
        // Waits until the first battery read reaches the page before reading any label: left 80%,
        // right 80%, center 60%.
        FakeDevices.await(() -> ((TextView) v.findViewById(R.id.tvBatteryL)).getText().toString().equals("80%"));
        assertEquals("80%", ((TextView) v.findViewById(R.id.tvBatteryR)).getText().toString());
        assertEquals("60%", ((TextView) v.findViewById(R.id.tvBatteryCenter)).getText().toString());
        // Tapping the battery row switches the left label from percent to remaining time.
        Screens.tap(v, R.id.llBattery);
        String time = ((TextView) v.findViewById(R.id.tvBatteryL)).getText().toString();
        // The check only requires both "5" and "30" somewhere in the text, so the exact time
        // format is not pinned here.
        assertTrue(time, time.contains("5") && time.contains("30"));
        // C2.2: play/pause → V5 72 [0], the ack re-reads the play state
        d.clearReceived();
        Screens.tap(v, R.id.ibPlayPause);
        assertArrayEquals(new byte[]{0}, Screens.last(d, 72));
        // The play/pause write must also stop playback on the fake, not just be sent.
        assertTrue(FakeDevices.await(() -> !d.playing()));
        // The payload is ignored; only the follow-up read of the play state on 73 matters.
        Screens.last(d, 73);
        // C2.3: EQ row → NewEqsActivity; a preset → V5 69 [id]
        Screens.tap(v, R.id.rlEq);
        NewEqsActivity eqs = Screens.next(main, NewEqsActivity.class);
        RecyclerView list = eqs.findViewById(R.id.recyclerEqs);
        // A RecyclerView creates no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        // A 1000 by 3000 px layout gives the rows room to be bound, so positions 1 and up have
        // holders.
        list.layout(0, 0, 1000, 3000);
        Screens.click(list.findViewHolderForAdapterPosition(1).itemView);
        // The preset id is taken from the write itself rather than hard-coded. The fake's stored
        // eq must then equal that byte.
        byte preset = Screens.last(d, 69)[0];
        assertTrue(FakeDevices.await(() -> d.eq() == preset));
        // custom preset (id 5) → CustomEqActivity (C2.4): shows the device's bands, reset sends zeros
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            item.performClick();
            Screens.settle();
            if (Screens.last(d, 69)[0] == 5) {
                break;
            }
        }
        // The custom screen is expected as the next activity started from eqs, not from main.
        CustomEqActivity custom = Screens.next(eqs, CustomEqActivity.class);
        // CustomEqActivity reads the bands on entry (70). The payload is not inspected.
        Screens.last(d, 70);
        d.clearReceived();
        Screens.click(custom, R.id.mReset);
        // Reset writes five zero bands on 71. The next line checks that the fake stored them,
        // since its reply to 70 becomes five zeros too.
        assertArrayEquals(new byte[5], Screens.last(d, 71));
        assertArrayEquals(new byte[5], d.reply(70));
        // leaving without Save re-sends the bands read on entry
        d.clearReceived();
        Screens.click(custom, R.id.ibBack);
        // Back without Save restores the entry bands {3,0,0,0,-3}, not the zeros the reset just
        // wrote.
        assertArrayEquals(new byte[]{3, 0, 0, 0, (byte) 0xFD}, Screens.last(d, 71));
        // C2.2: the volume slider changes only the phone's music stream; nothing is sent
        AudioManager audio = (AudioManager) eqs.getSystemService(Context.AUDIO_SERVICE);
        SeekBar vol = eqs.findViewById(R.id.seekVol);
        d.clearReceived();
        // Dragging to 100 must take STREAM_MUSIC to the stream's maximum. Because received was
        // cleared just before, an empty list shows that no command went to the device.
        drag(vol, 100);
        Screens.settle();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(d.received().toString(), d.received().isEmpty());
    }

    // C2.1 one-bud guard, C2.15 C2.8 C2.16 C2.9 C2.10 C2.12 (Arc III Sport)
    @Test
    public void arcIIISettingsPageAndFunctions() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_SPORT, ARC3);
        FragmentArcIIISport page = connect(d, FragmentArcIIISport.class);
        View v = page.getView();
        // Waits until the left battery label has any text, i.e. the first battery read has landed,
        // before opening settings.
        FakeDevices.await(() -> ((TextView) v.findViewById(R.id.tvBatteryL)).getText().length() > 0);
        // The right-hand header button opens ProductSettingActivity from the product page.
        Screens.tap(v, R.id.ibRight);
        ProductSettingActivity settings = Screens.next(main, ProductSettingActivity.class);
        // C2.15: the page reads battery, name, version
        FakeDevices.await(() -> Screens.text(settings, R.id.tvDeviceName).equals(d.name()));
        assertEquals(d.name(), Screens.text(settings, R.id.tvDeviceName));
        // Entry reads 0x06 and 0x14 must both have been sent; their payloads are not checked.
        Screens.last(d, 0x06);
        Screens.last(d, 0x14);
        // The backend lookup must carry the linked device's address as earPhoneAddr.
        assertEquals(ARC3, BackendServer.lastRequest("selectRingSn").query.get("earPhoneAddr"));
        assertNotNull(BackendServer.lastRequest("selectQsgInfo2"));
        // C2.8: rename → V5 0x4B, title updated
        Screens.click(settings, R.id.rlDeviceName);
        View rename = Screens.dialog(settings, DeviceRenameDialog.class);
        // (Arc III cut to 26 bytes)
        ((TextView) rename.findViewById(R.id.etDeviceName)).setText("My Arc for the morning runs");
        // The typed name is 27 characters. The device gets the first 26, "My Arc for the morning
        // run", and both the fake's stored name and the settings title show that cut.
        Screens.tap(rename, R.id.btOk);
        assertEquals("My Arc for the morning run", new String(Screens.last(d, 0x4B), StandardCharsets.UTF_8));
        assertTrue(FakeDevices.await(() -> d.name().equals("My Arc for the morning run")));
        assertEquals("My Arc for the morning run", Screens.text(settings, R.id.tvDeviceName));
        // C2.16: adaptive call volume → V5 0x66
        Screens.click(settings, R.id.switchAdapVoice);
        // Flipping the switch sends 0x66. The payload is not pinned.
        Screens.last(d, 0x66);
        // C2.13: an Arc III Sport's long-press list has three rows; None, the third, sends 4
        Screens.click(settings, R.id.rlTouchPadControl);
        TouchControlActivity touch = Screens.next(settings, TouchControlActivity.class);
        Screens.click(touch, R.id.rlActionLongPress);
        View pick = Screens.dialog(touch, TouchControlArcIIDialog.class);
        // rbTouch4 is GONE, so only rbTouch1 to rbTouch3 remain for this family.
        assertEquals(View.GONE, pick.findViewById(R.id.rbTouch4).getVisibility());
        Screens.tap(pick, R.id.rbTouch3);
        Screens.tap(pick, R.id.btOk);
        // Only the low nibble of the first byte is checked: picking rbTouch3 must put 4 there.
        assertEquals(4, Screens.last(d, 90)[0] & 0x0F);
        // Finishing the touch screen lets the next Screens.next find the function screen started
        // from settings.
        touch.finish();
        // C2.9–C2.12 on FunctionManegeActivity
        Screens.click(settings, R.id.tvFunctionManage);
        FunctionManegeActivity fm = Screens.next(settings, FunctionManegeActivity.class);
        Screens.click(fm, R.id.llAutoOff);
        View off = Screens.dialog(fm, AutoOffDialog.class);
        Screens.tap(off, R.id.R30Minute);
        Screens.tap(off, R.id.btOk);
        // Choosing 30 minutes writes a single byte 30 on 0x4D, and the row label shows the
        // matching string.
        assertArrayEquals(new byte[]{30}, Screens.last(d, 0x4D));
        assertEquals(fm.getString(R.string.S30Minutes), Screens.text(fm, R.id.tvAutoOffValue));
        // Cancel restores the last choice (30 min) and sends nothing
        d.clearReceived();
        Screens.click(fm, R.id.llAutoOff);
        off = Screens.dialog(fm, AutoOffDialog.class);
        // Reopening the dialog must preselect the last saved choice, 30 minutes.
        assertTrue(((RadioButton) off.findViewById(R.id.R30Minute)).isChecked());
        Screens.tap(off, R.id.R60Minute);
        Screens.tap(off, R.id.btCancel);
        // Picking 60 and then Cancel must leave the 0x4D log empty and the label at 30 minutes.
        assertTrue(d.received(0x4D).isEmpty());
        assertEquals(fm.getString(R.string.S30Minutes), Screens.text(fm, R.id.tvAutoOffValue));
        Screens.choose(fm, R.id.rlVoicePrompt, VoiceDialog.class, R.id.rbChinese);
        // Chinese voice prompt writes {1} on 0x5C.
        assertArrayEquals(new byte[]{1}, Screens.last(d, 0x5C));
        assertEquals(fm.getString(R.string.VoicePromptChinese), Screens.text(fm, R.id.tvVoicePromptValue));
        Screens.click(fm, R.id.llReset);
        Screens.tap(Screens.dialog(fm, FactoryResetDialog.class), R.id.btOk);
        // Confirming the reset dialog sends 0x5D.
        Screens.last(d, 0x5D);
        // one-bud guard: a bud reporting -1 → OnsideFunctionRefuse instead of the action
        d.battery(-1, 80, 60);
        // The function screen is closed and reopened so that its entry battery read (0x06 below)
        // sees the one-bud state.
        fm.finish();
        d.clearReceived();
        Screens.click(settings, R.id.tvFunctionManage);
        FunctionManegeActivity again = Screens.next(settings, FunctionManegeActivity.class);
        Screens.last(d, 0x06);
        // settle lets the battery reply reach the screen before the reset tap.
        Screens.settle();
        d.clearReceived();
        Screens.click(again, R.id.llReset);
        // With one bud absent, the reset row shows the refuse text and no reset command goes out.
        assertTrue(latestDialogText(), latestDialogText().contains(again.getString(R.string.OnsideFunctionRefuse)));
        assertTrue(d.received(0x5D).isEmpty());
    }

    // C2.13 (Arc II: V5 90, long press hidden), C2.16 (Arc II: both switches), C2.11 (Arc II dialog)
    @Test
    public void arcIITouchGesturesCallSwitchesAndAssistant() {
        // The Arc II Standard gets its own address, so no link singleton is shared with the Arc
        // III tests.
        FakeDevice d = FakeDevices.place(Family.ARC_II_STANDARD, "00:11:22:33:44:45");
        // Preloads the touch-gesture read (89) with four bytes 0x01, 0x23, 0x01, 0x23. The
        // press-twice row shows these as previous track further down.
        d.set(89, 0x01, 0x23, 0x01, 0x23);
        View v = connect(d, FragmentArcIIMg.class).getView();
        // Waits until the product page has sent its read on 20.
        FakeDevices.await(() -> !d.received(20).isEmpty());
        Screens.tap(v, R.id.ibRight);
        ProductSettingActivity settings = Screens.next(main, ProductSettingActivity.class);
        // The settings page must send 0x6B on entry for this family.
        Screens.last(d, 0x6B);
        // For Arc II the touch-pad and adaptive-voice rows are shown while temperature and case
        // rows are hidden.
        assertRows(settings, true, R.id.rlTouchPadControl, R.id.llAdapVoice);
        assertRows(settings, false, R.id.rlTempSet, R.id.rlCase);
        Screens.click(settings, R.id.switchAdapVoice);
        Screens.last(d, 0x66);
        Screens.click(settings, R.id.switchCallNC);
        // The second call switch sends 0x6C.
        Screens.last(d, 0x6C);
        // C2.16 Mistake: one bud absent → the cover answers with OnsideFunctionRefuse
        d.battery(80, -1, 60);
        assertTrue(FakeDevices.await(() -> settings.findViewById(R.id.preViewAdapVoice).getVisibility() == View.VISIBLE));
        Screens.click(settings, R.id.preViewAdapVoice);
        // Tapping the overlay, not the switch, must bring up the refuse text.
        assertTrue(latestDialogText(), latestDialogText().contains(settings.getString(R.string.OnsideFunctionRefuse)));
        d.battery(80, 80, 60);
        // With both buds back the overlay returns to GONE.
        assertTrue(FakeDevices.await(() -> settings.findViewById(R.id.preViewAdapVoice).getVisibility() == View.GONE));
        Screens.click(settings, R.id.rlTouchPadControl);
        TouchControlActivity touch = Screens.next(settings, TouchControlActivity.class);
        Screens.last(d, 89);
        // Arc II hides the long-press row, unlike the Arc JP touch screen checked later.
        assertEquals(View.GONE, touch.findViewById(R.id.rlActionLongPress).getVisibility());
        assertEquals(touch.getString(R.string.TouchPreviousTrack), Screens.text(touch, R.id.tvPressTwiceFunction));
        Screens.choose(touch, R.id.rlActionPressTwice, TouchControlArcIIDialog.class, R.id.rbTouch1);
        // Picking rbTouch1 for press-twice changes only the second byte, 0x23 to 0x13. The other
        // three go back as read. The fake's reply to 89 then holds the same bytes, so the write
        // was stored.
        assertArrayEquals(new byte[]{0x01, 0x13, 0x01, 0x23}, Screens.last(d, 90));
        assertEquals(touch.getString(R.string.TouchPlayPause), Screens.text(touch, R.id.tvPressTwiceFunction));
        assertArrayEquals(new byte[]{0x01, 0x13, 0x01, 0x23}, d.reply(89));
        // C2.11: Arc II → ArcIIVoiceAssistantDialog (default / Xiaowei / off) → V5 0x4F [index]
        Screens.click(settings, R.id.tvFunctionManage);
        FunctionManegeActivity fm = Screens.next(settings, FunctionManegeActivity.class);
        // Choosing Xiaowei in the Arc II assistant dialog writes {1} on 0x4F.
        Screens.choose(fm, R.id.llAssistant, ArcIIVoiceAssistantDialog.class, R.id.rbXWei);
        assertArrayEquals(new byte[]{1}, Screens.last(d, 0x4F));
    }

    // C2.6 (Enduro ANC: V1 6 / V1 8), C2.3 wheel V1 24, and the Enduro forms of C2.8 (V1 1), C2.9 (V1 0x22), C2.10 (V1 0x24 flipped)
    @Test
    public void enduroAncSwitchAmbientAndSettings() {
        FakeDevice d = FakeDevices.place(Family.ENDURO_ANC, "00:11:22:33:44:30");
        View v = connect(d, FragmentEnduroAnc.class).getView();
        // Waits for the page's read on 0x05, then settles and clears so only the switch taps below
        // are logged.
        FakeDevices.await(() -> !d.received(0x05).isEmpty());
        Screens.settle();
        d.clearReceived();
        // The first tap turns the mode switch off: "0" on 6, and the fake's anc becomes 0. The
        // second tap sends "1".
        Screens.click(v.findViewById(R.id.switchMode));
        assertEquals("0", ascii(Screens.last(d, 6)));
        assertTrue(FakeDevices.await(() -> d.anc() == 0));
        Screens.click(v.findViewById(R.id.switchMode));
        assertEquals("1", ascii(Screens.last(d, 6)));
        SeekBar level = v.findViewById(R.id.sbSoundMode);
        // Dragging the ambient level to 5 sends "5" as ASCII on 8 and sets the label to the
        // Ambient string plus " 5".
        drag(level, 5);
        Screens.settle();
        assertEquals("5", ascii(Screens.last(d, 8)));
        assertEquals(main.getString(R.string.Ambient) + " 5", ((TextView) v.findViewById(R.id.tvAmbSign)).getText().toString());
        // At level 0 "0" is sent and the ANC sign becomes visible.
        drag(level, 0);
        Screens.settle();
        assertEquals("0", ascii(Screens.last(d, 8)));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tvAncSign).getVisibility());
        // settings: rename V1 1 (31-byte cut), auto-off V1 0x22 (position), voice prompt V1 0x24 (flipped)
        Screens.tap(v, R.id.ibRight);
        ProductSettingActivity settings = Screens.next(main, ProductSettingActivity.class);
        // None of the four family-specific rows is shown for Enduro ANC.
        assertRows(settings, false, R.id.rlTouchPadControl, R.id.llAdapVoice, R.id.rlTempSet, R.id.rlCase);
        Screens.click(settings, R.id.rlDeviceName);
        View rename = Screens.dialog(settings, DeviceRenameDialog.class);
        ((TextView) rename.findViewById(R.id.etDeviceName)).setText("Enduro of the long morning runs!");
        Screens.tap(rename, R.id.btOk);
        // The 32-character input is cut to 31, dropping the trailing "!", and the fake stores the
        // cut name.
        assertEquals("Enduro of the long morning runs", ascii(Screens.last(d, 1)));
        assertTrue(FakeDevices.await(() -> d.name().equals("Enduro of the long morning runs")));
        Screens.click(settings, R.id.tvFunctionManage);
        FunctionManegeActivity fm = Screens.next(settings, FunctionManegeActivity.class);
        // The Enduro's function screen hides the factory-reset row.
        assertEquals(View.GONE, fm.findViewById(R.id.llReset).getVisibility());
        Screens.choose(fm, R.id.llAutoOff, AutoOffDialog.class, R.id.R15Minute);
        // 15 minutes is sent as "2", a position in the dialog rather than the minute count.
        assertEquals("2", ascii(Screens.last(d, 0x22)));
        Screens.choose(fm, R.id.rlVoicePrompt, VoiceDialog.class, R.id.rbChinese);
        // Chinese is sent as "0" on 0x24, the opposite of the {1} the V5 families send.
        assertEquals("0", ascii(Screens.last(d, 0x24)));
    }

    private static String ascii(byte[] b) {
        // Payloads of the text-based commands (the V1 and VBL forms) are compared as US-ASCII
        // strings.
        return new String(b, StandardCharsets.US_ASCII);
    }

    // C2.14 (VBL 25), and the VBL forms of C2.8 (VBL 1, 19-byte cut), C2.10 (VBL 0x1D), C2.11 (VBL 0x31), C2.12 (VBL 0x34, ET fw >= 7.2.4)
    @Test
    public void et10TouchPadAndSettings() {
        FakeDevice d = FakeDevices.place(Family.ET10, "00:11:22:33:44:33");
        View v = connect(d, FragmentET10.class).getView();
        // Waits for the product page's read on 16, then settles before opening settings.
        FakeDevices.await(() -> !d.received(16).isEmpty());
        Screens.settle();
        Screens.tap(v, R.id.ibRight);
        ProductSettingActivity settings = Screens.next(main, ProductSettingActivity.class);
        // Waits for the settings page's read on 0x1E before checking its rows.
        FakeDevices.await(() -> !d.received(0x1E).isEmpty());
        assertRows(settings, true, R.id.rlTouchPadControl);
        assertRows(settings, false, R.id.llAdapVoice, R.id.rlTempSet, R.id.rlCase);
        Screens.click(settings, R.id.rlDeviceName);
        View rename = Screens.dialog(settings, DeviceRenameDialog.class);
        ((TextView) rename.findViewById(R.id.etDeviceName)).setText("ET10 of the morning runs");
        Screens.tap(rename, R.id.btOk);
        // The 24-character input is cut to its first 19 characters, "ET10 of the morning".
        assertEquals("ET10 of the morning", ascii(Screens.last(d, 1)));
        Screens.click(settings, R.id.rlTouchPadControl);
        TouchPadControlActivity pad = Screens.next(settings, TouchPadControlActivity.class);
        // The touch-pad screen reads 24 on entry, and track control starts out selected.
        Screens.last(d, 24);
        assertTrue(pad.findViewById(R.id.imgTrackControl).isSelected());
        Screens.click(pad, R.id.rlANCControl);
        // Choosing ANC control writes {1, 0} on 25, and the fake's reply to 24 then equals it.
        assertArrayEquals(new byte[]{1, 0}, Screens.last(d, 25));
        assertArrayEquals(new byte[]{1, 0}, d.reply(24));
        // After switching to the right-side tab, choosing track control must send nothing on 25,
        // as the cleared log shows.
        Screens.click(pad, R.id.tvAllySelectRight);
        d.clearReceived();
        Screens.click(pad, R.id.rlTrackControl);
        assertTrue(d.received(25).isEmpty());
        Screens.click(settings, R.id.tvFunctionManage);
        FunctionManegeActivity fm = Screens.next(settings, FunctionManegeActivity.class);
        // Auto-off is hidden for ET10, while voice prompt, assistant and reset are offered.
        assertEquals(View.GONE, fm.findViewById(R.id.llAutoOff).getVisibility());
        Screens.choose(fm, R.id.rlVoicePrompt, VoiceDialog.class, R.id.rbChinese);
        assertArrayEquals(new byte[]{1}, Screens.last(d, 0x1D));
        Screens.choose(fm, R.id.llAssistant, VoiceAssistantDialog.class, R.id.rbOff);
        // Turning the assistant off writes {1} on 0x31.
        assertArrayEquals(new byte[]{1}, Screens.last(d, 0x31));
        assertEquals(View.VISIBLE, fm.findViewById(R.id.llReset).getVisibility());
        Screens.click(fm, R.id.llReset);
        Screens.tap(Screens.dialog(fm, FactoryResetDialog.class), R.id.btOk);
        // The reset command for this ET10 is 0x34.
        Screens.last(d, 0x34);
    }

    // C2.8 Roam 25-byte limit, C2.14 Mistake: Roam NC 2M below 1.2.2 → low-version dialog instead of the touch-pad screen; C2.15 link loss
    @Test
    public void roamTouchPadLowVersion() {
        // Firmware 1.2.1 is below the touch-pad minimum for Roam NC 2M.
        FakeDevice d = FakeDevices.place(Family.ROAM_NC_2M, "00:11:22:33:44:35").version("1.2.1");
        View v = connect(d, FragmentRoamNC.class).getView();
        FakeDevices.await(() -> !d.received(16).isEmpty());
        Screens.settle();
        Screens.tap(v, R.id.ibRight);
        ProductSettingActivity settings = Screens.next(main, ProductSettingActivity.class);
        // Waits for the settings read on 0x1E and settles so the version is known before the
        // touch-pad tap.
        FakeDevices.await(() -> !d.received(0x1E).isEmpty());
        Screens.settle();
        // C2.8: Roam names are cut to 25 bytes (VBL 1)
        Screens.click(settings, R.id.rlDeviceName);
        View rename = Screens.dialog(settings, DeviceRenameDialog.class);
        ((TextView) rename.findViewById(R.id.etDeviceName)).setText("Roam NC 2M for the morning runs");
        Screens.tap(rename, R.id.btOk);
        // The 31-character input is cut to 25 characters, "Roam NC 2M for the mornin". The title
        // shows the same cut.
        assertEquals("Roam NC 2M for the mornin", ascii(Screens.last(d, 1)));
        assertEquals("Roam NC 2M for the mornin", Screens.text(settings, R.id.tvDeviceName));
        Screens.click(settings, R.id.rlTouchPadControl);
        // The low-version dialog appears and no activity is started, so the touch-pad screen never
        // opens.
        assertTrue(latestDialogText(), latestDialogText().contains(settings.getString(R.string.LowVersionUpgradeInfo)));
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
        // C2.15: a lost link takes the settings page back to MainActivity
        d.drop();
        assertTrue(FakeDevices.await(settings::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    // C2.5 (EqsActivity by Intent with int mode, on an ET10 link): mode 0 read → 54 [1,0…]; a preset → VBL 54 [mode + 1, bands]; custom → 0x3F + NewCustomEqActivity
    @Test
    public void oldEqScreenByIntent() {
        // The fake starts in EQ mode 0 and answers 53 with a leading 0 followed by bands 1 to 5.
        FakeDevice d = FakeDevices.place(Family.ET10, "00:11:22:33:44:33").eq(0);
        d.set(53, 0, 1, 2, 3, 4, 5);
        connect(d, FragmentET10.class);
        // Clearing after connect leaves only EqsActivity's writes in the log.
        d.clearReceived();
        // The screen is started directly by Intent with int extra mode 2; main is only the
        // Intent's context.
        EqsActivity eqs = Screens.start(EqsActivity.class, new Intent(main, EqsActivity.class).putExtra("mode", 2));
        // On entry a 54 write {1,0,0,0,0,0} goes out before any tap.
        assertArrayEquals(new byte[]{1, 0, 0, 0, 0, 0}, Screens.last(d, 54));
        ViewGroup presets = eqs.findViewById(R.id.eqPreSetView);
        // Child 2 writes mode + 1 = 3 first, then the bands 1 to 5 from the 53 reply, and the
        // fake's eq becomes 3.
        Screens.click(presets.getChildAt(2));
        assertArrayEquals(new byte[]{3, 1, 2, 3, 4, 5}, Screens.last(d, 54));
        assertTrue(FakeDevices.await(() -> d.eq() == 3));
        // Child 5, the custom preset, writes 0x3F with the same bands and starts
        // NewCustomEqActivity with mode 6.
        Screens.click(presets.getChildAt(5));
        assertArrayEquals(new byte[]{0x3F, 1, 2, 3, 4, 5}, Screens.last(d, 54));
        assertEquals(6, shadowOf(eqs).getNextStartedActivity().getIntExtra("mode", 0));
    }

    // C2.7 (Alpha: VF 6 [1 ambient / 0 off / 2 NC], Smart NC switch VF 22)
    @Test
    public void alphaModesAndSmartNc() {
        FakeDevice d = FakeDevices.place(Family.ALPHA, "00:11:22:33:44:40");
        View v = connect(d, FragmentAlpha.class).getView();
        // Waits for the page's read on 5 and settles so the taps below hit a populated page.
        FakeDevices.await(() -> !d.received(5).isEmpty());
        Screens.settle();
        Screens.tap(v, R.id.tvAMBControl);
        // Ambient sends {1} on 6, sets the fake's anc to 1 and shows the ambient control row.
        assertArrayEquals(new byte[]{1}, Screens.last(d, 6));
        assertTrue(FakeDevices.await(() -> d.anc() == 1));
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlAMBControl).getVisibility());
        Screens.tap(v, R.id.tvSmartNC);
        // Smart NC sends {2}, shows its own row and hides the ambient row.
        assertArrayEquals(new byte[]{2}, Screens.last(d, 6));
        assertTrue(FakeDevices.await(() -> d.anc() == 2));
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlSmartNC).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.rlAMBControl).getVisibility());
        Screens.tap(v, R.id.switchSmartNC);
        // The Smart NC switch is a separate command, {1} on 22.
        assertArrayEquals(new byte[]{1}, Screens.last(d, 22));
        Screens.tap(v, R.id.tvOff);
        // Off sends {0} on 6.
        assertArrayEquals(new byte[]{0}, Screens.last(d, 6));
        assertTrue(FakeDevices.await(() -> d.anc() == 0));
    }

    // C2.3 Mistake (smart-sport mode locks the EQ → ESConflictInfo) and C2.1 one-bud branch on the Arc III page
    @Test
    public void arcIIIEqLockAndOneBud() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_SPORT, ARC3);
        View v = connect(d, FragmentArcIIISport.class).getView();
        // Waits both for the read on 99 and for battery text, so the smart-sport state and battery
        // are in place before the taps.
        FakeDevices.await(() -> !d.received(99).isEmpty() && ((TextView) v.findViewById(R.id.tvBatteryL)).getText().length() > 0);
        Screens.settle();
        Screens.tap(v, R.id.rlSmartSport);
        // Turning on smart sport sends 100. The payload is not inspected.
        Screens.last(d, 100);
        Screens.tap(v, R.id.rlEq);
        // With smart sport on, the EQ row shows ESConflictInfo formatted with the Equalizer name,
        // and nothing is started from main.
        assertTrue(latestDialogText(), latestDialogText().contains(String.format(main.getString(R.string.ESConflictInfo), main.getString(R.string.Equalizer))));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // the left bud leaves: its side is dimmed, overlays cover the two-bud features, the action is refused
        d.battery(-1, 80, 60);
        // The left label empties once its bud reports -1. The left block is dimmed to alpha 0.3,
        // and the smart-sport overlay becomes visible.
        assertTrue(FakeDevices.await(() -> ((TextView) v.findViewById(R.id.tvBatteryL)).getText().length() == 0));
        assertEquals(0.3f, v.findViewById(R.id.llBatteryLeft).getAlpha(), 0.01f);
        assertEquals(View.VISIBLE, v.findViewById(R.id.preViewSmartSport).getVisibility());
        d.clearReceived();
        // Smart voice is refused with the one-bud text, and no 49 command goes out.
        Screens.tap(v, R.id.rlSmartVoice);
        assertTrue(latestDialogText(), latestDialogText().contains(main.getString(R.string.OnsideFunctionRefuse)));
        assertTrue(d.received(49).isEmpty());
    }

    // C2.9 on a legacy settings screen (RoamSettingActivity by Intent, legacy extras): VBL 0x1B [1], then 0x17 [15] for "15 min";
    // reopened, the screen shows the buds' 15 min: Cancel keeps it, so a later OK sends 15 again
    @Test
    public void roamLegacyAutoOff() {
        // After the 15-minute pick, the fake's reply to 0x16 must be 15, so the value was stored.
        FakeDevice d = legacyAutoOff15(Family.ROAM_NC, "00:11:22:33:44:32", FragmentRoamNC.class, RoamSettingActivity.class);
        assertEquals(15, d.reply(0x16)[0]);
        // A second instance of the legacy screen is opened on the same link to see what it shows
        // on entry.
        FragmentActivity again = legacySettings(RoamSettingActivity.class, d);
        d.clearReceived();
        Screens.click(again, R.id.llAutoOff);
        View off = Screens.dialog(again, AutoOffDialog.class);
        // Picking 30 and then Cancel must not change the kept choice.
        Screens.tap(off, R.id.R30Minute);
        Screens.tap(off, R.id.btCancel);
        Screens.click(again, R.id.llAutoOff);
        // OK with no new pick sends 0x1B {1} and then 0x17 {15}, the kept 15 minutes.
        Screens.tap(Screens.dialog(again, AutoOffDialog.class), R.id.btOk);
        assertArrayEquals(new byte[]{1}, Screens.last(d, 0x1B));
        assertArrayEquals(new byte[]{15}, Screens.last(d, 0x17));
    }

    // C2.9 on AllySettingJpActivity by Intent (legacy extras): VBL 0x1B [1], then 0x17 [15] for "15 min"
    @Test
    public void allyJpLegacyAutoOff() {
        // Only the shared 15-minute flow is run for this family; the returned device is not used.
        legacyAutoOff15(Family.ALLY_PLUS_II_JP, "00:11:22:33:44:39", FragmentAllyPlusIIJp.class, AllySettingJpActivity.class);
    }

    /** Links the family, opens its legacy settings screen by Intent and picks "15 min": 0x1B [1], then 0x17 [15]. */
    private FakeDevice legacyAutoOff15(Family family, String address, Class<? extends Fragment> page,
                                       Class<? extends FragmentActivity> screen) {
        // Places the family's fake, links it, opens the given legacy screen and clears the log, so
        // the last calls below see only the auto-off writes.
        FakeDevice d = FakeDevices.place(family, address);
        connect(d, page);
        FragmentActivity legacy = legacySettings(screen, d);
        d.clearReceived();
        Screens.choose(legacy, R.id.llAutoOff, AutoOffDialog.class, R.id.R15Minute);
        assertArrayEquals(new byte[]{1}, Screens.last(d, 0x1B));
        assertArrayEquals(new byte[]{15}, Screens.last(d, 0x17));
        // Returns the fake so a caller can check stored state or reopen the screen, as
        // roamLegacyAutoOff does.
        return d;
    }

    private FragmentActivity legacySettings(Class<? extends FragmentActivity> screen, FakeDevice d) {
        // Fills every extra the legacy settings screens take. Both version extras carry the
        // device's own version, and the remaining extras carry empty strings.
        return Screens.start(screen, new Intent(main, screen)
                .putExtra("nowVersion", d.version()).putExtra("onlineVersion", d.version()).putExtra("downUrl", "")
                .putExtra("modelName", "").putExtra("content", "").putExtra("contentEn", "").putExtra("contentJp", ""));
    }

    // C2.11 Mistake: Ally Plus II below 2.5.5 → low-version dialog instead of the assistant (AllySettingActivity by Intent)
    @Test
    public void allyAssistantLowVersion() {
        // Firmware 2.5.4 is below the assistant's minimum for Ally Plus II.
        FakeDevice d = FakeDevices.place(Family.ALLY_PLUS_II, "00:11:22:33:44:31").version("2.5.4");
        connect(d, FragmentAllyPlusII.class);
        // Same extras as legacySettings, with the version extras fixed to the low 2.5.4.
        AllySettingActivity legacy = Screens.start(AllySettingActivity.class, new Intent(main, AllySettingActivity.class)
                .putExtra("nowVersion", "2.5.4").putExtra("onlineVersion", "2.5.4").putExtra("downUrl", "")
                .putExtra("modelName", "").putExtra("content", "").putExtra("contentEn", "").putExtra("contentJp", ""));
        // The entry read on 30 must have gone out; settle and clear isolate the assistant tap.
        Screens.last(d, 30);
        Screens.settle();
        d.clearReceived();
        Screens.click(legacy, R.id.llAssistant);
        assertTrue(latestDialogText(), latestDialogText().contains(legacy.getString(R.string.LowVersionUpgradeInfo)));
        // The low-version dialog shows, and no assistant command (0x31) is sent.
        assertTrue(d.received(0x31).isEmpty());
    }

    private static int[] bands(Activity a) {
        // Reads the dB values from the screen's custom equalizer view, for comparison with the
        // bands the fake holds.
        return ((EqualizerCustomView) a.findViewById(R.id.mCustomView)).getDecibelArray();
    }

    // The Arc forms of C2.15 (version V5 2), C2.8 (V5 0x0E, cut to 16 bytes below fw 3.0.9), C2.13 Mistake (below 3.1.2 →
    // low-version dialog), C2.9 (V5 0x12), C2.10 (V5 0x1A), C2.12 (V5 0x1C); the one-bud guard (an Arc bud at 0) on rename
    @Test
    public void arcSettingsOnOldFirmware() {
        // The Arc fake is given the name "Arc" and firmware 3.0.8, which is below both the rename
        // and touch-pad thresholds.
        FakeDevice d = FakeDevices.place(Family.ARC, "00:11:22:33:44:41").name("Arc").version("3.0.8");
        View v = connect(d, FragmentArc.class).getView();
        // Waits for the product page's read on 32 before opening settings.
        FakeDevices.await(() -> !d.received(32).isEmpty());
        Screens.settle();
        Screens.tap(v, R.id.ibRight);
        ProductSettingActivity settings = Screens.next(main, ProductSettingActivity.class);
        // Settings reads the version with 2, then shows 3.0.8 in the firmware row and "Arc" as the
        // name.
        Screens.last(d, 2);
        assertTrue(FakeDevices.await(() -> Screens.text(settings, R.id.tvFirmware).equals("3.0.8")));
        assertEquals("Arc", Screens.text(settings, R.id.tvDeviceName));
        Screens.click(settings, R.id.rlDeviceName);
        View rename = Screens.dialog(settings, DeviceRenameDialog.class);
        ((TextView) rename.findViewById(R.id.etDeviceName)).setText("My Arc for the morning runs");
        Screens.tap(rename, R.id.btOk);
        // Below the rename threshold the device gets only 16 characters, "My Arc for the m", and
        // stores that cut.
        assertEquals("My Arc for the m", ascii(Screens.last(d, 0x0E)));
        assertTrue(FakeDevices.await(() -> d.name().equals("My Arc for the m")));
        // The settings title still shows the 26-character form, so this family's title and stored
        // name differ here.
        assertEquals("My Arc for the morning run", Screens.text(settings, R.id.tvDeviceName));
        Screens.click(settings, R.id.rlTouchPadControl);
        // The low-version dialog shows; no activity starts and no touch read (30) is sent.
        assertTrue(latestDialogText(), latestDialogText().contains(settings.getString(R.string.LowVersionUpgradeInfo)));
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(d.received(30).isEmpty());
        // one-bud guard: an Arc reports an absent bud as 0 → OnsideFunctionRefuse instead of the rename dialog
        d.battery(0, 80, 0);
        Screens.settle();
        d.clearReceived();
        Screens.click(settings, R.id.rlDeviceName);
        assertTrue(latestDialogText(), latestDialogText().contains(settings.getString(R.string.OnsideFunctionRefuse)));
        // Rename is refused with the one-bud text and no 0x0E goes out.
        assertTrue(d.received(0x0E).isEmpty());
        // Both buds back, so the function screen below opens normally.
        d.battery(80, 80, 0);
        Screens.settle();
        Screens.click(settings, R.id.tvFunctionManage);
        FunctionManegeActivity fm = Screens.next(settings, FunctionManegeActivity.class);
        // The function screen reads auto-off with 0x11 and voice prompt with 0x19 on entry.
        Screens.last(d, 0x11);
        Screens.last(d, 0x19);
        Screens.settle();
        Screens.choose(fm, R.id.llAutoOff, AutoOffDialog.class, R.id.R5Minute);
        // Five minutes writes {5} on 0x12, the label updates and the fake's reply to 0x11 becomes
        // 5.
        assertArrayEquals(new byte[]{5}, Screens.last(d, 0x12));
        assertEquals(fm.getString(R.string.S5Minutes), Screens.text(fm, R.id.tvAutoOffValue));
        assertArrayEquals(new byte[]{5}, d.reply(0x11));
        Screens.choose(fm, R.id.rlVoicePrompt, VoiceDialog.class, R.id.rbChinese);
        // Chinese writes {1} on 0x1A.
        assertArrayEquals(new byte[]{1}, Screens.last(d, 0x1A));
        assertEquals(fm.getString(R.string.VoicePromptChinese), Screens.text(fm, R.id.tvVoicePromptValue));
        Screens.click(fm, R.id.llReset);
        Screens.tap(Screens.dialog(fm, FactoryResetDialog.class), R.id.btOk);
        // The reset command for this family is 0x1C.
        Screens.last(d, 0x1C);
    }

    // The Arc's voice prompt read (V5 0x19) answered with no data shows Chinese and is logged as read
    @Test
    public void arcVoicePromptReadWithNoData() throws IOException {
        // set with no values makes the fake answer the voice-prompt read 0x19 with an empty
        // payload.
        FakeDevice d = FakeDevices.place(Family.ARC, "00:11:22:33:44:41").set(0x19);
        View v = connect(d, FragmentArc.class).getView();
        FakeDevices.await(() -> !d.received(32).isEmpty());
        Screens.settle();
        Screens.tap(v, R.id.ibRight);
        ProductSettingActivity settings = Screens.next(main, ProductSettingActivity.class);
        Screens.click(settings, R.id.tvFunctionManage);
        FunctionManegeActivity fm = Screens.next(settings, FunctionManegeActivity.class);
        // Waits until that read has gone out, then settles so the empty reply reaches the screen.
        Screens.last(d, 0x19);
        Screens.settle();
        // The empty answer still leaves the row at the Chinese text.
        assertEquals(fm.getString(R.string.VoicePromptChinese), Screens.text(fm, R.id.tvVoicePromptValue));
        // Picks log file 2 when MyApplication.pageInfoWriteFile is 2 and file 1 otherwise.
        File log = new File(fm.getFilesDir(), "DeviceControl/device_control_file" + (MyApplication.pageInfoWriteFile == 2 ? 2 : 1) + ".txt");
        // The chosen log must mention the read by the name READ_EARBUD_VOICE.
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("READ_EARBUD_VOICE"));
    }

    // The Arc JP forms of C2.1 (V5 1 battery, V5 20 time on a tap), C2.13 (V5 30 read, all 8 slots V5 29, long press shown),
    // and C2.5 EqualizerActivity by Intent (int mode, as ArcMainJpActivity starts it): V5 3 read, bands V5 4
    @Test
    public void arcJpBatteryTouchAndEqualizer() {
        // Right bud absent (-1). The fake answers time read 20 with 5 and 30 for the left bud,
        // touch read 30 with four bytes, and EQ read 3 with bands 1 to 5.
        FakeDevice d = FakeDevices.place(Family.ARC_JP, "00:11:22:33:44:43").battery(70, -1, 0);
        d.set(20, 5, 30, -1, 0);
        d.set(30, 0x01, 0x23, 0x01, 0x23);
        d.set(3, 1, 2, 3, 4, 5);
        View v = connect(d, FragmentArc.class).getView();
        // The left label shows 70%. The right label is empty and its block is dimmed to 0.3.
        assertTrue(FakeDevices.await(() -> ((TextView) v.findViewById(R.id.tvBatteryL)).getText().toString().equals("70%")));
        Screens.last(d, 20);
        Screens.settle();
        assertEquals("", ((TextView) v.findViewById(R.id.tvBatteryR)).getText().toString());
        assertEquals(0.3f, v.findViewById(R.id.llBatteryRight).getAlpha(), 0.01f);
        Screens.tap(v, R.id.llBattery);
        // Tapping the battery row shows the left time as "5h30m", built from the 5 and 30 of the
        // 20 reply, while the right label stays empty. A second tap restores 70%.
        assertEquals("5h30m", ((TextView) v.findViewById(R.id.tvBatteryL)).getText().toString());
        assertEquals("", ((TextView) v.findViewById(R.id.tvBatteryR)).getText().toString());
        Screens.tap(v, R.id.llBattery);
        assertEquals("70%", ((TextView) v.findViewById(R.id.tvBatteryL)).getText().toString());
        // C2.13
        d.battery(70, 60, 0);
        Screens.settle();
        Screens.tap(v, R.id.ibRight);
        ProductSettingActivity settings = Screens.next(main, ProductSettingActivity.class);
        // Waits for the firmware text the fake reports for this family, since the test sets none.
        assertTrue(FakeDevices.await(() -> Screens.text(settings, R.id.tvFirmware).equals("6.1.3")));
        Screens.settle();
        Screens.click(settings, R.id.rlTouchPadControl);
        TouchControlActivity touch = Screens.next(settings, TouchControlActivity.class);
        Screens.last(d, 30);
        Screens.settle();
        // Unlike Arc II, the long-press row is visible here.
        assertEquals(View.VISIBLE, touch.findViewById(R.id.rlActionLongPress).getVisibility());
        assertEquals(touch.getString(R.string.TouchPreviousTrack), Screens.text(touch, R.id.tvPressTwiceFunction));
        Screens.choose(touch, R.id.rlActionPressTwice, TouchControlArcIIDialog.class, R.id.rbTouch1);
        // Same press-twice change as on Arc II, 0x23 to 0x13 in the second byte, but written on
        // 29, and the reply to 30 then matches.
        assertArrayEquals(new byte[]{0x01, 0x13, 0x01, 0x23}, Screens.last(d, 29));
        assertEquals(touch.getString(R.string.TouchPlayPause), Screens.text(touch, R.id.tvPressTwiceFunction));
        assertArrayEquals(new byte[]{0x01, 0x13, 0x01, 0x23}, d.reply(30));
        touch.finish();
        // Both screens are finished before EqualizerActivity is started by Intent.
        settings.finish();
        // C2.5: the old custom-EQ screen shows the device's bands; reset sends zeros (V5 4)
        EqualizerActivity eq = Screens.start(EqualizerActivity.class, new Intent(main, EqualizerActivity.class).putExtra("mode", 5));
        Screens.last(d, 3);
        // The bands arrive asynchronously, so the test waits for the last one before comparing all
        // five with {1,2,3,4,5}.
        assertTrue(FakeDevices.await(() -> bands(eq)[4] == 5));
        assertArrayEquals(new int[]{1, 2, 3, 4, 5}, bands(eq));
        Screens.click(eq, R.id.mReset);
        // Reset writes five zeros on 4, and the test waits until the fake's reply to 3 is zeros
        // too.
        assertArrayEquals(new byte[5], Screens.last(d, 4));
        assertTrue(FakeDevices.await(() -> Arrays.equals(new byte[5], d.reply(3))));
    }

    // C2.5: the VBL forms of the old EQ screens started by Intent as RoamMainM2Activity (fw < 2.0.3: EqualizerActivity, int mode)
    // and EqsActivity (custom preset: NewCustomEqActivity, mode 6) start them: VBL 7/8, VBL 53/54 [0x3F, bands]; link loss → DeviceConnectActivity
    @Test
    public void roamOldEqScreensByIntent() {
        // Firmware 2.0.2 is the version used here for the old Roam EQ screens.
        FakeDevice d = FakeDevices.place(Family.ROAM_NC_2M, "00:11:22:33:44:35").version("2.0.2");
        // 0xFE is -2 as a signed byte, so the bands should read {-2,0,2,0,6}.
        d.set(7, 0xFE, 0, 2, 0, 6);
        connect(d, FragmentRoamNC.class);
        EqualizerActivity eq = Screens.start(EqualizerActivity.class, new Intent(main, EqualizerActivity.class).putExtra("mode", 1));
        Screens.last(d, 7);
        assertTrue(FakeDevices.await(() -> bands(eq)[4] == 6));
        assertArrayEquals(new int[]{-2, 0, 2, 0, 6}, bands(eq));
        Screens.click(eq, R.id.mReset);
        // Reset writes five zeros on 8.
        assertArrayEquals(new byte[5], Screens.last(d, 8));
        eq.finish();
        // The 53 reply now starts with 0x3F followed by bands 1 to 5.
        d.set(53, 0x3F, 1, 2, 3, 4, 5);
        NewCustomEqActivity custom = Screens.start(NewCustomEqActivity.class, new Intent(main, NewCustomEqActivity.class).putExtra("mode", 6));
        Screens.last(d, 53);
        assertTrue(FakeDevices.await(() -> bands(custom)[4] == 5));
        // The custom screen shows only the five bands; the leading 0x3F is not one of them.
        assertArrayEquals(new int[]{1, 2, 3, 4, 5}, bands(custom));
        d.clearReceived();
        Screens.click(custom, R.id.mReset);
        // Reset sends 0x3F followed by five zeros on 54 and clears the view's bands to zeros.
        assertArrayEquals(new byte[]{0x3F, 0, 0, 0, 0, 0}, Screens.last(d, 54));
        assertArrayEquals(new int[5], bands(custom));
        // Dropping the link finishes the custom screen, and DeviceConnectActivity is started from
        // it.
        d.drop();
        assertTrue(FakeDevices.await(custom::isFinishing));
        assertEquals(DeviceConnectActivity.class.getName(), shadowOf(custom).getNextStartedActivity().getComponent().getClassName());
    }

    // C2.5: EqualizerActivity with int type 2, as EqsActivity starts it for the Enduro's second custom preset: V1 0x27 read, 0x26 write
    @Test
    public void enduroEqualizerType2ByIntent() {
        FakeDevice d = FakeDevices.place(Family.ENDURO_ANC, "00:11:22:33:44:30");
        // The reply is ASCII text: a signed digit per band, so "+1-2+3+0-4" reads as
        // {1,-2,3,0,-4}.
        d.set(0x27, "+1-2+3+0-4".chars().toArray());
        connect(d, FragmentEnduroAnc.class);
        // Started with int extra type 2 rather than mode.
        EqualizerActivity eq = Screens.start(EqualizerActivity.class, new Intent(main, EqualizerActivity.class).putExtra("type", 2));
        // The screen must read with 0x27 and wait for the last band, -4, before all five are
        // compared.
        Screens.last(d, 0x27);
        assertTrue(FakeDevices.await(() -> bands(eq)[4] == -4));
        assertArrayEquals(new int[]{1, -2, 3, 0, -4}, bands(eq));
        d.clearReceived();
        Screens.click(eq, R.id.mReset);
        // Reset writes "+0+0+0+0+0" on 0x26, and nothing is sent on 0x12.
        assertEquals("+0+0+0+0+0", ascii(Screens.last(d, 0x26)));
        assertTrue(d.received(0x12).isEmpty());
    }
}
