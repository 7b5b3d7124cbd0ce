/*
 * Drives the Arc III health, hearing-protection, LDAC and weather features end to end under
 * Robolectric. Each test places a fake headset with FakeDevices, builds MainActivity through
 * connect so the product page links to it, then taps views and checks both the screen and the V5
 * payloads the fake device received or now reports. Screens.last waits for a given V5 id, so tests
 * call it before reading views that depend on that id's reply. Link state held statically
 * (V5BLManager, MainActivity.isConnected, the geocoder given to LocationClient) is shared across
 * tests, which is why setUp and tearDown reset it in a set order.
 */
package com.garvolin.connect.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.FunctionManegeActivity;
import com.garvolin.connect.activity.KnowSthActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.dailog.HearingProtectionDialog;
import com.garvolin.connect.fragment.FragmentArcIIIMusicGame;
import com.garvolin.connect.fragment.FragmentArcIIIYoung;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.device.Family;
import com.garvolin.host.server.BackendServer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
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

/** C2.27–C2.31: the Arc III health features, LDAC and weather pushed to the headset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
public class ArcFeaturesJobsTest {
    /** One address for every Arc III here: the app's link singletons outlive a test. */
    private static final String ARC3 = "00:11:22:33:44:4D";
    // Kept so tearDown can run the activity through pause, stop and destroy.
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    /** Closes the page and the link so that nothing of them reaches the next test. */
    @After
    public void tearDown() {
        // Removes the geocoder that weatherPushedToTheHeadset hands to LocationClient, so later
        // tests do not resolve locations through it.
        LocationClient.setGeocoder(null);
        if (screen != null) {
            // Runs the page through its remaining lifecycle steps before the link is dropped
            // below.
            screen.pause().stop().destroy();
        }
        if (V5BLManager.getInstance().isConnected()) {
            V5BLManager.getInstance().disconnect(RuntimeEnvironment.getApplication());
        }
        // The wait covers a disconnect that completes after the call, so the next test never
        // starts with the shared manager still linked.
        FakeDevices.await(() -> !V5BLManager.getInstance().isConnected());
        Screens.settle();
    }

    @Before
    public void setUp() {
        // Both resets come first, so lastRequest and the device's received lists reflect only this
        // test.
        BackendServer.reset();
        FakeDevices.reset();
        // Both flags are saved before MainActivity is built, so every test starts it from the same
        // stored settings.
        SettingsUtil.save("isAgreement", true);
        SettingsUtil.save("jump", true);
        // A static field, so it would otherwise keep the previous test's connected state.
        MainActivity.isConnected = false;
    }

    /** The user picks the product; MainActivity connects and shows the product page. */
    private <T extends Fragment> T connect(FakeDevice d, Class<T> page) {
        // setup() takes the activity through create, start and resume before the product is
        // picked.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        Screens.settle();
        // Returns the fragment of the requested type shown for the device family's product id.
        return Screens.page(main, d.family.productId, page);
    }

    /** Connects the Young and waits for the health tab's reads. */
    private View young(FakeDevice d) {
        View v = connect(d, FragmentArcIIIYoung.class).getView();
        // The V5 116 reply is the hearing-protection level that the function tab shows.
        Screens.last(d, 116);
        Screens.settle();
        return v;
    }

    /** Arc III page → settings (ibRight) → function management, as the user goes. */
    private FunctionManegeActivity functionManage(FakeDevice d) {
        View v = connect(d, FragmentArcIIIMusicGame.class).getView();
        // Waits for the V5 20 read before the settings button is tapped.
        Screens.last(d, 20);
        Screens.settle();
        Screens.click(v.findViewById(R.id.ibRight));
        ProductSettingActivity settings = Screens.next(main, ProductSettingActivity.class);
        Screens.click(settings, R.id.tvFunctionManage);
        FunctionManegeActivity fm = Screens.next(settings, FunctionManegeActivity.class);
        // Waits for the V5 0x74 read, whose reply sets the hearing-protection switch, before any
        // test looks at the screen.
        Screens.last(d, 0x74);
        Screens.settle();
        return fm;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog was shown or the latest one is no longer showing,
        // so a test can assert that a tap raised no dialog.
        return dialog == null || !dialog.isShowing() ? "" : Screens.texts(dialog.getWindow().getDecorView());
    }

    private static void touch(View cover) {
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN at (1, 1) is dispatched: the covers answer the press itself, and no up
        // event follows.
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Screens.settle();
    }

    private static HearingProtectionDialog hearingDialog(Fragment page) {
        // The dialog is looked up among the page's child fragments, not in the activity's fragment
        // manager.
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof HearingProtectionDialog) {
                return (HearingProtectionDialog) f;
            }
        }
        // Fails with a message instead of a null pointer when the row tap opened no dialog.
        throw new AssertionError("HearingProtectionDialog not shown");
    }

    // C2.27: Young health tab: SPL switch V5 115, live SPL + daily use (36); function tab:
    // HearingProtectionDialog → V5 117 {level}. OK without picking keeps the label, level sent again.
    @Test
    public void soundPressureAndHearingProtectionOnTheYoung() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_YOUNG, ARC3);
        FragmentArcIIIYoung page = connect(d, FragmentArcIIIYoung.class);
        View v = page.getView();
        Screens.last(d, 116);
        Screens.settle();
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlTabHealthLayout).getVisibility());
        Screens.click(v.findViewById(R.id.switchSoundPressure));
        // The V5 115 write is empty; the new state is read back from the device's V5 114 reply,
        // which is [1] after this tap.
        assertArrayEquals(new byte[0], Screens.last(d, 115));
        assertArrayEquals(new byte[]{1}, d.reply(114));
        // Pushes a V5 36 response: 85 becomes the live value, and the last two bytes 0, 90 make
        // 90, shown as 1 hour 30.
        d.send(V3PacketType.RESPONSE, 0x30, 36, new byte[]{85, 0, 90});
        assertTrue(FakeDevices.await(() -> Screens.text(v, R.id.tvNowDecibelValue).equals("85")));
        assertEquals("1" + main.getString(R.string.UnitHour) + "30", Screens.text(v, R.id.tvDayUseTimeValue));
        // the seven-day SPL history read at connect (V5 34, 2 bytes an hour) went to the server
        assertTrue(FakeDevices.await(() -> BackendServer.requests("addHealthData").stream()
                .anyMatch(r -> r.json().getAsJsonObject().get("dataType").getAsInt() == 2)));
        // function tab: the hearing-protection row shows the level read by V5 116 ([1] → Low)
        TabLayout tabs = v.findViewById(R.id.tabArcIIISportTitle);
        // Tab index 1 is the function tab, which holds the hearing-protection row.
        tabs.getTabAt(1).select();
        Screens.settle();
        String[] levels = main.getResources().getStringArray(R.array.HearingProtectionLevel);
        // Level n is shown as levels[n - 1]: the V5 116 reply [1] gives levels[0].
        assertEquals(levels[0], Screens.text(v, R.id.tvHearingProtectionValue));
        Screens.click(v.findViewById(R.id.rlHearingProtection));
        View dlg = hearingDialog(page).getView();
        RecyclerView list = dlg.findViewById(R.id.recyclerHearingProtection);
        // Measures and lays the list out at 1000 by 2000 so its adapter has bound rows and
        // getChildAt(2) returns the third one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // The third row is level 3: OK then sends V5 117 [3], the 116 state becomes [3] and the
        // label levels[2].
        Screens.click(list.getChildAt(2));
        Screens.click(dlg.findViewById(R.id.btOk));
        assertArrayEquals(new byte[]{3}, Screens.last(d, 117));
        assertArrayEquals(new byte[]{3}, d.reply(116));
        assertEquals(levels[2], Screens.text(v, R.id.tvHearingProtectionValue));
        // OK without picking keeps the label while level 3 is sent again
        d.clearReceived();
        Screens.click(v.findViewById(R.id.rlHearingProtection));
        Screens.click(hearingDialog(page).getView().findViewById(R.id.btOk));
        assertArrayEquals(new byte[]{3}, Screens.last(d, 117));
        assertEquals(levels[2], Screens.text(v, R.id.tvHearingProtectionValue));
    }

    // C2.27 on FunctionManegeActivity (Arc III Music): the switch shows level 2 of V5 0x74; a tap sends
    // V5 0x75 and, when turned on, the reminder
    @Test
    public void hearingProtectionSwitchOnFunctionManage() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_MUSIC, ARC3);
        FunctionManegeActivity fm = functionManage(d);
        assertEquals(View.VISIBLE, fm.findViewById(R.id.shadowHearingProtection).getVisibility());
        CustomSwitch hearing = fm.findViewById(R.id.switchHearingProtection);
        // Unchecked at first, from the fake device's initial V5 0x74 state.
        assertFalse(hearing.isChecked());
        Screens.click(hearing);
        // 0x75 carries no payload; after it the device's 0x74 state reads [2].
        assertArrayEquals(new byte[0], Screens.last(d, 0x75));
        assertArrayEquals(new byte[]{2}, d.reply(0x74));
        // Passing the dialog text as the message shows what was on screen if the check fails.
        assertTrue(dialogText(), dialogText().contains(fm.getString(R.string.HearingProtectionLimit)));
        ShadowDialog.getLatestDialog().dismiss();
        Screens.click(hearing);
        // Counts both 0x75 commands, because Screens.last would already match the first one.
        assertTrue(FakeDevices.await(() -> d.received(0x75).size() == 2));
        assertArrayEquals(new byte[]{1}, d.reply(0x74));
        // Turning the switch off raises no reminder, so dialogText finds no showing dialog.
        assertEquals("", dialogText());
    }

    // C2.28: posture switch + voice V5 119 {posture, voice}; Calibrate V5 50 (left failed, then ok →
    // countdown → monitoring); state 38
    @Test
    public void sitPostureReminderAndCalibration() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_YOUNG, ARC3);
        View v = young(d);
        assertFalse(v.findViewById(R.id.btnCalibra).isSelected());
        Screens.click(v.findViewById(R.id.switchSitPosture));
        // The payload is {posture, voice}: posture on with voice off sends [1, 0].
        assertArrayEquals(new byte[]{1, 0}, Screens.last(d, 119));
        Screens.click(v.findViewById(R.id.switchSitVoice));
        // Voice on keeps posture in the first byte, and the V5 118 reply holds the same pair.
        assertArrayEquals(new byte[]{1, 1}, Screens.last(d, 119));
        assertArrayEquals(new byte[]{1, 1}, d.reply(118));
        assertTrue(v.findViewById(R.id.btnCalibra).isSelected());
        // The fake device answers the V5 50 calibration with 1, which the page shows as a left-ear
        // failure.
        d.set(50, 1);
        Screens.click(v.findViewById(R.id.btnCalibra));
        Screens.last(d, 50);
        assertTrue(FakeDevices.await(() -> Screens.text(v, R.id.tvCalibraState).equals(main.getString(R.string.LeftEar) + main.getString(R.string.CalibrationFailed))));
        // Answer 3 is shown as success, and the page then moves from calibrating to monitoring
        // with no further tap.
        d.set(50, 3);
        Screens.click(v.findViewById(R.id.btnCalibra));
        assertTrue(FakeDevices.await(() -> Screens.text(v, R.id.tvCalibraState).equals(main.getString(R.string.CalibrationSuccessful))));
        assertTrue(FakeDevices.await(() -> v.findViewById(R.id.rlMonitoring).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, v.findViewById(R.id.llCalibrating).getVisibility());
        assertEquals(main.getString(R.string.Monitoring), Screens.text(v, R.id.tvMonitoringState));
        // The pushed V5 38 state [4] shows SitPostureWorse and [1] shows SitPostureGood.
        d.send(V3PacketType.RESPONSE, 0x30, 38, new byte[]{4});
        assertTrue(FakeDevices.await(() -> Screens.text(v, R.id.tvMonitoringState).equals(main.getString(R.string.SitPostureWorse))));
        d.send(V3PacketType.RESPONSE, 0x30, 38, new byte[]{1});
        assertTrue(FakeDevices.await(() -> Screens.text(v, R.id.tvMonitoringState).equals(main.getString(R.string.SitPostureGood))));
        // posture off → voice off too, V5 119 [0, 0]
        Screens.click(v.findViewById(R.id.switchSitPosture));
        // Turning posture off clears the voice byte as well as the voice switch.
        assertArrayEquals(new byte[]{0, 0}, Screens.last(d, 119));
        assertFalse(((CustomSwitch) v.findViewById(R.id.switchSitVoice)).isChecked());
    }

    // C2.29: find-peer switch → V5 111 + reminder dialog (on only)
    @Test
    public void findTheOtherEarbud() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_YOUNG, ARC3);
        View v = young(d);
        Screens.click(v.findViewById(R.id.switchFindPeer));
        // V5 111 is sent empty and the state comes back through V5 110: [1] after the first tap,
        // [0] after the second.
        assertArrayEquals(new byte[0], Screens.last(d, 111));
        assertArrayEquals(new byte[]{1}, d.reply(110));
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.FindPeerReminderMsg)));
        ShadowDialog.getLatestDialog().dismiss();
        Screens.click(v.findViewById(R.id.switchFindPeer));
        assertTrue(FakeDevices.await(() -> d.received(111).size() == 2));
        assertArrayEquals(new byte[]{0}, d.reply(110));
        // Switching find-peer off shows no reminder.
        assertEquals("", dialogText());
    }

    // The Young's health features need both buds: with one bud the covers refuse and nothing is sent
    @Test
    public void youngHealthFeaturesNeedBothBuds() {
        // The -1 leaves one bud without a battery level, which is what makes the covers refuse.
        FakeDevice d = FakeDevices.place(Family.ARC_III_YOUNG, ARC3).battery(80, -1, 60);
        View v = young(d);
        // Each of the four switches has a cover; a press on it shows OnsideFunctionRefuse, and
        // that dialog is dismissed before the next cover.
        for (int cover : new int[]{R.id.preViewSoundPressure, R.id.preViewFindPeer, R.id.preViewSitPosture, R.id.preViewSitVoice}) {
            assertEquals(View.VISIBLE, v.findViewById(cover).getVisibility());
            touch(v.findViewById(cover));
            assertTrue(dialogText(), dialogText().contains(main.getString(R.string.OnsideFunctionRefuse)));
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The hearing-protection row is refused by its own tap rather than by a cover.
        Screens.click(v.findViewById(R.id.rlHearingProtection));
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.OnsideFunctionRefuse)));
        // None of the writes for find-peer, sound pressure, hearing protection or posture reached
        // the device.
        for (int id : new int[]{111, 115, 117, 119}) {
            assertTrue(d.received(id).isEmpty());
        }
    }

    // C2.30: LDAC (Arc III Music fw 2.6.3): V5 0x40 toggles; the first toggle and "learn more" open
    // KnowSthActivity with the LDAC text (its extras keyed as the screen reads them)
    @Test
    public void ldac() {
        FakeDevice d = FakeDevices.place(Family.ARC_III_MUSIC, ARC3);
        FunctionManegeActivity fm = functionManage(d);
        // Waits for the V5 0x3F read, whose reply sets the LDAC switch, before the row is checked.
        Screens.last(d, 0x3F);
        assertEquals(View.VISIBLE, fm.findViewById(R.id.rlLdac).getVisibility());
        Screens.click(fm, R.id.switchLdac);
        assertArrayEquals(new byte[0], Screens.last(d, 0x40));
        // 0x40 is sent empty and the device's 0x3F state becomes [1].
        assertArrayEquals(new byte[]{1}, d.reply(0x3F));
        KnowSthActivity know = Screens.next(fm, KnowSthActivity.class);
        assertEquals(Screens.text(fm, R.id.tvLdacInfo), Screens.text(know, R.id.tvTitle));
        assertTrue(Screens.text(know, R.id.tvKnowSth).contains(fm.getString(R.string.LdacInfo1)));
        // The flag is read with a default of true, so false shows the page stored the first
        // turn-on; the next toggle, which turns LDAC off, starts no activity.
        assertFalse(SettingsUtil.get("has_open_ldac", true));
        Screens.click(fm, R.id.switchLdac);
        assertTrue(FakeDevices.await(() -> d.received(0x40).size() == 2));
        assertArrayEquals(new byte[]{0}, d.reply(0x3F));
        assertNull(shadowOf(fm).getNextStartedActivity());
        Screens.click(fm, R.id.ivKnowMoreLdac);
        // The learn-more icon still opens KnowSthActivity once has_open_ldac is false.
        Screens.next(fm, KnowSthActivity.class);
    }

    // LDAC and hearing protection need both buds and LDAC fw >= 2.4.1
    @Test
    public void functionManageGuards() {
        // This time the other bud is the one without a level.
        FakeDevice d = FakeDevices.place(Family.ARC_III_MUSIC, ARC3).battery(-1, 80, 60);
        FunctionManegeActivity fm = functionManage(d);
        // Unlike the Young's covers, these refuse on a plain click.
        for (int cover : new int[]{R.id.preViewLdac, R.id.preViewHearingProtection}) {
            assertEquals(View.VISIBLE, fm.findViewById(cover).getVisibility());
            Screens.click(fm, cover);
            assertTrue(dialogText(), dialogText().contains(fm.getString(R.string.OnsideFunctionRefuse)));
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Neither the LDAC write nor the hearing-protection write reached the device.
        assertTrue(d.received(0x40).isEmpty());
        assertTrue(d.received(0x75).isEmpty());
        // A second FunctionManegeActivity is started straight from an intent with version extras;
        // 2.3.9 is below the 2.4.1 that LDAC needs, so its row is hidden.
        FunctionManegeActivity older = Screens.start(FunctionManegeActivity.class, new android.content.Intent(main, FunctionManegeActivity.class)
                .putExtra("device_version_in_page", "2.3.9").putExtra("mp_version_ally_plus_ii", 4));
        assertEquals(View.GONE, older.findViewById(R.id.rlLdac).getVisibility());
    }

    // C2.31: V5 123 [1] from the Arc III (case 1.0.0) → location (stand-in over Android's LocationManager
    // and Geocoder) → NW.getWeather(province, city, district) → V5 123 [tem, tem1, tem2, air(2), icon,
    // len, district, len, English name]
    @Test
    public void weatherPushedToTheHeadset() {
        // Both location permissions are granted before any location is asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Address place = new Address(Locale.CHINA);
        place.setAdminArea("北京市");
        place.setLocality("北京市");
        place.setSubLocality("东城区");
        Geocoder geocoder = new Geocoder(RuntimeEnvironment.getApplication());
        // The shadow geocoder answers reverse lookups with this one address, so province, city and
        // district come from its admin area, locality and sub-locality.
        shadowOf(geocoder).setFromLocation(Collections.singletonList(place));
        // LocationClient takes the geocoder through a static setter, which tearDown resets to
        // null.
        LocationClient.setGeocoder(geocoder);
        FakeDevice d = FakeDevices.place(Family.ARC_III_YOUNG, ARC3);
        young(d);
        // The headset's V5 123 notification [1] asks the app for weather.
        d.notify(123, 1);
        Screens.settle();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.93);
        fix.setLongitude(116.42);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Delivers the location to listeners on the platform LocationManager, which leads to the
        // geocoding and the getWeatherInfo request checked below.
        shadowOf(lm).simulateLocation(fix);
        // Waits for the V5 123 push that answers the headset.
        byte[] sent = Screens.last(d, 123);
        BackendServer.Request asked = BackendServer.lastRequest("getWeatherInfo");
        assertEquals("北京市", asked.query.get("province"));
        assertEquals("北京市", asked.query.get("city"));
        assertEquals("东城区", asked.query.get("district"));
        // The expected bytes come from the fake server's own reply: the first entry of
        // data.weatherVoList.
        JsonObject day = com.google.gson.JsonParser.parseString(asked.reply).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("weatherVoList").get(0).getAsJsonObject();
        // Each name is written as a length byte followed by its UTF-8 bytes; the three-character
        // district takes 9 bytes, and the English name also takes 9.
        byte[] zh = "东城区".getBytes(StandardCharsets.UTF_8);
        byte[] en = "Dongcheng".getBytes(StandardCharsets.UTF_8);
        int air = day.get("air").getAsInt();
        java.io.ByteArrayOutputStream want = new java.io.ByteArrayOutputStream();
        // write(int) keeps only the low 8 bits, so each temperature fills one byte.
        want.write(day.get("tem").getAsInt());
        want.write(day.get("tem1").getAsInt());
        want.write(day.get("tem2").getAsInt());
        // air is split into two bytes, high first: 300, for example, gives 1 then 44.
        want.write(air >> 8);
        want.write(air);
        // The icon byte is the value MyApplication.weatherInfo maps the weaImg string to.
        want.write(MyApplication.weatherInfo.get(day.get("weaImg").getAsString()));
        want.write(zh.length);
        want.write(zh, 0, zh.length);
        want.write(en.length);
        want.write(en, 0, en.length);
        assertArrayEquals(want.toByteArray(), sent);
        // one push per request: later fixes send nothing more
        shadowOf(lm).simulateLocation(fix);
        // Lets the handler run, so a late second push would be counted by the check below.
        Screens.settle();
        assertEquals(1, d.received(123).size());
    }

    // C2.31 rule: the request is honoured only when the case firmware is 1.0.0
    @Test
    public void noWeatherForAnotherCaseVersion() {
        // A case version of 1.0.1 differs from the 1.0.0 that the weather request requires.
        FakeDevice d = FakeDevices.place(Family.ARC_III_YOUNG, ARC3).caseVersion("1.0.1");
        young(d);
        // Also waits for the V5 20 read before the request is sent.
        Screens.last(d, 20);
        Screens.settle();
        d.notify(123, 1);
        Screens.settle();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // A location without coordinates is enough here, since no weather lookup should follow it.
        shadowOf(lm).simulateLocation(fix);
        Screens.settle();
        // No server request and no push show that the request was dropped because of the case
        // version.
        assertNull(BackendServer.lastRequest("getWeatherInfo"));
        assertTrue(d.received(123).isEmpty());
    }
}
