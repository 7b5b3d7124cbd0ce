/*
 * Drives the pairing flow through MainActivity and the older connection screens under Robolectric,
 * with fake headsets placed by FakeDevices or FakeGattDevices and the backend replaced by
 * BackendServer. setUp clears the settings, the address cache and every manager singleton's link,
 * so each test starts unpaired with the agreement accepted. Most tests call grant() before
 * Screens.start so startup skips the permission prompts. The two permission tests skip it so the
 * rationale appears, and answer it through answerRationale and enableRequests. await and shown
 * advance the main looper until a page is on screen, which lets the fake links and timers run.
 */
package com.garvolin.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvolin.connect.R;
import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.fragment.FragmentConnect;
import com.garvolin.connect.fragment.FragmentDeviceList;
import com.garvolin.connect.fragment.FragmentEnduroAnc;
import com.garvolin.connect.fragment.FragmentArcIIISport;
import com.garvolin.connect.fragment.FragmentGoLogin;
import com.garvolin.connect.fragment.FragmentRoamNC;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.activity.SettingsActivity;
import com.garvolin.connect.activity.WebActivity;
import com.garvolin.connect.util.SPUtils;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.VBLManager;
import com.garvolin.connect.activity.PairedSuccessActivity;
import com.garvolin.connect.activity.arcii.ArcIISportActivity;
import com.midetor.spplibrary.ble.VleManager;
import com.garvolin.host.gatt.FakeGattDevices;
import com.garvolin.connect.fragment.FragmentSense;
import com.garvolin.connect.activity.DeviceConnectActivity;
import com.garvolin.connect.activity.enduroanc.EnduroAncMainActivity;
import com.midetor.spplibrary.V5BLManager;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.device.Family;
import com.garvolin.host.server.BackendServer;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketType;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.JsonCacheUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A5–A14, A16, A17: picking a product, permissions, connecting each transport, model detection, recovery. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
public class PairingJobsTest {

    @Before
    public void setUp() {
        // BackendServer keeps recorded requests across tests, so lastRequest("addDevice") would
        // otherwise find a request from an earlier test.
        BackendServer.reset();
        SettingsUtil.save("isAgreement", true);
        // "-1" is the same fallback the tests pass to SettingsUtil.get, so a test that never saves
        // select_id reads the reset value.
        SettingsUtil.save("select_id", "-1");
        SettingsUtil.save("jump", false);
        // isConnected is a static field, so it keeps its value between tests that run in the same
        // process.
        MainActivity.isConnected = false;
        // The address cache lives in storage, so entries written by earlier tests would break the
        // contains and isEmpty checks and the forgotten() polling.
        JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
        // links an earlier test left open in the managers' singletons
        BLManager.getInstance().setListner(null);
        // Each of the three managers keeps its own link, so each is checked and closed on its own;
        // BLManager's listener is cleared first so closing its link reaches no page from an
        // earlier test.
        if (BLManager.getInstance().isConnected()) {
            BLManager.getInstance().disconnect();
        }
        if (VBLManager.getInstance().isConnected()) {
            VBLManager.getInstance().disconnect(RuntimeEnvironment.getApplication());
        }
        if (V5BLManager.getInstance().isConnected()) {
            V5BLManager.getInstance().disconnect(RuntimeEnvironment.getApplication());
        }
    }

    // Turns the shadow adapter on and grants all four runtime permissions, so MainActivity goes
    // straight to connecting; the permission tests leave these unset so the prompts appear.
    private static void grant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // Polls for the fragment, both attached and with a view: up to 120 rounds of 50 ms app time
    // plus 10 ms real time, about 6 s of app time in all. Fails with the current fragment list if
    // the page never appears.
    private static <T extends Fragment> T await(MainActivity main, Class<T> page) {
        // The real sleep in each round gives threads outside the main looper, such as the fake
        // device links, time to answer before the next idle.
        for (int i = 0; i < 120 && (Screens.fragment(main, page) == null || Screens.fragment(main, page).getView() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        // Settles once more after the page appears, so work its creation posted has run before the
        // caller reads its views.
        Screens.settle();
        T f = Screens.fragment(main, page);
        assertNotNull(page.getSimpleName() + " not shown " + main.getSupportFragmentManager().getFragments(), f);
        return f;
    }

    /** Lets up to 300 ms of app time pass until the page is on screen. */
    private static <T extends Fragment> T shown(MainActivity main, Class<T> page) {
        // Uses 15 rounds of 20 ms and no real sleep; it returns null instead of failing, and
        // leaves the assertion to the caller.
        for (int i = 0; i < 15 && Screens.fragment(main, page) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return Screens.fragment(main, page);
    }

    // True once the cached address list no longer holds the entry; the resend test uses it to stop
    // waiting early.
    private static boolean forgotten(String entry) {
        return !JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin").contains(entry);
    }

    private static void sleep() {
        try {
            // Restores the interrupt flag instead of throwing, so the polling loops keep running.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The row of the list whose text is the product's name. */
    private static View row(View root, String name) {
        // Searches the view tree depth first and takes the first TextView whose text equals the
        // name. It then climbs to the view whose parent is the RecyclerView, the list item itself,
        // so performClick hits the row and not only its label.
        if (root instanceof TextView && name.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Children are searched in order, so when two rows share a name the earlier one in the
        // layout wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // A6, A7, A8
    @Test
    public void pickEnduroAncOnTheListConnectsAndShowsItsPage() {
        // Nothing is preselected, so startup shows the device list; tapping the row stores the
        // product's select_id and connects. The cache entry takes the form address, underscore,
        // id.
        grant();
        FakeDevice d = FakeDevices.place(Family.ENDURO_ANC, "00:11:22:33:44:30");
        MainActivity main = Screens.start(MainActivity.class);
        FragmentDeviceList list = await(main, FragmentDeviceList.class);
        row(list.getView(), main.getString(R.string.EnduroAnc)).performClick();
        assertEquals("30", SettingsUtil.get("select_id", "-1"));
        FragmentEnduroAnc page = await(main, FragmentEnduroAnc.class);
        assertTrue(BLManager.getInstance().isConnected());
        assertTrue(JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin")
                .contains("00:11:22:33:44:30_30"));
        // "80%" is the battery text the page shows once the fake device has answered.
        assertTrue(Screens.texts(page.getView()), Screens.texts(page.getView()).contains("80%"));
        // Checks that the connected page sent the device at least one command with id 2.
        assertTrue(!d.received(2).isEmpty());
    }
    // A12: no link within 7 s → "pairing failed"; Reconnect clears the address cache and retries; Back → list
    @Test
    public void noHeadsetShowsPairingFailedThenReconnectAndBack() {
        // No device is placed at the cached address, so no link can form, and 8 s of idle time
        // passes the 7 s limit for a link.
        grant();
        SettingsUtil.save("select_id", "30");
        JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), "00:11:22:33:44:99_30", "devices_address_id_garvolin", true);
        MainActivity main = Screens.start(MainActivity.class);
        FragmentConnect connect = Screens.fragment(main, FragmentConnect.class);
        assertNotNull(connect);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        View v = connect.getView();
        // Adds the page texts and the fragment's visibility to the message, so a failure shows
        // which state the page was in.
        assertEquals(Screens.texts(v) + connect.isVisible(), View.VISIBLE, v.findViewById(R.id.btReconnect).getVisibility());
        assertTrue(Screens.texts(v), Screens.texts(v).contains(main.getString(R.string.ParingFailed)));
        Screens.click(v.findViewById(R.id.btReconnect));
        // Reconnect must empty the address cache before it retries; the entry written above is the
        // only one, so the list ends up empty.
        assertTrue(JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin").isEmpty());
        Screens.click(v.findViewById(R.id.ibBack));
        // shown, not await, is enough here, because Back swaps the page on the main thread within
        // 300 ms.
        assertNotNull(shown(main, FragmentDeviceList.class));
    }

    // A12: link loss on a product page → connect page with "pairing failed"
    @Test
    public void linkLostOnTheProductPageGoesBackToPairingFailed() {
        // The device is made unreachable before the link drops, so any reconnect attempt fails and
        // the page stays on the failure state.
        grant();
        SettingsUtil.save("select_id", "30");
        FakeDevice d = FakeDevices.place(Family.ENDURO_ANC, "00:11:22:33:44:30");
        MainActivity main = Screens.start(MainActivity.class);
        await(main, FragmentEnduroAnc.class);
        d.setReachable(false);
        d.drop();
        FragmentConnect connect = await(main, FragmentConnect.class);
        // Waits 8 s after the connect page appears, past the 7 s limit, before the failure text is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(Screens.texts(connect.getView()), Screens.texts(connect.getView()).contains(main.getString(R.string.ParingFailed)));
    }

    // A14, A9: Arc III needs a login or Skip; then 0x15 picks the model, the page opens and the device is added
    @Test
    public void arcIIISkipsLoginThenDetectsTheSportModel() {
        grant();
        // The test logs in, which is presumably needed by the backend's addDevice request, but
        // then clears the app's login flag so the login gate still appears.
        Screens.login("ann@example.com", "Ann");
        new SPUtils(RuntimeEnvironment.getApplication()).setIsLogin(false);
        FakeDevice d = FakeDevices.place(Family.ARC_III_SPORT, "00:11:22:33:44:4B");
        SettingsUtil.save("select_id", "49");
        MainActivity main = Screens.start(MainActivity.class);
        FragmentGoLogin gate = await(main, FragmentGoLogin.class);
        // The gate must come before any link: the device stays unlinked until Skip is tapped.
        assertTrue(!d.isLinked());
        Screens.click(gate.getView().findViewById(R.id.tvRight));
        // Skip stores jump=true; the resend and quick guide tests set this flag directly so they
        // start past the gate.
        assertTrue(SettingsUtil.get("jump", false));
        await(main, FragmentArcIIISport.class);
        assertTrue(!d.received(0x15).isEmpty());
        // select_id starts as "49", but the answer to the 0x15 query sets productId to "4B". The
        // cache then holds only the "_4B" entry, so no entry under the first id is kept.
        assertEquals("4B", BLManager.getInstance().productId);
        assertEquals("[00:11:22:33:44:4B_4B]", JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin").toString());
        // addDevice is sent after the page opens, so the looper is settled before the backend is
        // checked.
        Screens.settle();
        assertNotNull(BackendServer.lastRequest("addDevice"));
    }

    // A14: Back (key) on the login gate → device list
    @Test
    public void backOnTheLoginGateShowsTheList() {
        grant();
        SettingsUtil.save("select_id", "45");
        MainActivity main = Screens.start(MainActivity.class);
        await(main, FragmentGoLogin.class);
        // Sends the back key straight to the activity's handler, the path a hardware Back press
        // takes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(await(main, FragmentDeviceList.class));
    }

    // A9 Mistake: 0x15 bounced back as a command → resent 6× at 300 ms, then the cache entry is dropped
    @Test
    public void arcIIIModelQueryBouncedIsResentThenForgotten() {
        grant();
        // jump=true skips the login gate; silence stops the device from answering 0x15, so only
        // the bounces below reach the app.
        SettingsUtil.save("jump", true);
        FakeDevice d = FakeDevices.place(Family.ARC_III_MUSIC, "00:11:22:33:44:4B");
        d.silence(0x15);
        SettingsUtil.save("select_id", "49");
        MainActivity main = Screens.start(MainActivity.class);
        // Waits for the first model query before bouncing anything, so the counts below start at
        // exactly 1.
        assertTrue(BLManager.getInstance().productId + main.getSupportFragmentManager().getFragments(), FakeDevices.await(() -> d.received(0x15).size() == 1));
        // Each round bounces 0x15 as a command and waits up to 50 rounds of 50 ms until query
        // number i+1 arrives or the entry is forgotten. Bounces 1 to 6 each bring one resend, for
        // 7 queries in all. Bounce 7 brings none and drops the cache entry, so that round ends
        // through forgotten().
        for (int i = 1; i <= 7; i++) {
            d.send(V3PacketType.COMMAND, 0x30, 0x15, new byte[0]);
            int sent = i;
            // sent is i, so after bounce i the loop waits while the device has at most i queries.
            for (int t = 0; t < 50 && d.received(0x15).size() <= sent && !forgotten("00:11:22:33:44:4B_49"); t++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                sleep();
            }
        }
        assertEquals(7, d.received(0x15).size());
        assertTrue(!JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin")
                .contains("00:11:22:33:44:4B_49"));
    }

    // A13
    @Test
    public void quickGuideOpensTheWebPageForArcIII() {
        grant();
        SettingsUtil.save("select_id", "4B");
        SettingsUtil.save("jump", true);
        // The device is unreachable, so the connect page stays up and the quick guide link can be
        // tapped.
        FakeDevices.place(Family.ARC_III_SPORT, "00:11:22:33:44:4B").setReachable(false);
        MainActivity main = Screens.start(MainActivity.class);
        FragmentConnect connect = Screens.fragment(main, FragmentConnect.class);
        Screens.click(connect.getView().findViewById(R.id.rlQuickGuide));
        // WebActivity is started from the application context here, so the intent is read from the
        // application's queue, not the activity's.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(WebActivity.URL_KEY), web.getStringExtra(WebActivity.URL_KEY).contains("quickTour?language="));
    }

    // A5
    @Test
    public void languageChangeRestartsTheMainScreen() {
        MainActivity main = Screens.start(MainActivity.class);
        // This test does not need Bluetooth permissions because it never connects.
        Intent settings = new Intent(main, SettingsActivity.class);
        main.startActivityForResult(settings, 999);
        // Returning result code 998 for request 999 must finish MainActivity and start a new one.
        shadowOf(main).receiveResult(settings, 998, null);
        assertTrue(main.isFinishing());
        Intent again = shadowOf(main).getNextStartedActivity();
        // Skips the SettingsActivity intent the test started itself, so the next intent checked is
        // the restart.
        while (again != null && again.getComponent().getClassName().equals(SettingsActivity.class.getName())) {
            again = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // The restart must also empty the application's mList.
        assertTrue(MyApplication.getInstance().mList.isEmpty());
    }

    // A10: VBL (Roam NC)
    @Test
    public void roamNcConnectsOverVblAndShowsItsPage() {
        grant();
        SettingsUtil.save("select_id", "32");
        FakeDevice d = FakeDevices.place(Family.ROAM_NC, "00:11:22:33:44:32");
        MainActivity main = Screens.start(MainActivity.class);
        await(main, FragmentRoamNC.class);
        // Roam NC links through VBLManager, not BLManager; the fake device confirms the link from
        // its side.
        assertTrue(VBLManager.getInstance().isConnected());
        assertTrue(d.isLinked());
    }
    // C1.1: the Enduro ANC page: battery read, ANC switch V1 6, play/pause V1 0x19
    @Test
    public void enduroAncPageSendsTheV1Commands() {
        grant();
        SettingsUtil.save("select_id", "30");
        FakeDevice d = FakeDevices.place(Family.ENDURO_ANC, "00:11:22:33:44:30");
        MainActivity main = Screens.start(MainActivity.class);
        View v = await(main, FragmentEnduroAnc.class).getView();
        assertTrue(Screens.texts(v), Screens.texts(v).contains("80%"));
        // Clears what the device received while the page loaded, so only commands from the taps
        // below count.
        d.clearReceived();
        Screens.click(v.findViewById(R.id.switchMode));
        assertTrue(d.received().toString(), !d.received(6).isEmpty());
        // Takes the playback state before the tap, then waits for it to flip instead of checking
        // for a fixed value.
        boolean playing = d.playing();
        Screens.click(v.findViewById(R.id.ibPlayPause));
        assertTrue(FakeDevices.await(() -> d.playing() != playing));
    }
    // A11: BLE (Sense) over GATT
    @Test
    public void senseConnectsOverGattAndShowsItsPage() {
        grant();
        SettingsUtil.save("select_id", "44");
        // A GATT device goes through FakeGattDevices, not FakeDevices, and is found by address and
        // advertised name.
        FakeGattDevices.place(FakeGattDevices.Kind.SENSE, "AA:BB:CC:DD:EE:01", "Garvolin SENSE");
        MainActivity main = Screens.start(MainActivity.class);
        await(main, FragmentSense.class);
        assertTrue(VleManager.getInstance().isConnected());
    }

    // A16: the old connection screen opens the family's legacy main once linked
    @Test
    public void oldConnectScreenOpensTheLegacyMain() {
        grant();
        SettingsUtil.save("select_id", "30");
        FakeDevices.place(Family.ENDURO_ANC, "00:11:22:33:44:30");
        DeviceConnectActivity screen = Screens.start(DeviceConnectActivity.class);
        Intent next = null;
        // Polls both the activity's and the application's started intents for up to 200 rounds of
        // 50 ms, since the next screen may be started from either context.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
            next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        assertNotNull(next);
        assertEquals(EnduroAncMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(BLManager.getInstance().isConnected());
    }
    // A17: the old Arc II model detection: V5 21 → Arc II Sport's legacy main, device added
    @Test
    public void oldArcIIModelDetectionOpensTheSportMain() {
        // This test neither grants permissions nor sets select_id, because the link is opened
        // directly through BLManager and not by MainActivity.
        Screens.login("bob@example.com", "Bob");
        FakeDevice d = FakeDevices.place(Family.ARC_II_SPORT, "00:11:22:33:44:47");
        // Gives the fake device's setting 21 the value 3, which the app reads back through its
        // query 21.
        d.set(21, 3);
        // autoConnect with "45" ends in a V5BLManager link for this family, which the next line
        // waits for before the screen starts.
        BLManager.getInstance().autoConnect("45");
        assertTrue(FakeDevices.await(() -> V5BLManager.getInstance().isConnected()));
        PairedSuccessActivity screen = Screens.start(PairedSuccessActivity.class);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
            next = shadowOf(screen).getNextStartedActivity();
        }
        // The screen must query 21 before it chooses ArcIISportActivity as the next screen.
        assertTrue(!d.received(21).isEmpty());
        assertNotNull(next);
        assertEquals(ArcIISportActivity.class.getName(), next.getComponent().getClassName());
        Screens.settle();
        assertNotNull(BackendServer.lastRequest("addDevice"));
    }

    /** Taps Allow on the rationale and gives the system's answer to the request it makes; returns what was asked. */
    private static java.util.List<String> answerRationale(MainActivity main, boolean grant) {
        // The rationale dialog must be the latest dialog, must be showing, and must name both the
        // Bluetooth and location permissions.
        Dialog rationale = ShadowDialog.getLatestDialog();
        String texts = Screens.texts(rationale.getWindow().getDecorView());
        assertTrue(texts, rationale.isShowing() && texts.contains(main.getString(R.string.PermissionRequestTitle))
                && texts.contains(main.getString(R.string.PermissionBluetooth)) && texts.contains(main.getString(R.string.PermissionLocation)));
        // Tapping Allow makes the activity call requestPermissions, which the shadow records
        // instead of showing a system prompt.
        Screens.click(rationale.findViewById(R.id.rightTextView));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        int[] answers = new int[asked.requestedPermissions.length];
        Arrays.fill(answers, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting on the shadow as well means later permission checks agree with the answers
        // given to the callback.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // Robolectric does not call the result callback itself, so it is delivered by hand with
        // the request code the activity used.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        Screens.settle();
        // Returns the names in the order they were requested, so a caller can check that order.
        return Arrays.asList(asked.requestedPermissions);
    }

    /** Takes every screen started for a result so far; returns how many were Bluetooth enable requests (code 1000). */
    private static int enableRequests(MainActivity main) {
        int n = 0;
        // Empties the shadow's queue of screens started for a result, so a later call counts only
        // new requests.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(r.intent.getAction())) {
                // Every enable request must use request code 1000.
                assertEquals(1000, r.requestCode);
                n++;
            }
        }
        return n;
    }

    // A7: first visit: rationale, then the request (scan/connect + location); denied → no-permission panel,
    // which opens the app's settings; a later visit shows the panel again without the rationale
    @Test
    public void deniedPermissionsShowTheNoPermissionPanel() {
        // Bluetooth is on but no permission is granted, so only the permission prompts decide what
        // the page shows.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SettingsUtil.save("select_id", "30");
        MainActivity main = Screens.start(MainActivity.class);
        assertEquals(Arrays.asList(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), answerRationale(main, false));
        View v = Screens.fragment(main, FragmentConnect.class).getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlHasNoPermission).getVisibility());
        assertTrue(Screens.texts(v), Screens.texts(v).contains(main.getString(R.string.error_bluetooth_discovery_permissions_message)));
        // A new start shows no new rationale when the latest dialog is still this one and it is
        // hidden.
        Dialog rationale = ShadowDialog.getLatestDialog();
        MainActivity again = Screens.start(MainActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() == rationale && !rationale.isShowing());
        View panel = Screens.fragment(again, FragmentConnect.class).getView().findViewById(R.id.rlHasNoPermission);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Clears earlier starts so the next intent read is the one the panel opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.click(panel);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own details page through a package: URI.
        assertEquals("package:" + again.getPackageName(), settings.getData().toString());
    }

    // A7: first visit with Bluetooth off: allowed → enable request (only once); location off → "open location"
    @Test
    public void bluetoothOffAndLocationOffPrompts() {
        // grant() is not called, so Bluetooth stays off and the permissions are answered through
        // the rationale.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        SettingsUtil.save("select_id", "30");
        MainActivity main = Screens.start(MainActivity.class);
        answerRationale(main, true);
        // Granting leads to exactly one request to turn Bluetooth on, and the no-permission panel
        // stays visible while Bluetooth is off.
        assertEquals(1, enableRequests(main));
        assertEquals(View.VISIBLE, Screens.fragment(main, FragmentConnect.class).getView().findViewById(R.id.rlHasNoPermission).getVisibility());
        MainActivity again = Screens.start(MainActivity.class);
        // A second start must not ask to turn Bluetooth on again.
        assertEquals(0, enableRequests(again));
        assertEquals(View.VISIBLE, Screens.fragment(again, FragmentConnect.class).getView().findViewById(R.id.rlHasNoPermission).getVisibility());
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Turning off both the GPS and network providers makes location services count as off for
        // the third start.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity third = Screens.start(MainActivity.class);
        View v = Screens.fragment(third, FragmentConnect.class).getView();
        assertTrue(Screens.texts(v), Screens.texts(v).contains(third.getString(R.string.CheckLocationServiceInfo)));
        Screens.click(v.findViewById(R.id.btSetLocation));
        ShadowActivity.IntentForResult open = shadowOf(third).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, open.intent.getAction());
        // The location settings screen is started for a result with request code 105.
        assertEquals(105, open.requestCode);
    }
}
