/*
 * Robolectric tests that drive the app's guardian, Sense reading and Arc fall, sedentary and
 * prevent-lost screens by clicks, as a user would. They check the outcome in three places: the
 * requests and tables recorded by BackendServer, the commands the fake headsets receive, and the
 * text or colour the screens show. connectArc and connectSense open MainActivity for a chosen
 * product and store it in mainScreen and main, which openSettings, saveFallContact and childDialog
 * then need. tearDown closes that screen again. Each test starts from a reset backend, and the row
 * helpers lay out lists before reading them.
 */
package com.garvolin.connect.jobs;

import static com.garvolin.connect.Screens.click;
import static com.garvolin.connect.Screens.dialog;
import static com.garvolin.connect.Screens.fragment;
import static com.garvolin.connect.Screens.login;
import static com.garvolin.connect.Screens.next;
import static com.garvolin.connect.Screens.settle;
import static com.garvolin.connect.Screens.start;
import static com.garvolin.connect.Screens.text;
import static com.garvolin.connect.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.FunctionManegeActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.Sense.AddGuardActivity;
import com.garvolin.connect.activity.Sense.AddGuardianActivity;
import com.garvolin.connect.activity.Sense.GuardHeartTemActivity;
import com.garvolin.connect.activity.Sense.SenseAbnormalActivity;
import com.garvolin.connect.activity.Sense.SenseHeartSetActivity;
import com.garvolin.connect.activity.Sense.SenseHeartTemActivity;
import com.garvolin.connect.activity.Sense.SenseTemSetActivity;
import com.garvolin.connect.activity.arcii.ArcIIFallSettingActivity;
import com.garvolin.connect.activity.arcii.ArcIIFunctionManegeActivity;
import com.garvolin.connect.activity.arcii.ArcIIHealthManageActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.dailog.AddContactDialog;
import com.garvolin.connect.dailog.FallCallDialog;
import com.garvolin.connect.dailog.SedentaryDialog;
import com.garvolin.connect.dailog.SenseTemDialog;
import com.garvolin.connect.fragment.FragmentSense;
import com.garvolin.connect.util.IOUtils;
import com.garvolin.connect.util.PathUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.device.Family;
import com.garvolin.host.gatt.FakeGattDevice;
import com.garvolin.host.gatt.FakeGattDevices;
import com.garvolin.host.server.BackendServer;
import com.google.gson.JsonObject;
import com.midetor.spplibrary.V5BLManager;

import java.time.Duration;
import java.util.Calendar;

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
import org.robolectric.shadows.ShadowToast;

/**
 * H1–H9, safety and guardians: guardian links (backend stand-in), Sense readings kept in local day
 * files and their alert limits, and the Arc II / Arc III fall, sedentary and prevent-lost reminders
 * (fake RFCOMM headsets).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
public class SafetyJobsTest {
    // Account ids used both to log in and as the uid, keeperNumber, guardianNumber and number
    // values in backend records; ME is the user in every Arc test, so fall contacts and calls are
    // keyed by it.
    private static final String WEARER = "wearer@example.com", GUARDIAN = "guardian@example.com", ME = "me@example.com";
    // Type folder for heart-rate day files, passed to saveDay as the type segment of the path.
    private static final String HEART = "heart";
    // ARGB values compared with getCurrentTextColor: DARK for live readings below the limits, RED
    // once a reading reaches them.
    private static final int DARK = 0xFF1C1C1E, RED = 0xFFFF0000;
    // Set only by connectArc and connectSense, so it stays null in tests that start screens
    // directly, and tearDown then skips the shutdown.
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    // Fake Sense GATT device placed by connectSense; values pushed through it reach the open
    // FragmentSense.
    private FakeGattDevice sense;

    @Before
    public void setUp() {
        // Empties the recorded requests and stored tables, so lastRequest and store queries see
        // only this test's traffic; an assertNull on a request would otherwise see an earlier
        // test's call.
        BackendServer.reset();
    }

    /** Closes the main screen so that nothing of it (page switches, animations) reaches the next test. */
    @After
    public void tearDown() {
        if (mainScreen != null) {
            // Runs the lifecycle in its required order, pause before stop before destroy; settle
            // then drains whatever that shutdown queued.
            mainScreen.pause().stop().destroy();
            settle();
        }
    }

    // ------------------------------------------------------------------ H1, H2 guardian links

    // H1: the guardian enters the wearer's code and sees the wearer listed; the mistake: OK on an
    // untouched field sends no code, and nothing is added.
    @Test
    public void guardAWearerWithTheirCode() {
        // The wearer's code is stored with an expiry one minute after now, so it stays unexpired
        // for the whole test.
        BackendServer.store().add("guardianCodes", json("uid", WEARER, "code", "482913",
                "expires", System.currentTimeMillis() + 60_000));
        login(GUARDIAN, "Guardian");
        AddGuardActivity screen = start(AddGuardActivity.class);
        click(screen, R.id.tvAddGuard);
        // First OK with the code field left untouched.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btOk));
        // That bind request carries no code parameter and creates no link.
        assertFalse(BackendServer.lastRequest("bingAccount").query.containsKey("code"));
        assertTrue(BackendServer.store().all("guardians").isEmpty());

        // The dialog is reopened, and getLatestDialog now returns this new instance rather than
        // the first one.
        click(screen, R.id.tvAddGuard);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etCode)).setText("482913");
        click(dialog.findViewById(R.id.btOk));

        // lastRequest gives the most recent call to the endpoint, here the second, filled-in bind.
        BackendServer.Request bind = BackendServer.lastRequest("bingAccount");
        assertEquals("482913", bind.query.get("code"));
        assertEquals(GUARDIAN, bind.query.get("keeperNumber"));
        // The stored link holds the guardian under keeperNumber and the wearer under
        // guardianNumber.
        JsonObject link = BackendServer.store().first("guardians", "keeperNumber", GUARDIAN);
        assertEquals(WEARER, link.get("guardianNumber").getAsString());
        // After binding, the screen reloads its list through selectRelation for the signed-in
        // guardian.
        assertEquals(GUARDIAN, BackendServer.lastRequest("selectRelation").query.get("keeperNumber"));
        // rows joins each text of the list rows in brackets, so one bound wearer yields four
        // labels: heart rate, temperature, the person and unbind.
        assertEquals("[Heart rate][Temperature][Person " + WEARER + "][Unbind]", rows(screen, R.id.rvGuard));
    }

    // H1: removing a wearer asks first; Cancel keeps the link, OK sends its id and the row goes.
    @Test
    public void removingAWearerAsksFirst() {
        login(GUARDIAN, "Guardian");
        // add returns the stored object with its assigned id, which the delete request must later
        // carry.
        long id = BackendServer.store().add("guardians", json("guardianNumber", WEARER, "keeperNumber", GUARDIAN,
                "isDeleted", "0", "time", "2026-01-01 10:00:00")).get("id").getAsLong();
        AddGuardActivity screen = start(AddGuardActivity.class);
        // row lays the list out first, so child 0 exists when its unbind button is looked up.
        click(row(screen, R.id.rvGuard, 0).findViewById(R.id.tvUnBind));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Remove person", ((TextView) confirm.findViewById(R.id.tvTitle)).getText().toString());
        click(confirm.findViewById(R.id.btCancel));
        // Cancel sends no delete request at all.
        assertNull(BackendServer.lastRequest("deleteRelation"));

        click(row(screen, R.id.rvGuard, 0).findViewById(R.id.tvUnBind));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btOk));
        // The id travels as a string query value, so the long is converted before comparing.
        assertEquals(String.valueOf(id), BackendServer.lastRequest("deleteRelation").query.get("id"));
        assertTrue(BackendServer.store().all("guardians").isEmpty());
        // An empty list joins to the empty string.
        assertEquals("", rows(screen, R.id.rvGuard));
    }

    // H2: the wearer's code, copied, lets a guardian bind; the wearer then lists and removes that guardian.
    @Test
    public void giveAGuardianMyCode() {
        login(WEARER, "Wearer");
        AddGuardianActivity mine = start(AddGuardianActivity.class);
        // Tapping add asks the backend for a new code for the wearer; the store keeps it under
        // guardianCodes, where the next line reads it back.
        click(mine, R.id.tvAddGuardian);
        assertEquals(WEARER, BackendServer.lastRequest("getRandomCode").query.get("uid"));
        String code = BackendServer.store().first("guardianCodes", "uid", WEARER).get("code").getAsString();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(code, ((TextView) shown.findViewById(R.id.tvCode)).getText().toString());
        click(shown.findViewById(R.id.tvCopy));
        // The clipboard is taken from the application context, where the copy button put the code.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());

        // login switches the current user, while the backend store keeps the code the wearer just
        // generated.
        login(GUARDIAN, "Guardian");               // the guardian's phone enters the code
        AddGuardActivity theirs = start(AddGuardActivity.class);
        click(theirs, R.id.tvAddGuard);
        Dialog enter = ShadowDialog.getLatestDialog();
        ((TextView) enter.findViewById(R.id.etCode)).setText(code);
        click(enter.findViewById(R.id.btOk));

        // Back as the wearer, the screen is started anew so that it loads its list through
        // selectGuardianRelation.
        login(WEARER, "Wearer");
        mine = start(AddGuardianActivity.class);
        assertEquals(WEARER, BackendServer.lastRequest("selectGuardianRelation").query.get("guardianNumber"));
        assertEquals("[Guardian " + GUARDIAN + "][Unbind]", rows(mine, R.id.rvGuardian));
        // The id of the link the guardian created, expected in the later delete request.
        long id = BackendServer.store().first("guardians", "keeperNumber", GUARDIAN).get("id").getAsLong();
        click(row(mine, R.id.rvGuardian, 0).findViewById(R.id.tvUnBind));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btOk));
        assertEquals(String.valueOf(id), BackendServer.lastRequest("deleteRelation").query.get("id"));
        assertTrue(BackendServer.store().all("guardians").isEmpty());
        assertEquals("", rows(mine, R.id.rvGuardian));
    }

    // ------------------------------------------------------------------ H3, H5 readings kept on the phone

    // H3: a guarded person's heart rate of today, from the day files, without Bluetooth; rlAbnormal → H5.
    @Test
    public void viewAGuardedPersonsReadings() {
        // Midnight today, so saveDay writes into today's normal day file.
        long midnight = today(0, 0);
        // The stored min 70 and max 90 are expected to show as 80bpm, midway between them.
        saveDay(HEART, false, midnight, 70, 90);
        // selectPosition 1 opens the heart-rate view; its title is expected with a trailing space.
        GuardHeartTemActivity screen = start(GuardHeartTemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuardHeartTemActivity.class).putExtra("selectPosition", 1));
        assertEquals("Heart rate ", text(screen, R.id.tvTitle));
        assertEquals("80bpm", text(screen, R.id.tvDayOveValue));
        click(screen, R.id.rlAbnormal);
        // next returns the activity the click started, and the test checks that it received the
        // same position extra.
        SenseAbnormalActivity abnormal = next(screen, SenseAbnormalActivity.class);
        assertEquals(1, abnormal.getIntent().getIntExtra("selectPosition", -1));
    }

    // H5: the past month's out-of-limit heart rates (saved in the abnormal files), high or low.
    @Test
    public void reviewAbnormalReadings() {
        // 00:05 today; subtracting 86,400,000 ms (one day) gives 00:05 yesterday, which lands in
        // yesterday's file.
        long morning = today(0, 5);
        // Today's abnormal entry has max 130, which is listed as a high reading; yesterday's has
        // min 35, listed as a low reading.
        saveDay(HEART, true, morning, 60, 130);
        saveDay(HEART, true, morning - 86_400_000L, 35, 80);
        SenseHeartTemActivity history = start(SenseHeartTemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SenseHeartTemActivity.class).putExtra("selectPosition", 1));
        click(history, R.id.rlAbnormal);
        SenseAbnormalActivity screen = next(history, SenseAbnormalActivity.class);
        // Formats the times in the default zone, the same way the expected list labels are built.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(morning));
        String before = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(morning - 86_400_000L));
        // Today's row comes first, and each row shows its value as a double and a five-minute
        // duration.
        assertEquals("[High heart rate:][130.0bpm][" + day + "][Time][5 minutes]"
                + "[Low heart rate:][35.0bpm][" + before + "][Time][5 minutes]", rows(screen, R.id.rvAbnormal));
    }

    // ------------------------------------------------------------------ H4 Sense alert limits

    // H4: from the Sense page's settings, the high and low heart-rate limits and the high temperature limit.
    @Test
    public void setSenseAlertLimits() {
        // Opens MainActivity on the Sense product page with the fake Sense connected.
        FragmentSense page = connectSense();
        click(page.getView().findViewById(R.id.ibRight));
        ProductSettingActivity settings = next(page.getActivity(), ProductSettingActivity.class);
        click(settings, R.id.rlHeartSet);
        SenseHeartSetActivity heart = next(settings, SenseHeartSetActivity.class);
        // Default limits before any choice: 100 high and 40 low.
        assertEquals("100bpm", text(heart, R.id.tvHighHeartLimit));
        assertEquals("40bpm", text(heart, R.id.tvLowHeartLimit));
        click(heart, R.id.rlHighHeartSet);
        pick(heart, R.id.rbHeart120);
        click(heart, R.id.rlLowHeartSet);
        // rbCloseLowHeart turns the low limit off.
        pick(heart, R.id.rbCloseLowHeart);
        assertEquals("120bpm", text(heart, R.id.tvHighHeartLimit));
        assertEquals("Off", text(heart, R.id.tvLowHeartLimit));
        // get returns the stored value, or its default when nothing is stored; the off choice is
        // stored as -999.
        assertEquals(120, (int) SettingsUtil.get("sense_heart_rate_max", 100));
        assertEquals(-999, (int) SettingsUtil.get("sense_heart_rate_min", 40));

        // The settings activity is still alive, so the temperature row is tapped on it directly.
        click(settings, R.id.rlTempSet);
        SenseTemSetActivity tem = next(settings, SenseTemSetActivity.class);
        // 37.3°C is the default; after choosing 37.0 the limit is stored as the string "37.0", and
        // "37.30" is only the fallback.
        assertEquals("37.3°C", text(tem, R.id.tvHighTemLimit));
        click(tem, R.id.rlHighTemSet);
        pick(tem, R.id.rbTem370);
        assertEquals("37.0°C", text(tem, R.id.tvHighTemLimit));
        assertEquals("37.0", SettingsUtil.get("sense_temperature_max", "37.30"));
    }

    // H4 / C4.1: the live readings turn red at the limits set before the page opened, not below them.
    @Test
    public void liveReadingsTurnRedAtTheLimits() {
        // The limits are set on their own screens before the Sense page opens, as the case
        // requires.
        SenseHeartSetActivity heart = start(SenseHeartSetActivity.class);
        click(heart, R.id.rlHighHeartSet);
        pick(heart, R.id.rbHeart120);
        SenseTemSetActivity tem = start(SenseTemSetActivity.class);
        click(tem, R.id.rlHighTemSet);
        pick(tem, R.id.rbTem370);

        FragmentSense page = connectSense();
        TextView rate = page.getView().findViewById(R.id.tvHeartValue);
        TextView temperature = page.getView().findViewById(R.id.tvTemValue);
        // The push calls return true when the value was delivered; 119 and 36.9 lie just below the
        // limits of 120 and 37.0.
        assertTrue(sense.pushHeartRate(119));
        assertTrue(sense.pushTemperature(36.9));
        // settle lets the main thread handle the notifications before the text is read.
        settle();
        assertEquals("119bpm", rate.getText().toString());
        assertEquals(DARK, rate.getCurrentTextColor());
        assertEquals(DARK, temperature.getCurrentTextColor());
        // Values exactly at the limits, 120 and 37.0, must already turn the text red.
        sense.pushHeartRate(120);
        sense.pushTemperature(37.0);
        settle();
        assertEquals("120bpm", rate.getText().toString());
        assertEquals(RED, rate.getCurrentTextColor());
        assertEquals(RED, temperature.getCurrentTextColor());
    }

    // ------------------------------------------------------------------ H6, H7 fall reminder and fall contact

    // H6: the switch reads V5 84 and sends V5 85; the contact is saved through AddContactDialog and
    // deleted by emptying both fields; the mistake: a name without a number only shows ContactTips.
    @Test
    public void setTheFallReminderAndFallContact() {
        // Command 84 is preset to 0, so the switch opens in the off position.
        FakeDevice arc = connectArc(Family.ARC_II_STANDARD);
        arc.set(84, 0);
        ArcIIFallSettingActivity screen = start(ArcIIFallSettingActivity.class);
        // Opening the screen reads 84 from the headset.
        assertTrue(arc.received(84).size() > 0);
        CustomSwitch fall = screen.findViewById(R.id.switchFallMonitor);
        assertFalse(fall.isChecked());
        click(fall);
        // await polls until the switch's write with 85 arrives; reply(84) then reports [1].
        assertTrue(FakeDevices.await(() -> arc.received(85).size() == 1));
        assertEquals("[1]", java.util.Arrays.toString(arc.reply(84)));
        // With no saved contact, the list shows a single placeholder row.
        assertEquals("[Add contact][Add phone number]", rows(screen, R.id.recyclerContacts));

        click(row(screen, R.id.recyclerContacts, 0));
        // fragment finds the AddContactDialog that the row tap opened on this screen.
        AddContactDialog dialog = fragment(screen, AddContactDialog.class);
        ((TextView) dialog.getView().findViewById(R.id.etContactName)).setText("Mum");
        // A name without a number only shows a toast and sends no save request.
        click(dialog.getView().findViewById(R.id.btOk));
        assertEquals("Please enter a name and a phone number", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.lastRequest("addOrUpdateContact"));
        ((TextView) dialog.getView().findViewById(R.id.etContactPhone)).setText("5550100");
        click(dialog.getView().findViewById(R.id.btOk));
        // The saved contact is stored under the user's number, ME.
        JsonObject saved = BackendServer.store().first("fallContacts", "number", ME);
        assertEquals("Mum", saved.get("contactName").getAsString());
        assertEquals("5550100", saved.get("contactNumber").getAsString());
        assertEquals("[Mum][5550100]", rows(screen, R.id.recyclerContacts));

        // Reopening the dialog with a contact saved fills the fields with it.
        click(row(screen, R.id.recyclerContacts, 0));
        dialog = fragment(screen, AddContactDialog.class);
        assertEquals("Mum", ((TextView) dialog.getView().findViewById(R.id.etContactName)).getText().toString());
        ((TextView) dialog.getView().findViewById(R.id.etContactName)).setText("");
        ((TextView) dialog.getView().findViewById(R.id.etContactPhone)).setText("");
        // Emptying both fields and confirming sends deleteContact with the saved id, and the list
        // falls back to the placeholder.
        click(dialog.getView().findViewById(R.id.btOk));
        assertEquals(saved.get("id").getAsString(), BackendServer.lastRequest("deleteContact").query.get("id"));
        assertTrue(BackendServer.store().all("fallContacts").isEmpty());
        assertEquals("[Add contact][Add phone number]", rows(screen, R.id.recyclerContacts));
    }

    // H6: editing the one fall contact (sent without an id) updates it and the screen shows the new one
    @Test
    public void editingTheFallContactReplacesIt() {
        connectArc(Family.ARC_II_STANDARD);
        // One contact for ME exists before the screen opens, so the screen loads it into the list.
        BackendServer.store().add("fallContacts", json("number", ME, "contactName", "Mum", "contactNumber", "5550100"));
        ArcIIFallSettingActivity screen = start(ArcIIFallSettingActivity.class);
        click(row(screen, R.id.recyclerContacts, 0));
        // dialog returns the view of the AddContactDialog shown on the screen.
        View form = dialog(screen, AddContactDialog.class);
        ((TextView) form.findViewById(R.id.etContactName)).setText("Dad");
        ((TextView) form.findViewById(R.id.etContactPhone)).setText("5550199");
        click(form.findViewById(R.id.btOk));
        // Still one record afterwards, so the edit replaced the contact instead of adding a second
        // one.
        assertEquals(1, BackendServer.store().all("fallContacts").size());
        assertEquals("5550199", BackendServer.store().first("fallContacts", "number", ME).get("contactNumber").getAsString());
        assertEquals("[Dad][5550199]", rows(screen, R.id.recyclerContacts));
    }

    // H7: a fall (V5 86 [2]) on the Arc II page with a saved contact counts 30 s down, then calls the contact.
    @Test
    public void callMyFallContactAfterAFall() {
        FakeDevice arc = connectArc(Family.ARC_II_STANDARD);
        // saveFallContact also opens and leaves the fall settings, so the app holds the contact on
        // the phone before the fall arrives.
        saveFallContact("Mum", "5550100");
        arc.notify(86, 2);
        settle();
        // The countdown dialog belongs to the product page fragment, so childDialog searches the
        // child fragment managers rather than the activity.
        FallCallDialog dialog = childDialog(FallCallDialog.class);
        assertEquals("5550100", ((TextView) dialog.getView().findViewById(R.id.tvAutoCallContactNumber)).getText().toString());
        // No call is made while the countdown runs.
        assertNull(BackendServer.lastRequest("callContact"));
        // Advances the main looper by 31 s, one second past the 30 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        settle();
        BackendServer.Request call = BackendServer.lastRequest("callContact");
        assertEquals(ME, call.query.get("number"));
        assertEquals("5550100", call.query.get("contactNumber"));
        // The backend records the placed call in fallCalls, together with the contact's name.
        assertEquals("Mum", BackendServer.store().first("fallCalls", "number", ME).get("contactName").getAsString());
    }

    // H7: on any Arc II/III screen (here one built on BluetoothActivityNew): Cancel stops the call;
    // payload 1 (link to the phone lost) shows the lost reminder instead.
    @Test
    public void cancellingTheFallCallOrALostReminder() {
        // An Arc III with the health screen in front, so the dialog appears on that screen instead
        // of the main page.
        FakeDevice arc = connectArc(Family.ARC_III_SPORT);
        saveFallContact("Mum", "5550100");
        ArcIIHealthManageActivity screen = start(ArcIIHealthManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArcIIHealthManageActivity.class).putExtra("deviceVersion", "2.6.3"));
        arc.notify(86, 2);
        settle();
        FallCallDialog dialog = fragment(screen, FallCallDialog.class);
        assertEquals("Calling emergency contact: Mum", ((TextView) dialog.getView().findViewById(R.id.tvAutoCallContactName)).getText().toString());
        // Cancel, then 31 s of idle time; no call request follows.
        click(dialog.getView().findViewById(R.id.btCancel));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        settle();
        assertNull(BackendServer.lastRequest("callContact"));

        // Payload 1 on command 86 shows the lost reminder dialog instead of the fall countdown.
        arc.notify(86, 1);
        settle();
        assertEquals("Your headphones have disconnected. Check that you have not left them behind.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    // H7: with no fall contact saved, a fall shows nothing and calls no one.
    @Test
    public void noFallCallWithoutAContact() {
        FakeDevice arc = connectArc(Family.ARC_II_STANDARD);
        arc.notify(86, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        settle();
        // No dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(BackendServer.lastRequest("callContact"));
    }

    // ------------------------------------------------------------------ H8 sedentary reminder

    // H8: Settings → health management (Arc II fw 4.2.0): reads 0x50 and the battery; switching on
    // explains the reminder (SedentaryDialog) and sends V5 0x51.
    @Test
    public void sedentaryReminder() {
        FakeDevice arc = connectArc(Family.ARC_II_STANDARD);
        // The sedentary state 0x50 is preset to 0, so the switch opens in the off position.
        arc.set(0x50, 0);
        ProductSettingActivity settings = openSettings();
        click(settings, R.id.tvHealthManage);
        ArcIIHealthManageActivity screen = next(settings, ArcIIHealthManageActivity.class);
        // The settings screen passes the connected version on as deviceVersion; with no firmware
        // set, this family reports 4.2.0.
        assertEquals("4.2.0", screen.getIntent().getStringExtra("deviceVersion"));
        // The screen must have read both 0x50 and the battery (0x06) before the switch is used;
        // settle applies the replies.
        assertTrue(FakeDevices.await(() -> arc.received(0x50).size() == 1 && arc.received(0x06).size() > 0));
        settle();
        CustomSwitch sedentary = screen.findViewById(R.id.switchSedentary);
        assertFalse(sedentary.isChecked());
        click(sedentary);
        // Switching on shows SedentaryDialog and writes 0x51; the device then reports [1] for
        // 0x50.
        assertTrue(fragment(screen, SedentaryDialog.class).isVisible());
        assertTrue(FakeDevices.await(() -> arc.received(0x51).size() == 1));
        assertEquals("[1]", java.util.Arrays.toString(arc.reply(0x50)));
    }

    // H8, the mistake: Arc II firmware below 3.0.0 gets the low-version dialog instead of the screen.
    @Test
    public void sedentaryReminderNeedsArcIIFirmware300() {
        // 2.9.0 is below the 3.0.0 the health screen requires.
        connectArc(Family.ARC_II_STANDARD, "2.9.0");
        ProductSettingActivity settings = openSettings();
        click(settings, R.id.tvHealthManage);
        // No activity is started, only the dialog.
        assertNull(shadowOf(settings).getNextStartedActivity());
        // the dialog fills no %s: its text holds none
        assertEquals(settings.getString(R.string.LowVersionUpgradeInfo),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // The string holds no % placeholder, so showing it unformatted still matches it exactly.
        assertFalse(settings.getString(R.string.LowVersionUpgradeInfo).contains("%"));
    }

    // ------------------------------------------------------------------ H9 prevent-lost reminder

    // H9: Settings → function management (Arc II fw 4.2.0 > 3.4.0): reads 0x52; switching on shows the
    // tips and sends V5 0x53, switching off sends it again without tips. Up to fw 3.4.0 the row is hidden.
    @Test
    public void preventLostReminder() {
        FakeDevice arc = connectArc(Family.ARC_II_STANDARD);
        arc.set(0x52, 0);
        ProductSettingActivity settings = openSettings();
        click(settings, R.id.tvFunctionManage);
        FunctionManegeActivity screen = next(settings, FunctionManegeActivity.class);
        // The row is visible because 4.2.0 is above 3.4.0.
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.llPreventLost).getVisibility());
        assertTrue(FakeDevices.await(() -> arc.received(0x52).size() == 1));
        settle();
        CustomSwitch lost = screen.findViewById(R.id.switchPreventLost);
        click(lost);
        // Switching on shows the tips dialog along with the 0x53 write.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tips.findViewById(R.id.message)).getText().toString()
                .startsWith("You will be alerted when the headphones disconnect from your phone."));
        assertTrue(FakeDevices.await(() -> arc.received(0x53).size() == 1));
        assertEquals("[1]", java.util.Arrays.toString(arc.reply(0x52)));
        // The tips are dismissed here, but getLatestDialog keeps returning this same dialog.
        tips.dismiss();
        click(lost);
        // The second write turns the reminder off, and the device then reports [0].
        assertTrue(FakeDevices.await(() -> arc.received(0x53).size() == 2));
        assertEquals("[0]", java.util.Arrays.toString(arc.reply(0x52)));
        // Because the latest dialog is still the dismissed tips, false proves that switching off
        // showed no new dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // 3.4.0, exactly at the threshold, already hides the row.
        FunctionManegeActivity older = start(FunctionManegeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FunctionManegeActivity.class).putExtra("device_version_in_page", "3.4.0"));
        assertEquals(android.view.View.GONE, older.findViewById(R.id.llPreventLost).getVisibility());
    }

    // H9 legacy screen (Arc II, String deviceVersion): V5 83 [1] / [0], read 82; with one bud
    // (battery -1) the row is covered and a tap explains why.
    @Test
    public void legacyPreventLostAndTheOneBudGuard() {
        FakeDevice arc = connectArc(Family.ARC_II_STANDARD);
        // Command 82 is preset to 0, so the legacy switch opens in the off position.
        arc.set(82, 0);
        // The same intent is reused for the one-bud screen further down.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcIIFunctionManegeActivity.class).putExtra("deviceVersion", "4.2.0");
        ArcIIFunctionManegeActivity screen = start(ArcIIFunctionManegeActivity.class, intent);
        assertTrue(FakeDevices.await(() -> arc.received(82).size() == 1));
        settle();
        android.widget.CompoundButton lost = screen.findViewById(R.id.switchPreventLost);
        // On, dismiss the tips, then off: payloads 1 and 0 are expected in that order.
        click(lost);
        ShadowDialog.getLatestDialog().dismiss();
        click(lost);
        assertTrue(FakeDevices.await(() -> arc.received(83).size() == 2));
        assertEquals("[1]", java.util.Arrays.toString(arc.received(83).get(0).payload));
        assertEquals("[0]", java.util.Arrays.toString(arc.received(83).get(1).payload));

        // The first battery value -1 marks one bud as missing, and the new screen reads it when it
        // opens.
        arc.battery(-1, 80, 60);
        ArcIIFunctionManegeActivity oneBud = start(ArcIIFunctionManegeActivity.class, intent);
        settle();
        // A cover view lies over the row; tapping it only explains why, so the count of 83 writes
        // stays at 2.
        assertEquals(android.view.View.VISIBLE, oneBud.findViewById(R.id.preViewPreventLost).getVisibility());
        click(oneBud, R.id.preViewPreventLost);
        assertEquals("This function is not available while only one earbud is in use.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertEquals(2, arc.received(83).size());
    }

    // H6–H9: a lost link leaves the reminder screens for the main screen.
    @Test
    public void aLostLinkLeavesTheReminderScreens() {
        FakeDevice arc = connectArc(Family.ARC_II_STANDARD);
        ArcIIFallSettingActivity screen = start(ArcIIFallSettingActivity.class);
        // Dropping the link makes the screen finish and start MainActivity.
        arc.drop();
        assertTrue(FakeDevices.await(screen::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    private FakeDevice connectArc(Family family) {
        // A null firmware keeps the fake headset's default version.
        return connectArc(family, null);
    }

    /** Signs in and connects the fake headset as the app does for a chosen product (MainActivity with select_id). */
    private FakeDevice connectArc(Family family, String firmware) {
        // Everything is saved before MainActivity starts, because it reads select_id and
        // isAgreement while it is set up.
        login(ME, "Me");
        SettingsUtil.save("isAgreement", true);
        // The fixed address the fake headset is placed under.
        FakeDevice arc = FakeDevices.place(family, "00:11:22:33:44:55");
        if (firmware != null) {
            arc.version(firmware);
        }
        // select_id picks the product page that MainActivity opens for this family.
        SettingsUtil.save("select_id", family.productId);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        settle();
        // Waits for the SPP link and then for the first fragment to become a BluetoothFragment,
        // the product page.
        assertTrue(FakeDevices.await(() -> V5BLManager.getInstance().isConnected()));
        FakeDevices.await(() -> main.getSupportFragmentManager().getFragments().get(0) instanceof BluetoothFragment);
        settle();
        return arc;
    }

    /** The product page's settings button, as the user taps it. */
    private ProductSettingActivity openSettings() {
        // The first fragment is the product page, so this needs connectArc to have set main.
        androidx.fragment.app.Fragment page = main.getSupportFragmentManager().getFragments().get(0);
        click(page.getView().findViewById(R.id.ibRight));
        return next(main, ProductSettingActivity.class);
    }

    /** Saves the fall contact as the user does: in the fall settings, which keep it on the phone when left. */
    private void saveFallContact(String name, String number) {
        // The contact is stored first so the fall screen loads it on creation. The main screen is
        // paused, the fall screen opened then paused, the main screen resumed and the fall screen
        // destroyed, matching a user leaving the fall settings back to the product page. This
        // order leaves main resumed when a fall notification arrives.
        BackendServer.store().add("fallContacts", json("number", ME, "contactName", name, "contactNumber", number));
        mainScreen.pause();
        ActivityController<ArcIIFallSettingActivity> fall = Robolectric.buildActivity(ArcIIFallSettingActivity.class).setup();
        settle();
        fall.pause();
        mainScreen.resume();
        fall.stop().destroy();
        settle();
    }

    /** The dialog of this type the product page (a BluetoothFragment) shows. */
    private <T extends androidx.fragment.app.Fragment> T childDialog(Class<T> type) {
        // Searches each top-level fragment's child fragments and returns the first of the type; an
        // AssertionError means none exists.
        for (androidx.fragment.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment f : page.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return type.cast(f);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Connects the fake Sense as the app does for a chosen product (MainActivity with select_id 44). */
    private FragmentSense connectSense() {
        SettingsUtil.save("isAgreement", true);
        // The fake Sense is placed at a fixed address with its advertised name.
        sense = FakeGattDevices.place(FakeGattDevices.Kind.SENSE, "AA:BB:CC:DD:EE:01", "Garvolin SENSE");
        // Product "44" makes MainActivity open FragmentSense.
        SettingsUtil.save("select_id", "44");
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        // Waits until FragmentSense is attached before returning it.
        assertTrue(FakeDevices.await(() -> fragment(main, FragmentSense.class) != null));
        settle();
        return fragment(main, FragmentSense.class);
    }

    /** Ticks a choice in the open SenseTemDialog and confirms it. */
    private static void pick(androidx.fragment.app.FragmentActivity screen, int choice) {
        // Assumes a SenseTemDialog is already open from a row tap; fragment finds it, and the
        // choice is ticked before OK.
        SenseTemDialog dialog = fragment(screen, SenseTemDialog.class);
        click(dialog.getView().findViewById(choice));
        click(dialog.getView().findViewById(R.id.btOk));
    }

    /** Today at the given time, in ms. */
    private static long today(int hour, int minute) {
        // Today in the default zone; seconds and milliseconds are zeroed so the result is the
        // exact minute.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * A five-minute summary as an earlier session of FragmentSense left it in its day file
     * (package/heartTem/type/normal|abnormal/yyyy/MM/dd.json, a JSON list of {uid, dateStr, max, min}).
     */
    private static void saveDay(String type, boolean abnormal, long time, double min, double max) {
        Context app = RuntimeEnvironment.getApplication();
        java.util.Date d = new java.util.Date(time);
        // Builds the directory from package, type, normal or abnormal, year and month; the file
        // name is the day, for example 05.json.
        String dir = PathUtils.getPath(app.getPackageName(), type, abnormal ? "abnormal" : "normal",
                new java.text.SimpleDateFormat("yyyy").format(d), new java.text.SimpleDateFormat("MM").format(d));
        String name = new java.text.SimpleDateFormat("dd").format(d) + ".json";
        // An empty read starts a new one-element list; otherwise the closing bracket is cut and
        // the entry appended, so [a] becomes [a,b].
        String old = IOUtils.bufRead(app, dir + "/" + name);
        // uid is left empty and dateStr holds the milliseconds as a string; max and min are
        // doubles, so 130 is written as 130.0.
        String entry = "{\"uid\":\"\",\"dateStr\":\"" + time + "\",\"max\":" + max + ",\"min\":" + min + "}";
        IOUtils.bufWrite(app, dir, name, old.isEmpty() ? "[" + entry + "]" : old.substring(0, old.length() - 1) + "," + entry + "]");
    }

    // Takes key and value pairs: numbers stay numeric and every other value becomes
    // String.valueOf. Keys must be Strings, and an odd count throws
    // ArrayIndexOutOfBoundsException.
    private static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else {
                o.addProperty((String) kv[i], String.valueOf(v));
            }
        }
        return o;
    }

    // Measure and layout at 1080 by 1920 make the list create its row views; getChildAt returns
    // null when the list has fewer rows than i.
    private static android.view.View row(android.app.Activity screen, int list, int i) {
        RecyclerView rv = screen.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }

    // The same forced layout, then texts joins the visible row texts, giving an empty string for
    // an empty list.
    private static String rows(android.app.Activity screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return texts(rv);
    }
}
