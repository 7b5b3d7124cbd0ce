/*
 * Drives app screens under Robolectric against fake BLE devices and a fake backend to check the
 * Sense page and its history, the Ally Plus III screen, the Arc III case screens and ring binding.
 * Each test places fakes, opens a screen through MainActivity or Screens.start, acts on its views
 * and advances time with settle. It then checks what the fakes received, view text, colour and
 * visibility, toasts, dialogs and server records. BackendServer, FakeDevices, Constants and
 * V5BLManager hold static state shared between tests, so setUp resets the fakes and tearDown drops
 * the headset link. The ring helpers need a fixed order: connectArcIII sets Constants.blAddress,
 * which boundRing then writes into the server record.
 */
package com.garvolin.connect.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.Sense.SenseHeartTemActivity;
import com.garvolin.connect.bean.SencePushHeart;
import com.garvolin.connect.dailog.DateSelectDialog;
import com.garvolin.connect.activity.apiii.AllyPlusIIIMainActivity;
import com.garvolin.connect.activity.arciii.ArcIIICaseSettingActivity;
import com.garvolin.connect.activity.arciii.AutoScreenActivity;
import com.garvolin.connect.activity.arciii.FirmwareArcIIIRingActivity;
import com.garvolin.connect.activity.arciii.FunctionManagerCaseViewActivity;
import com.garvolin.connect.activity.arciii.RingConnectActivity;
import com.garvolin.connect.activity.arciii.RingInfoActivity;
import com.garvolin.connect.fragment.FragmentArcIIISport;
import com.garvolin.connect.fragment.FragmentArcIIIYoung;
import com.garvolin.connect.fragment.FragmentSense;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.device.Family;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.host.gatt.FakeGattDevice;
import com.garvolin.host.gatt.AllyPlusIIIProfile;
import com.garvolin.host.gatt.CaseProfile;
import com.garvolin.host.gatt.FakeGattDevices;
import com.garvolin.host.server.BackendServer;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.JsonCacheUtil;
import com.google.gson.JsonObject;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ble.BleUUID;
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.V5BLManager;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** C4: the BLE families (Sense, Ally Plus III), the Arc III case and the ring. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
public class SenseCaseRingJobsTest {
    // The MainActivity that connect started; later code uses it as the Intent context and for
    // resource lookups, so it stays null in tests that never call connect.
    private MainActivity main;

    @Before
    public void setUp() {
        // Both fakes keep static state, so they are reset before every test; the ring tests rely
        // on the backend store starting empty when they look records up by serial.
        BackendServer.reset();
        FakeDevices.reset();
        SettingsUtil.save("isAgreement", true);
        SettingsUtil.save("jump", true);
    }

    /** Closes the headset link so that the next test's product is not matched to it. */
    @After
    public void tearDown() {
        // The disconnect is asked for only while the headset manager reports a link, and the test
        // then waits until it reports none, so the next test cannot start while the old link is
        // still up.
        if (V5BLManager.getInstance().isConnected()) {
            V5BLManager.getInstance().disconnect(RuntimeEnvironment.getApplication());
        }
        FakeDevices.await(() -> !V5BLManager.getInstance().isConnected());
        // Constants.blAddress is static and survives between tests, so the fake Bluetooth layer is
        // told that address is no longer connected; the null check skips this when no address was
        // set.
        if (Constants.blAddress != null) {
            FakeBluetooth.setConnected(Constants.blAddress, false);
        }
        // Lets the work the disconnect queued run before the next test starts.
        Screens.settle();
    }

    /** The user picks the product on the device list; MainActivity connects and shows the product page. */
    private <T extends Fragment> T connect(String productId, Class<T> page) {
        // Starts a fresh MainActivity on every call and keeps it in main; Screens.page then picks
        // productId, e.g. "44" with FragmentSense, and returns the product page as the given
        // fragment type.
        main = Screens.start(MainActivity.class);
        T f = Screens.page(main, productId, page);
        Screens.settle(); // the first replies come in
        return f;
    }

    private static void settle(int seconds) {
        // Calls Screens.settle once per count; the callers treat each call as one second, so
        // settle(4) spans four one-second heart redraws and at least one three-second temperature
        // redraw.
        for (int i = 0; i < seconds; i++) {
            Screens.settle();
        }
    }

    /** An Arc III Sport connected through MainActivity, as the case and ring screens need. */
    private FakeDevice connectArcIII(String address) { // each test its own headset address
        // The fake headset is placed before MainActivity starts, so it is already there when
        // product "4B" is picked.
        FakeDevice arc = FakeDevices.place(Family.ARC_III_SPORT, address);
        connect("4B", FragmentArcIIISport.class);
        settle(2);
        // Fails early if the headset's address did not reach Constants.blAddress, which the case
        // and ring screens and boundRing read.
        assertEquals(address, Constants.blAddress);
        return arc;
    }

    private static String dialogText() {
        // Joins the texts of the latest dialog's window, so it sees only the last dialog shown,
        // whichever screen opened it.
        return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    // C4.1
    @Test
    public void senseLiveHeartRateAndTemperature() {
        FakeGattDevice d = FakeGattDevices.place(FakeGattDevices.Kind.SENSE, "AA:BB:CC:DD:EE:01", "Garvolin SENSE");
        // The page is expected to turn these 3900 mV into the 70% read from the battery label
        // below.
        d.sense().setBatteryMillivolts(3900);
        FragmentSense page = connect("44", FragmentSense.class);
        View v = page.getView();
        assertEquals("70%", ((TextView) v.findViewById(R.id.tvBattery)).getText().toString());
        // The page must have switched on heart-rate notifications before anything is pushed, and
        // both pushes below must return true.
        assertTrue(d.notificationsOn(BleUUID.HEARTRATE));
        assertTrue(d.pushHeartRate(120));
        assertTrue(d.pushTemperature(37.5));
        settle(4); // the page redraws heart rate each second, temperature every 3 s
        TextView heart = v.findViewById(R.id.tvHeartValue), tem = v.findViewById(R.id.tvTemValue);
        assertTrue(heart.getText().toString(), heart.getText().toString().startsWith("120"));
        assertEquals(ContextCompat.getColor(main, R.color.color_FF0000), heart.getCurrentTextColor());
        assertTrue(tem.getText().toString(), tem.getText().toString().startsWith("37.5"));
        assertEquals(ContextCompat.getColor(main, R.color.color_FF0000), tem.getCurrentTextColor());
        // Each reading is also cached as the value, an underscore, then more text, so the first
        // heart entry starts "120_" and the first temperature entry "37.5_".
        assertTrue(JsonCacheUtil.bufRead(main, "seas_sence_heart_rate").get(0).startsWith("120_"));
        assertTrue(JsonCacheUtil.bufRead(main, "seas_sence_temp").get(0).startsWith("37.5_"));
        // Mistake: a heart rate below 40 is hidden
        d.pushHeartRate(30);
        settle(2);
        // Checked after two settles, so that at least one redraw has run since the 30 was pushed.
        assertEquals(View.GONE, heart.getVisibility());
    }

    // C4.5
    @Test
    public void caseFunctionsShown() {
        FakeDevice arc = connectArcIII("00:11:22:33:44:B1");
        FunctionManagerCaseViewActivity screen = Screens.start(FunctionManagerCaseViewActivity.class,
                new Intent(main, FunctionManagerCaseViewActivity.class).putExtra("Views", 1));
        // Ticking one box and confirming sends command 0x35 with a one-byte mask as payload; 3 has
        // two bits set, the box already ticked and the new one.
        Screens.click(screen, R.id.checkLlmeView);
        Screens.click(screen, R.id.tvOk);
        assertArrayEquals(new byte[]{3}, arc.received(0x35).get(0).payload); // EQ (given) + the one ticked
        settle(1); // the case answers the mask it now shows
        // Success is read only after the case's reply, and both boxes must still be ticked.
        assertEquals(main.getString(R.string.SetSuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(((CheckBox) screen.findViewById(R.id.checkLlmeView)).isChecked());
        assertTrue(((CheckBox) screen.findViewById(R.id.checkEqView)).isChecked());
        // A response to the same command with payload 0xFF is pushed unasked; after one settle the
        // latest toast must switch to SetFailed.
        arc.send(V3PacketType.RESPONSE, 0x30, 0x35, new byte[]{(byte) 0xFF});
        settle(1);
        assertEquals(main.getString(R.string.SetFailed), ShadowToast.getTextOfLatestToast());
    }

    // C4.6
    @Test
    public void bindRing() {
        FakeDevice arc = connectArcIII("00:11:22:33:44:B2");
        FakeGattDevice ring = FakeGattDevices.place(FakeGattDevices.Kind.RING, "F1:22:33:44:55:66", "Garvolin Ring");
        // The list is expected to show this serial, so it is set before RingConnectActivity
        // starts.
        ring.ring().setSn("RING001");
        RingConnectActivity screen = Screens.start(RingConnectActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycleRingList);
        // Robolectric does no layout by itself, and a RecyclerView creates rows only once laid
        // out, so without measure and layout getChildAt(0) would return null and the list texts
        // would be empty.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(Screens.texts(list), Screens.texts(list).contains("RING001"));
        Screens.click(list.getChildAt(0).findViewById(R.id.tvBind));
        settle(3);
        assertTrue(ring.ring().bound());
        // The server must hold one ringSns record for the serial, carrying the headset address
        // that was passed to connectArcIII.
        JsonObject record = BackendServer.store().first("ringSns", "ringSn", "RING001");
        assertEquals("00:11:22:33:44:B2", record.get("earPhoneAddr").getAsString());
        assertTrue(dialogText(), dialogText().contains(screen.getString(R.string.BindSuccess)));
        // Confirming the success dialog with its right button must move on to
        // FirmwareArcIIIRingActivity.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTextView));
        Screens.next(screen, FirmwareArcIIIRingActivity.class);
    }

    // C4.6 Mistake: a headset bud away → the unavailable dialog, nothing sent to the ring
    @Test
    public void bindRingRefusedWithABudAway() {
        FakeDevice arc = connectArcIII("00:11:22:33:44:B3");
        // One of the three battery values is -1; with that, the Bind tap must show the
        // OnsideFunctionRefuse dialog at once, with no settle, and connectCount stays 0 because
        // the ring is never contacted.
        arc.battery(-1, 80, 60);
        FakeGattDevice ring = FakeGattDevices.place(FakeGattDevices.Kind.RING, "F1:22:33:44:55:67", "Garvolin Ring");
        RingConnectActivity screen = Screens.start(RingConnectActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycleRingList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        Screens.click(list.getChildAt(0).findViewById(R.id.tvBind));
        assertTrue(dialogText().contains(screen.getString(R.string.OnsideFunctionRefuse)));
        assertEquals(0, ring.connectCount());
    }

    // C4.7
    @Test
    public void unbindRing() {
        FakeDevice arc = connectArcIII("00:11:22:33:44:B4");
        // boundRing writes Constants.blAddress into the record, so it may only run after
        // connectArcIII has set that address.
        FakeGattDevice ring = boundRing("F1:22:33:44:55:68", "RING002");
        RingInfoActivity screen = Screens.start(RingInfoActivity.class);
        // Three settles let the screen talk to the ring before its version is read from
        // Constants.ringVersion.
        settle(3);
        assertEquals("1.2.3", Constants.ringVersion); // the ring's 0xAB answer
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("RING002"));
        // On this screen the same tvBind view unbinds, and btOk accepts its confirm dialog.
        Screens.click(screen, R.id.tvBind);
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btOk));
        settle(3);
        // The ring, the server and both Constants fields must all be cleared; ringSn and
        // ringVersion become empty strings, not null.
        assertFalse(ring.ring().bound());
        assertNull(BackendServer.store().first("ringSns", "ringSn", "RING002"));
        assertEquals("", Constants.ringSn);
        assertEquals("", Constants.ringVersion);
    }

    // C4.7 Mistake: unbinding on the ring's firmware screen before the buds' batteries are known → refused, ring and record kept
    @Test
    public void unbindRingOnFirmwareScreenRefusedWithoutBatteries() {
        // No arc.battery call is made here, so the headset has reported no bud batteries.
        connectArcIII("00:11:22:33:44:B6");
        FakeGattDevice ring = boundRing("F1:22:33:44:55:69", "RING003");
        // The firmware screen starts with the ring's serial already in Constants.ringSn.
        Constants.ringSn = "RING003";
        FirmwareArcIIIRingActivity screen = Screens.start(FirmwareArcIIIRingActivity.class);
        // tvRight starts the unbind and btOk confirms it; after three settles the record, the
        // ring's bound flag and the refusal dialog are all checked.
        Screens.click(screen, R.id.tvRight);
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btOk));
        settle(3);
        assertNotNull(BackendServer.store().first("ringSns", "ringSn", "RING003"));
        assertTrue(ring.ring().bound());
        assertTrue(dialogText(), dialogText().contains(screen.getString(R.string.OnsideFunctionRefuse)));
    }

    /** A ring bound to the connected headset, on the ring and in the server's record. */
    private static FakeGattDevice boundRing(String address, String sn) {
        FakeGattDevice ring = FakeGattDevices.place(FakeGattDevices.Kind.RING, address, "Garvolin Ring");
        ring.ring().setSn(sn);
        // The ring is marked bound on the fake and given a matching ringSns record, so screens
        // find it already bound without running the bind flow.
        ring.ring().setBound(true);
        JsonObject record = new JsonObject();
        record.addProperty("ringSn", sn);
        // Reads Constants.blAddress at call time, so the caller must have connected the headset
        // first or earPhoneAddr will not match it.
        record.addProperty("earPhoneAddr", Constants.blAddress);
        BackendServer.store().add("ringSns", record);
        return ring;
    }

    // C4.3
    @Test
    public void allyPlusIIIByIntent() {
        FakeGattDevice d = FakeGattDevices.place(FakeGattDevices.Kind.ALLY_PLUS_III, "AA:BB:CC:DD:EE:38", "Ally Plus III");
        // Connecting by product id "38" skips MainActivity, so GATT readiness is checked before
        // AllyPlusIIIMainActivity starts.
        BLManager.getInstance().autoConnect("38"); // as MainActivity.startConnect does (it shows no page for the Ally Plus III)
        settle(2);
        assertTrue(VleManager.getInstance().isGattReady);
        AllyPlusIIIMainActivity screen = Screens.start(AllyPlusIIIMainActivity.class);
        settle(1);
        List<Integer> ids = new ArrayList<>();
        // Byte 3 of each command write is taken as the command id, with & 0x7F clearing its top
        // bit so ids compare equal whatever that bit holds; containsAll ignores order and repeats,
        // so the screen may send more.
        for (byte[] w : d.received(BleUUID.COMMAND)) ids.add(w[3] & 0x7F);
        assertTrue(ids.toString(), ids.containsAll(Arrays.asList(16, 0, 17, 3, 5, 20, 50, 53)));
        assertEquals("Ally Plus III", Screens.text(screen, R.id.tvDeviceName));
        Screens.click(screen, R.id.tvANCControl);
        // One tap on the ANC control must leave the fake's ANC value at the single byte 1.
        assertArrayEquals(new byte[]{1}, d.ally().get(AllyPlusIIIProfile.ANC));
        // live heart rate: values outside 40..220 are ignored, the rest shown, red from the Settings limit (100)
        d.pushHeartRate(230);
        settle(2);
        // 230 is above 220, so the label must not start with it; 130 is in range and above 100, so
        // it is shown in red.
        assertFalse(Screens.text(screen, R.id.tvHeartValue).startsWith("230"));
        d.pushHeartRate(130);
        settle(2);
        assertTrue(Screens.text(screen, R.id.tvHeartValue).startsWith("130"));
        assertEquals(ContextCompat.getColor(screen, R.color.color_FF0000), ((TextView) screen.findViewById(R.id.tvHeartValue)).getCurrentTextColor());
    }

    // C4.4
    @Test
    public void wallpaperToCase() {
        FakeDevice arc = connectArcIII("00:11:22:33:44:B5");
        byte[] a = arc.reply(24); // the case address the buds report (V5 24), as ArcIIICaseSettingActivity reads it
        // Formats the first six reply bytes as colon-separated upper-case hex; Formatter treats a
        // Byte as unsigned eight bits, so a negative byte still prints as two digits, e.g. -1 as
        // FF.
        String caseAdr = String.format("%02X:%02X:%02X:%02X:%02X:%02X", a[0], a[1], a[2], a[3], a[4], a[5]);
        // The case fake is placed at that derived address, which is also passed to the screen as
        // caseAdr.
        FakeGattDevice chargingCase = FakeGattDevices.place(FakeGattDevices.Kind.CASE, caseAdr, "Garvolin Case");
        // A 386 by 320 all-black bitmap; the checks below expect the case to store those sizes and
        // to mark the picture dark.
        Bitmap picture = Bitmap.createBitmap(386, 320, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        Intent intent = new Intent(main, AutoScreenActivity.class).putExtra("bitmap", picture)
                .putExtra("caseAdr", caseAdr).putExtra("currentSelect", 2).putExtra("type", 1);
        AutoScreenActivity screen = Screens.start(AutoScreenActivity.class, intent);
        Screens.click(screen, R.id.btUpload);
        settle(5);
        // Five settles let the upload finish; the headset must also have received V5 126 with
        // payload 1.
        assertArrayEquals(new byte[]{1}, arc.received(126).get(0).payload);
        CaseProfile.Wallpaper stored = chargingCase.chargingCase().wallpapers().get(1);
        assertNotNull("nothing stored on the case", stored);
        assertEquals(386, stored.width);
        assertEquals(320, stored.height);
        assertTrue(stored.dark);
    }

    // C4.4 Young: the case's four wallpaper slots (V5 126 [4] → mask); deleting one → V5 126 [2, bit], then asked again
    @Test
    public void youngCaseSlots() {
        // The Young model has its own family and page, so this test connects product "4D" itself
        // instead of calling connectArcIII.
        FakeDevice arc = FakeDevices.place(Family.ARC_III_YOUNG, "00:11:22:33:44:4D");
        arc.set(126, 0x05); // slots 1 and 3 hold pictures
        connect("4D", FragmentArcIIIYoung.class);
        Intent intent = new Intent(main, ArcIIICaseSettingActivity.class).putExtra("", "").putExtra("caseVersion", "1.0.0");
        ArcIIICaseSettingActivity screen = Screens.start(ArcIIICaseSettingActivity.class, intent);
        settle(1);
        // On opening, the screen must ask for the slot mask, hide the function manager row and
        // show the fourth slot's shadow.
        assertArrayEquals(new byte[]{4}, arc.received(126).get(0).payload);
        assertEquals(View.GONE, screen.findViewById(R.id.rlFunctionManager).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shadowStuScreen4).getVisibility());
        int[] deletable = {R.id.ivDel1, R.id.ivDel2, R.id.ivDel3, R.id.ivDel4};
        // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE; mask 0x05 has bits 0 and 2 set, so
        // only the delete icons of slots 1 and 3 show.
        assertEquals("[0, 4, 0, 4]", visibility(screen, deletable));
        Screens.click(screen, R.id.ivDel3);
        // Deleting asks for confirmation first, with the AutoScreen3 text.
        assertTrue(dialogText(), dialogText().contains(screen.getString(R.string.AutoScreen3)));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTextView));
        settle(1);
        // The latest 126 write carries the delete: 2, then the slot's bit, 1 << 2 = 4 for slot 3.
        assertArrayEquals(new byte[]{2, 4}, arc.received(126).get(arc.received(126).size() - 1).payload);
        assertEquals("[4, 4, 4, 4]", visibility(screen, deletable)); // the case is busy
        settle(5);
        // After five more settles the mask has been read again and holds only slot 1, so only the
        // first delete icon shows.
        assertEquals("[0, 4, 4, 4]", visibility(screen, deletable));
    }

    private static String visibility(android.app.Activity screen, int[] ids) {
        // Collects the views' visibility codes as Arrays.toString text, e.g. "[0, 4, 0, 4]", so
        // one assertEquals compares them all.
        int[] v = new int[ids.length];
        for (int i = 0; i < ids.length; i++) v[i] = screen.findViewById(ids[i]).getVisibility();
        return Arrays.toString(v);
    }

    // C4.2
    @Test
    public void senseHistoryFromDayFiles() {
        // External storage is reported as mounted here; the last lines set it to removed to reach
        // the other branch.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's storage
        FakeGattDevice d = FakeGattDevices.place(FakeGattDevices.Kind.SENSE, "AA:BB:CC:DD:EE:02", "Garvolin SENSE");
        FragmentSense page = connect("44", FragmentSense.class);
        // One heart push gives the cache its first entry, which supplies the summary's date below.
        d.pushHeartRate(90);
        settle(1);
        // the page's 5-minute summary runs on a wall-clock timer: it is handed the window's min/max as upLoad does
        String window = JsonCacheUtil.bufRead(main, "seas_sence_heart_rate").get(0).split("_")[1];
        SencePushHeart summary = new SencePushHeart();
        summary.uid = "";
        summary.dateStr = window;
        // The day, week and month overviews below must read 100, the midpoint of 80 and 120.
        summary.min = 80;
        summary.max = 120;
        page.pushHeart(summary);
        Screens.click(page.getView().findViewById(R.id.rlHeart));
        // Tapping the heart area must open SenseHeartTemActivity on top of MainActivity.
        SenseHeartTemActivity history = Screens.next(main, SenseHeartTemActivity.class);
        assertTrue(Screens.text(history, R.id.tvDayOveValue), Screens.text(history, R.id.tvDayOveValue).startsWith("100"));
        // week and month tabs read the same day files
        Screens.click(history, R.id.tvWeek);
        assertEquals(View.VISIBLE, history.findViewById(R.id.rlWeekOve).getVisibility());
        assertTrue(Screens.text(history, R.id.tvWeekOveValue).startsWith("100"));
        Screens.click(history, R.id.tvMonth);
        assertTrue(Screens.text(history, R.id.tvMonthOveValue).startsWith("100"));
        // DateSelectDialog: a month ending ten days ago holds no reading
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -10);
        // Calendar months run 0 to 11, so one is added before the month is picked.
        pickMonthEnd(history, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        // The end date is built without zero padding, e.g. 2025/3/5, to match the right side of
        // the label.
        String end = day.get(Calendar.YEAR) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH);
        assertTrue(Screens.text(history, R.id.tvMonthSelectTime), Screens.text(history, R.id.tvMonthSelectTime).endsWith(" - " + end));
        // No reading falls in that month, so its overview must start with 0.
        assertTrue(Screens.text(history, R.id.tvMonthOveValue), Screens.text(history, R.id.tvMonthOveValue).startsWith("0"));
        // Mistake (C4.1): no external storage → the summary is not saved
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With storage removed, pushHeart must show the Sdcard not found! toast instead of saving.
        page.pushHeart(summary);
        assertEquals("Sdcard not found!", ShadowToast.getTextOfLatestToast());
    }

    // C4.2: a month ending on March 31 starts on the last day of February, as does a step on from January 31
    @Test
    public void senseMonthEndingOnTheThirtyFirst() {
        SenseHeartTemActivity history = Screens.start(SenseHeartTemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SenseHeartTemActivity.class).putExtra("selectPosition", 1));
        Screens.click(history, R.id.tvMonth);
        pickMonthEnd(history, 2025, 3, 31);
        // The start date is zero padded while the end is not; one month back from 2025/3/31 lands
        // on February 28, as 2025 is not a leap year.
        assertEquals("2025/02/28 - 2025/3/31", Screens.text(history, R.id.tvMonthSelectTime));
        // getMonth takes a two-digit year and returns a four-digit one: "25/01/31" stepped on by 1
        // gives "2025/02/28".
        assertEquals("2025/02/28", DateUtils.getMonth("25/01/31", 1));
    }

    /** Picks the month's end day in the month tab's DateSelectDialog and confirms it. */
    private static void pickMonthEnd(SenseHeartTemActivity history, int year, int month, int day) {
        Screens.click(history, R.id.tvMonthSelectTime);
        // Tapping the month label opens DateSelectDialog, whose view holds the three pickers.
        View dialog = Screens.dialog(history, DateSelectDialog.class);
        ((NumberPicker) dialog.findViewById(R.id.npYear)).setValue(year);
        ((NumberPicker) dialog.findViewById(R.id.npMonth)).setValue(month);
        ((NumberPicker) dialog.findViewById(R.id.npDay)).setValue(day);
        // OK applies the picked date, and one settle lets the tab redraw before the caller reads
        // its labels.
        Screens.click(dialog.findViewById(R.id.btOk));
        Screens.settle();
    }
}
