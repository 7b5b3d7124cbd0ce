/*
 * Robolectric tests for the Arc III health and exercise screens, each started with the extras its
 * callers pass, against BackendServer and fake headsets. Tests seed the backend store with the
 * workout and health helpers, then check the screen's texts, the requests it sent and the records
 * it saved. Linked tests place a headset under a new address, open MainActivity and wait for the
 * V5 link and product id. They then play the headset's side by sending RESPONSE packets with
 * vendor 0x30 and a command id, and read back what the app sent with received and sent. setUp and
 * tearDown reset the static state of BLManager, MainActivity and MyApplication, drop the link and
 * destroy the MainActivity, so each test starts unlinked.
 */
package com.garvolin.connect.jobs;

import static com.garvolin.connect.Screens.click;
import static com.garvolin.connect.Screens.fragment;
import static com.garvolin.connect.Screens.login;
import static com.garvolin.connect.Screens.next;
import static com.garvolin.connect.Screens.settle;
import static com.garvolin.connect.Screens.start;
import static com.garvolin.connect.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.arciii.TraceFullActivity;
import com.garvolin.connect.bean.responseBean.ExerciseDataLatestBean;
import com.garvolin.connect.fragment.FragmentArcIIISport;
import com.garvolin.connect.view.BarSingleView;
import com.garvolin.connect.view.LoadingCircleView;
import com.garvolin.library.util.DateUtils;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.garvolin.connect.activity.arciii.BloodOxygenHistoryActivity;
import com.garvolin.connect.activity.arciii.BloodOxygenSettingActivity;
import com.garvolin.connect.activity.arciii.CaloriesHistoryActivity;
import com.garvolin.connect.activity.arciii.CommitDataActivity;
import com.garvolin.connect.activity.arciii.DailyExerciseActivity;
import com.garvolin.connect.activity.arciii.ExerciseAnalyseActivity;
import com.garvolin.connect.activity.KnowSthActivity;
import com.garvolin.connect.activity.arciii.ExerciseStartActivity;
import com.garvolin.connect.activity.arciii.DataCenterActivity;
import com.garvolin.connect.activity.arciii.ExerciseTimeHistoryActivity;
import com.garvolin.connect.activity.arciii.HeartRateHistoryActivity;
import com.garvolin.connect.activity.arciii.SitPostureHistoryActivity;
import com.garvolin.connect.activity.arciii.SoundPressureHistoryActivity;
import com.garvolin.connect.activity.arciii.StepExerciseHistory;
import com.garvolin.connect.activity.arciii.StepHealthHistoryActivity;
import com.garvolin.connect.activity.arciii.ExerciseSettingActivity;
import com.garvolin.connect.activity.arciii.HeartRateSettingActivity;
import com.garvolin.connect.activity.arciii.MyFriendTeamActivity;
import com.garvolin.connect.activity.arciii.RunHistoryActivity;
import com.garvolin.connect.activity.arciii.SettingSportTargetActivity;
import com.garvolin.connect.activity.arciii.SettingSportTargetInfoActivity;
import com.garvolin.connect.bean.EndExerciseData;
import com.garvolin.connect.dailog.CommonSingleSelectDialog;
import com.garvolin.connect.dailog.SenseTemDialog;
import com.garvolin.connect.fragment.FragmentCommitGender;
import com.garvolin.connect.fragment.FragmentCommitNickname;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.db.CadenceInfoDao;
import com.garvolin.connect.db.HeartRateInfo;
import com.garvolin.connect.db.HeartRateInfoDao;
import com.garvolin.connect.db.VerticalOsInfoDao;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.fragment.FragmentArcIIISportProMax;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.host.device.FakeDevice;
import com.garvolin.host.device.FakeDevices;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.V5BLManager;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketType;
import com.garvolin.host.server.BackendServer;
import com.garvolin.library.widgets.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Arc III health and exercise screens (JOBS.md E1–E25) started as their callers start
 * them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ExerciseJobsTest {

    /**
     * The Robolectric application, used for strings, system services, SPUtils and the DAOs.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The id login returns; seeded workouts and health rows carry it, and saved records are looked
     * up by it.
     */
    private long userId;
    /** MainActivity as a connecting test built it, closed after the test. */
    private org.robolectric.android.controller.ActivityController<MainActivity> screen;
    /** Headsets placed so far in this JVM: each test links a fresh address. */
    private static int links;
    /** The address of the headset a test placed, if any. */
    private String placed;

    @Before
    public void setUp() {
        BackendServer.reset();
        FakeDevices.reset();
        MainActivity.isConnected = false;
        // Resets the shared productId to "-1", so the awaits for "4C" or another id can only pass
        // once this test's link sets it.
        BLManager.getInstance().productId = "-1";
        // Every test runs as a logged-in user, and backend requests and stored rows are tied to
        // this id.
        userId = login("runner@example.com", "Runner");
    }


    @After
    public void tearDown() {
        if (screen != null) {
            // Takes the MainActivity from open() through the rest of its lifecycle, so it does not
            // keep listening to the shared managers in the next test.
            screen.pause().stop().destroy();
        }
        if (placed != null) {
            // Making the headset unreachable drops the V5 link; waiting for the disconnect keeps
            // the next test's isConnected await from passing on this link.
            FakeDevices.get(placed).setReachable(false);
            FakeDevices.await(() -> !V5BLManager.getInstance().isConnected());
        }
        BLManager.getInstance().productId = "-1";
        // These MyApplication statics hold heart-rate samples and exercise flags that would
        // otherwise carry over into the next test.
        MyApplication.heartTempList.clear();
        MyApplication.isStartGomore = false;
        MyApplication.isExercise = false;
    }

    // E1
    @Test
    public void exerciseProfileIsStoredUploadedAndLeadsToTheRun() {
        CommitDataActivity wizard = start(CommitDataActivity.class);
        FragmentCommitNickname name = fragment(wizard, FragmentCommitNickname.class);
        // The wizard's first page is prefilled with the name given at login.
        assertEquals("Runner", ((TextView) name.requireView().findViewById(R.id.etNickname)).getText().toString());
        ((TextView) name.requireView().findViewById(R.id.etNickname)).setText("  ");
        click(wizard, R.id.btnConfirm);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.Nickname), text(wizard, R.id.tvTitle));
        ((TextView) name.requireView().findViewById(R.id.etNickname)).setText("Rita");
        // Four confirms move past the nickname and the three untouched pages after it, ending on
        // the gender page.
        for (int page = 0; page < 4; page++) {
            click(wizard, R.id.btnConfirm);
        }
        assertEquals(app.getString(R.string.Gender), text(wizard, R.id.tvTitle));
        click(fragment(wizard, FragmentCommitGender.class).requireView().findViewById(R.id.llFemale));
        // Two more confirms pass gender and the last page; the second one uploads the profile and
        // closes the wizard.
        click(wizard, R.id.btnConfirm);
        click(wizard, R.id.btnConfirm);

        JsonObject sent = BackendServer.lastRequest("modifyUser").json().getAsJsonObject();
        assertEquals("Rita", sent.get("nickName").getAsString());
        // Female is sent to the server as "2" but stored locally as 0, as the SPUtils check below
        // shows.
        assertEquals("2", sent.get("gender").getAsString());
        // Weight, height and birthday were never touched, so these are the values their pages hold
        // when confirmed as they are.
        assertEquals("50.0", sent.get("weight").getAsString());
        assertEquals("160.0", sent.get("high").getAsString());
        assertEquals("2010-10-24", sent.get("birthday").getAsString());
        SPUtils sp = new SPUtils(app);
        assertEquals("Rita", sp.getUserName());
        assertEquals(0f, sp.getGender(), 0);
        // The stored age is the current year minus the birthday's year 2010.
        assertEquals(LocalDate.now().getYear() - 2010, sp.getAge(), 0);
        assertTrue(wizard.isFinishing());
        assertEquals(ExerciseStartActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
    }

    /** E1: an untouched gender is stored as -1; nothing is uploaded and the wizard just closes. */
    @Test
    public void exerciseProfileWithoutGenderIsNotUploaded() {
        CommitDataActivity wizard = start(CommitDataActivity.class);
        // Six confirms pass every page without choosing a gender.
        for (int page = 0; page < 6; page++) {
            click(wizard, R.id.btnConfirm);
        }
        assertTrue(wizard.isFinishing());
        assertEquals(-1f, new SPUtils(app).getGender(), 0);
        assertNull(BackendServer.lastRequest("modifyUser"));
        // Idles 6 s of simulated time to show that no screen is started later either, not just at
        // once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertNull(shadowOf(wizard).getNextStartedActivity());
    }


    // E7, E8
    @Test
    public void finishedRunIsUploadedAndRated() {
        EndExerciseData run = new EndExerciseData();
        // The run's times use slashes ("yyyy/MM/dd HH:mm:ss"); 07:00:00 to 07:25:40 is 1540 s, the
        // duration checked as saved below.
        run.startTime = LocalDate.now().toString().replace("-", "/") + " 07:00:00";
        run.endTime = LocalDate.now().toString().replace("-", "/") + " 07:25:40";
        run.duration = "00:25:40";
        run.distance = 4.2f;
        run.kcalCost = 280;
        run.meanCadence = 170;
        run.aveMatchSpeed = "6'07\"";
        run.avgSpeed = "9.8";
        run.entityName = "runner";
        run.runLevelOut = new float[]{40, 30, 20, 10, 10, 10, 10, 10, 10};
        run.vValueOut = new float[]{0, 45, 0};
        run.fitnessAge = new int[]{30, 1};
        run.personalZone = new float[]{100, 120, 140, 160, 180, 200, 220};
        run.bestRunTime = new int[]{900, 1500, 3100, 7000, 15000, 7000, 15000};
        run.pace = new float[]{360, 165};
        storeHeartRatesWithAnUnwornFirstMinute();
        Bundle extras = new Bundle();
        // Type 0 hands the just-finished run over in the parcel; the E8 test below uses type 1
        // with a stored run's id.
        extras.putInt("exercise_type", 0);
        extras.putParcelable("exercise_data", run);
        ExerciseAnalyseActivity analyse = start(ExerciseAnalyseActivity.class,
                new Intent(app, ExerciseAnalyseActivity.class).putExtras(extras));
        // one average per minute is uploaded: 0 for the minute without a reading, then (120 + 130) / 2
        JsonArray minutes = BackendServer.lastRequest("addHeartRate").json().getAsJsonArray();
        assertEquals(2, minutes.size());
        assertEquals(0, minutes.get(0).getAsJsonObject().get("heartRate").getAsInt());
        assertEquals(125, minutes.get(1).getAsJsonObject().get("heartRate").getAsInt());
        assertEquals("4.2", text(analyse, R.id.tvSportDistance));
        // The run carries no step count, yet 4420 steps are both shown and saved with the workout.
        assertEquals("4420", text(analyse, R.id.tvEndSteps));
        JsonObject saved = BackendServer.store().first("workouts", "userId", userId);
        assertNotNull(saved);
        assertEquals(1540, saved.get("duration").getAsInt());
        assertEquals(4420, saved.get("steps").getAsInt());
        // The rating stars are shown for a run just finished, and publishing 4 stars closes the
        // screen and stores score 4 on the saved workout.
        assertTrue(analyse.findViewById(R.id.llStarLevelLayout).isShown());
        ((RatingBar) analyse.findViewById(R.id.ratingBar)).setRating(4);
        click(analyse, R.id.btnPublishRating);
        assertTrue(analyse.isFinishing());
        assertEquals(4, BackendServer.store().first("workouts", "userId", userId).get("score").getAsInt());
    }

    // E8
    @Test
    public void pastRunIsShownByItsId() {
        // Seeded by the workout helper, whose returned object carries the id the store assigned.
        JsonObject w = workout(LocalDate.now() + " 07:00:00", 5.0, 1800, 6000, 320);
        // a run with heart-rate data, as ExerciseAnalyseActivity uploads it (E7)
        w.add("bestRunTime", new Gson().toJsonTree(new int[]{900, 1500, 3100, 7000, 15000, 7000, 15000}));
        w.add("personalZone", new Gson().toJsonTree(new int[]{100, 120, 140, 160, 180, 200, 220}));
        w.add("personalZoneTime", new Gson().toJsonTree(new String[]{"05:00", "10:00", "10:00", "05:00", "00:00", "00:00"}));
        w.add("personalZonePercent", new Gson().toJsonTree(new float[]{17, 33, 33, 17, 0, 0}));
        w.add("fitnessAge", new Gson().toJsonTree(new int[]{30, 1}));
        w.add("pace", new Gson().toJsonTree(new float[]{360, 165}));
        w.add("runLevelOut", new Gson().toJsonTree(new float[]{40, 30, 20, 10, 10, 10, 10, 10, 10}));
        w.add("vValueOut", new Gson().toJsonTree(new float[]{0, 45, 0}));
        Bundle extras = new Bundle();
        extras.putInt("exercise_type", 1);
        // Type 1 means the screen loads the run from the backend by this id instead of from a
        // parcel.
        extras.putInt("exercise_analyse_id", w.get("id").getAsInt());
        ExerciseAnalyseActivity analyse = start(ExerciseAnalyseActivity.class,
                new Intent(app, ExerciseAnalyseActivity.class).putExtras(extras));
        // The analysis is asked for with the id given in the extras.
        assertEquals(w.get("id").getAsString(), BackendServer.lastRequest("getSportsAnalysis").query.get("id"));
        // A run loaded by id is titled as run history.
        assertEquals(app.getString(R.string.RunHistory), text(analyse, R.id.tvTitle));
        assertEquals("5.0", text(analyse, R.id.tvSportDistance));
        assertEquals("320", text(analyse, R.id.tvSportKcalValue));
    }


    // E2, E5
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void sportTabShowsTheLastRunAndGoRunAsksForTheProfile() {
        JsonObject w = workout(LocalDate.now() + " 07:00:00", 5.0, 1800, 6500, 320);
        w.add("runLevelOut", new Gson().toJsonTree(new float[]{40, 30, 20, 10, 10, 10, 10, 10, 10}));
        w.add("fitnessAge", new Gson().toJsonTree(new int[]{30, 1}));
        // No exercise profile is stored here, unlike with runner(), so Go Run must ask for it
        // first.
        MainActivity main = connectedSportPro();
        View root = fragment(main, FragmentArcIIISportProMax.class).requireView();
        assertEquals("320", ((TextView) root.findViewById(R.id.tvFactCalories)).getText().toString());
        assertEquals("6500", ((TextView) root.findViewById(R.id.tvFactSteps)).getText().toString());
        assertEquals(LocalDate.now().toString(), ((TextView) root.findViewById(R.id.tvSportTime)).getText().toString());
        // The fitness age shown is the first value of fitnessAge, 30, followed by the unit.
        assertEquals("30" + app.getString(R.string.UnitAges), ((TextView) root.findViewById(R.id.tvAgeValue)).getText().toString());

        click(root.findViewById(R.id.btnGoRun));
        // Without a profile, Go Run opens the profile wizard rather than the run screen.
        assertEquals(CommitDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }


    // E3
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void heartRateOnDemandShowsValueMaxAndAverage() {
        View root = fragment(connectedSportPro(), FragmentArcIIISportProMax.class).requireView();
        FakeDevice buds = FakeDevices.get(placed);
        buds.clearReceived();
        // Tapping the heart-rate circle starts a measurement, which is payload {1} on command 42.
        click(root.findViewById(R.id.loadingHeartRate));
        assertTrue(FakeDevices.await(() -> !buds.received(42).isEmpty()));
        assertArrayEquals(new byte[]{1}, buds.received(42).get(0).payload);
        // 255 is sent as byte -1; it puts up the keep-still hint instead of a value.
        reading(buds, 255);
        FakeDevices.await(() -> root.findViewById(R.id.tvHeartRateState).isShown());
        assertEquals(app.getString(R.string.KeepStill), ((TextView) root.findViewById(R.id.tvHeartRateState)).getText().toString());
        // The first valid reading only enters heartTempList; the second one fills in the average
        // and the maximum.
        reading(buds, 72);
        FakeDevices.await(() -> MyApplication.heartTempList.size() == 1);
        reading(buds, 72);
        assertTrue(FakeDevices.await(() -> "72".equals(((TextView) root.findViewById(R.id.tvAverageHeartRateValue)).getText().toString())));
        assertEquals("72", ((TextView) root.findViewById(R.id.tvHighHeartRateValue)).getText().toString());
        assertFalse(root.findViewById(R.id.tvHeartRateState).isShown());
        buds.clearReceived();
        // A second tap stops the measurement with {0} on command 42 and resets the average to
        // "--".
        click(root.findViewById(R.id.loadingHeartRate));
        assertTrue(FakeDevices.await(() -> !buds.received(42).isEmpty()));
        assertArrayEquals(new byte[]{0}, buds.received(42).get(0).payload);
        assertEquals("--", ((TextView) root.findViewById(R.id.tvAverageHeartRateValue)).getText().toString());
    }

    // E3: the buds' error code 250 stops the measurement and is not shown as a heart rate
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void heartRateErrorCodeIsNotShownAsAValue() {
        View root = fragment(connectedSportPro(), FragmentArcIIISportProMax.class).requireView();
        LoadingCircleView heart = root.findViewById(R.id.loadingHeartRate);
        FakeDevice buds = FakeDevices.get(placed);
        buds.clearReceived();
        click(heart);
        // Only the start command has been sent at this point.
        assertTrue(FakeDevices.await(() -> buds.received(42).size() == 1));
        reading(buds, 250);
        // The 250 reading makes the app send a second command 42, which is a stop {0}, and the
        // circle keeps "--".
        assertTrue(FakeDevices.await(() -> buds.received(42).size() == 2));
        assertArrayEquals(new byte[]{0}, buds.received(42).get(1).payload);
        assertEquals("--", heart.getTextInfo());
    }

    // E7: a run the buds sum up on the sport page is uploaded with its own stance time
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void runSummaryOnTheSportPageUploadsTheStanceTime() {
        // Summary packet of kind 3 with 152 data bytes; putFloat's index counts the 2 header
        // bytes, so 2 + 4 and 2 + 8 are data bytes 4 and 8.
        byte[] summary = runData(3, 152);
        putFloat(summary, 2 + 4, 250);
        putFloat(summary, 2 + 8, 110);
        JsonObject sent = summedUpOnTheSportPage(600, summary);
        assertEquals(250, sent.get("meanStance").getAsInt());
        assertEquals(110, sent.get("meanFlight").getAsInt());
    }

    // E7: a run the buds sum up on the sport page is uploaded when its first minute has only 0 readings
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void runSummaryOnTheSportPageCountsAMinuteWithoutAReadingAs0() {
        storeHeartRatesWithAnUnwornFirstMinute();
        // The run started 600 s ago; its heart-rate minutes are 0 for the unworn first minute and
        // (120 + 130) / 2 = 125 for the next.
        summedUpOnTheSportPage(600, runData(3, 152));
        JsonArray minutes = BackendServer.lastRequest("addHeartRate").json().getAsJsonArray();
        assertEquals(0, minutes.get(0).getAsJsonObject().get("heartRate").getAsInt());
        assertEquals(125, minutes.get(1).getAsJsonObject().get("heartRate").getAsInt());
    }

    // E7: a run of a few seconds with some distance, summed up on the sport page, is uploaded with its speed
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void shortRunSummedUpOnTheSportPageIsUploadedWithItsSpeed() {
        // The distance comes from this saved setting, since no summary float sets it.
        SettingsUtil.save("gomore_distance", "0.05");
        JsonObject sent = summedUpOnTheSportPage(10, runData(3, 152));
        // Speed in km/h is km * 3600 / seconds, e.g. 0.05 km over 10 s gives 18 km/h; the uploaded
        // duration is used so a second's drift does not matter.
        assertEquals(0.05 * 3600 / sent.get("duration").getAsInt(), sent.get("avgSpeed").getAsDouble(), 0.01);
    }

    /** On the sport page the buds sum up a run started secondsAgo; returns the run as uploaded. */
    private JsonObject summedUpOnTheSportPage(long secondsAgo, byte[] summary) {
        connectedSportPro();
        // The run's start is read from this setting, so the uploaded duration is about secondsAgo.
        SettingsUtil.save("gomore_total_start_time", String.valueOf(System.currentTimeMillis() - secondsAgo * 1000));
        // The headset's run summary is a RESPONSE on command 121 whose first byte is kind 3.
        FakeDevices.get(placed).send(V3PacketType.RESPONSE, 0x30, 121, summary);
        assertTrue(FakeDevices.await(() -> BackendServer.lastRequest("addSportsData") != null));
        return BackendServer.lastRequest("addSportsData").json().getAsJsonObject();
    }

    /** Heart-rate samples as ExerciseStartActivity stores them; the first minute has only 0 readings (not worn yet), the next 120 and 130. */
    private void storeHeartRatesWithAnUnwornFirstMinute() {
        HeartRateInfoDao rates = new HeartRateInfoDao(app);
        String day = LocalDate.now().toString();
        // Each pair is {bpm, seconds after 07:00}, e.g. {120, 70} becomes 07:01:10, so 07:00 holds
        // two 0 readings and 07:01 holds 120 and 130.
        int[][] samples = {{0, 10}, {0, 40}, {120, 70}, {130, 100}};
        for (int[] sample : samples) {
            HeartRateInfo h = new HeartRateInfo();
            h.heartRate = sample[0];
            h.time = String.format("%s 07:%02d:%02d", day, sample[1] / 60, sample[1] % 60);
            rates.insert(h);
        }
    }

    // E4
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void bloodOxygenOnDemandShowsTheValueAndStopsWhenNotWorn() {
        View root = fragment(connectedSportPro(), FragmentArcIIISportProMax.class).requireView();
        LoadingCircleView oxygen = root.findViewById(R.id.loadingBloodOxygen);
        FakeDevice buds = FakeDevices.get(placed);
        buds.clearReceived();
        click(oxygen);
        // Tapping the oxygen circle starts a measurement with {1} on command 45, and readings then
        // arrive on command 44.
        assertTrue(FakeDevices.await(() -> !buds.received(45).isEmpty()));
        assertArrayEquals(new byte[]{1}, buds.received(45).get(0).payload);
        // 0xFF (byte -1) is not a value: the circle stays running and shows "--".
        oxygenReading(buds, 0xFF);
        FakeDevices.await(oxygen::getIsStarting);
        assertEquals("--", oxygen.getTextInfo());
        oxygenReading(buds, 97);
        // A valid reading is shown with a percent sign, ends the measurement and sends {0} on
        // command 45.
        assertTrue(FakeDevices.await(() -> "97%".equals(oxygen.getTextInfo())));
        assertFalse(oxygen.getIsStarting());
        assertTrue(FakeDevices.await(() -> buds.received(45).size() == 2));
        assertArrayEquals(new byte[]{0}, buds.received(45).get(1).payload);

        // not worn: zero readings stop the measurement at the tenth
        buds.clearReceived();
        click(oxygen);
        assertTrue(FakeDevices.await(() -> buds.received(45).size() == 1));
        for (int i = 0; i < 9; i++) {
            oxygenReading(buds, 0);
        }
        // After nine zero readings arc3OxTimeOut has counted 9, but no stop has been sent and the
        // circle still runs.
        assertTrue(FakeDevices.await(() -> MyApplication.arc3OxTimeOut == 9));
        assertEquals(1, buds.received(45).size());
        assertTrue(oxygen.getIsStarting());
        // The tenth zero reading sends the stop and clears the circle.
        oxygenReading(buds, 0);
        assertTrue(FakeDevices.await(() -> buds.received(45).size() == 2));
        assertArrayEquals(new byte[]{0}, buds.received(45).get(1).payload);
        assertFalse(oxygen.getIsStarting());
        assertEquals("--", oxygen.getTextInfo());
    }

    // E23
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void earbudStepsAreUploadedHourByHour() {
        // V5 32: 366 bytes; byte 4 is the current hour (9), the hourly counts (low byte first) end 24 bytes before the end
        int[] steps = new int[366];
        steps[4] = 9;
        int first = 366 - 24 - 2 - 288 - 2 * 9;
        // 0x2C + 0x01 * 256 = 300 steps for the oldest hour, six days ago at 00:00.
        steps[first] = 0x2C;
        steps[first + 1] = 0x01;
        // 0x10 + 0x02 * 256 = 528 steps for the current hour, today at 09:00.
        steps[340] = 0x10;
        steps[341] = 0x02;
        // The step table is loaded as the reply to command 32 before the app links, so the app's
        // read on connect gets it.
        connected("4B", FragmentArcIIISport.class, buds -> buds.set(32, steps));
        assertFalse(FakeDevices.get(placed).received(32).isEmpty());
        assertTrue(FakeDevices.await(() -> BackendServer.lastRequest("addHealthData") != null));
        JsonObject sent = BackendServer.lastRequest("addHealthData").json().getAsJsonObject();
        assertEquals(4, sent.get("dataType").getAsInt());
        // One record is uploaded for each hourly count: 6 * 24 + 9 + 1 = 154.
        assertEquals(6 * 24 + 9 + 1, sent.getAsJsonArray("condList").size());
        String today = LocalDate.now().toString();
        JsonObject now = BackendServer.store().first("health", "dateTime", today + " 09:00:00");
        assertEquals(528, now.get("stepCount").getAsInt());
        assertEquals(4, now.get("dataType").getAsInt());
        assertEquals(userId, now.get("userId").getAsLong());
        assertEquals(300, BackendServer.store().first("health", "dateTime", LocalDate.now().minusDays(6) + " 00:00:00").get("stepCount").getAsInt());
    }

    // E6
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void runIsRecordedWithItsTrackAndSamplesThenAnalysed() {
        // Seeds the month's running total, which the run screen shows as 3.5 below.
        workout(LocalDate.now() + " 06:00:00", 3.5, 1200, 4000, 200);
        MainActivity main = runner();
        FakeDevice buds = FakeDevices.get(placed);
        // Nothing in this test checks the app's side of command 122 until the test sends its own
        // 122 responses below.
        buds.silence(122);
        buds.clearReceived();
        click(fragment(main, FragmentArcIIISportProMax.class).requireView().findViewById(R.id.btnGoRun));
        ExerciseStartActivity run = next(main, ExerciseStartActivity.class);
        // The run screen's first started activity is the system request to ignore battery
        // optimisations.
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(run).getNextStartedActivity().getAction());
        click(run, R.id.ibRight); // the exercise guide (G22)
        assertEquals(app.getString(R.string.ExerciseDescription), text(next(run, KnowSthActivity.class), R.id.tvTitle));
        // The run screen asks for the month's running volume and shows the seeded 3.5 km.
        assertNotNull(BackendServer.lastRequest("runningVolumeMonth"));
        assertTrue(text(run, R.id.tvMonthExerciseValue).startsWith("3.5"));
        // The screen also reads command 121 as it opens.
        assertTrue(FakeDevices.await(() -> !buds.received(121).isEmpty()));

        // heart-rate detection, then the run starts on the first valid reading
        click(run, R.id.rlStartExercise);
        // Starting sends a heart-rate start on command 42 and shows the countdown until a reading
        // arrives.
        assertTrue(FakeDevices.await(() -> !buds.received(42).isEmpty()));
        assertTrue(run.findViewById(R.id.rlCountDownLayout).isShown());
        reading(buds, 72);
        // The first valid reading appears in brackets with the heart-rate unit, and the run
        // switches to its pause control.
        String bpm = "[72" + app.getString(R.string.UnitHeartRate) + "]";
        assertTrue(FakeDevices.await(() -> Screens.texts(run.getWindow().getDecorView()).contains(bpm)));
        assertTrue(run.findViewById(R.id.rlPauseExercise).isShown());
        assertFalse(run.findViewById(R.id.rlStartBefore).isShown());
        assertTrue(FakeDevices.await(() -> !buds.received(122).isEmpty()));
        // the buds ask for the profile (122 {1}) and take it (122 {3})
        buds.send(V3PacketType.RESPONSE, 0x30, 122, new byte[]{1});
        assertTrue(FakeDevices.await(() -> sent(buds, 122, 3) != null));
        byte[] profile = sent(buds, 122, 3);
        // The profile packet (kind 3) holds 42 bytes: height 180 as a little-endian float at
        // offset 10, and the user id at offset 34 as a long in ByteBuffer's default big-endian
        // order.
        assertEquals(42, profile.length);
        assertEquals(180f, java.nio.ByteBuffer.wrap(profile, 10, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getFloat(), 0);
        assertEquals(userId, java.nio.ByteBuffer.wrap(profile, 34, 8).getLong());
        buds.send(V3PacketType.RESPONSE, 0x30, 122, new byte[]{3});

        // the phone's fixes: pace on screen, position to the buds, track recorded
        LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // Two location readings 6 s apart, both at 3 m/s; the pace shown is 5'34" per km.
        long t0 = System.currentTimeMillis();
        Location a = fix(31.2300, 121.4700, t0);
        a.setSpeed(3);
        shadowOf(locations).simulateLocation(a);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        Location b = fix(31.2320, 121.4720, System.currentTimeMillis());
        b.setSpeed(3);
        shadowOf(locations).simulateLocation(b);
        settle();
        assertEquals("5'34\"", text(run, R.id.tvAvgMatchSpeedValue));
        // Each location is passed to the headset as a kind-2 packet on command 122, with the
        // latitude as a little-endian float at offset 6: here the second one, 31.232.
        assertTrue(FakeDevices.await(() -> sent(buds, 122, 2) != null));
        assertEquals(31.232f, java.nio.ByteBuffer.wrap(sent(buds, 122, 2), 6, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getFloat(), 1e-4);
        // Another 14 s of simulated time before the distance on screen is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(14));
        settle();
        float[] metres = new float[1];
        Location.distanceBetween(31.2300, 121.4700, 31.2320, 121.4720, metres);
        // The US locale keeps a point as the decimal separator, matching the screen's "0.xx" text.
        String km = String.format(java.util.Locale.US, "%.2f", metres[0] / 1000);
        assertEquals(km, text(run, R.id.tvRunDistance));
        assertTrue(track().contains("31.232"));

        // samples from the buds go to the run database
        reading(buds, 80);
        // Kind-2 sample packet with 89 data bytes; putFloat's index is 2 (the header) plus the
        // data offset.
        byte[] sample = runData(2, 89);
        putFloat(sample, 2, 250);
        putFloat(sample, 2 + 12, 150);
        // Data offset 0 is calories (250), offset 52 cadence (170) and offset 68 vertical
        // oscillation (8); the 150 at offset 12 is not checked.
        putFloat(sample, 2 + 52, 170);
        putFloat(sample, 2 + 68, 8);
        buds.send(V3PacketType.RESPONSE, 0x30, 121, sample);
        assertTrue(FakeDevices.await(() -> "250".equals(text(run, R.id.tvCostCalValue))));
        assertEquals("170", text(run, R.id.tvCadenceValue));
        // The heart rate, cadence and vertical oscillation each end up in their own local table.
        assertTrue(new HeartRateInfoDao(app).query().stream().anyMatch(h -> h.heartRate == 80));
        assertEquals(170f, new CadenceInfoDao(app).query().get(0).cadence, 0);
        assertEquals(8f, new VerticalOsInfoDao(app).query().get(0).verticalOs, 0);

        // pause; ending early asks first, Back is blocked during the session
        endEarly(run);
        assertTrue(run.findViewById(R.id.llGoonAndEnd).isShown());
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(Screens.texts(ask.getWindow().getDecorView()).contains(app.getString(R.string.EndEarlyMsg)));
        // onKeyDown returning true means Back is consumed during the run and does not close the
        // screen.
        assertTrue(run.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)));

        // the buds' summary (121 {3, …}) opens the analysis with the run
        byte[] summary = runData(3, 152);
        // The summary's data offset 0 becomes the mean cadence 168, and byte 100 (28) becomes
        // fitnessAge[0].
        putFloat(summary, 2, 168);
        summary[2 + 100] = 28;
        summary[2 + 101] = 1;
        buds.send(V3PacketType.RESPONSE, 0x30, 121, summary);
        assertTrue(FakeDevices.await(run::isFinishing));
        Intent analyse = shadowOf(run).getNextStartedActivity();
        assertEquals(ExerciseAnalyseActivity.class.getName(), analyse.getComponent().getClassName());
        // Type 0 means the run is handed over in the parcel, as in finishedRunIsUploadedAndRated.
        assertEquals(0, analyse.getIntExtra("exercise_type", -1));
        EndExerciseData done = analyse.getParcelableExtra("exercise_data");
        assertEquals(250f, done.kcalCost, 0);
        // The handed-over distance equals the distance shown during the run.
        assertEquals(Float.parseFloat(km), done.distance, 0);
        assertEquals(168f, done.meanCadence, 0);
        assertEquals(28, done.fitnessAge[0]);
    }

    // E6: indoors, with no location fix, the run ends in the analysis with distance 0
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void runWithoutALocationFixEndsInTheAnalysis() {
        // No location is simulated, so distance stays 0 while the buds' 333 kcal goes through.
        EndExerciseData done = runEndedEarly(333, "333");
        assertEquals(0f, done.distance, 0);
        assertEquals(333f, done.kcalCost, 0);
    }

    // E6: calories the buds could not count (-1) show as "--", and the run still ends in the analysis with 0 kcal
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void runWithoutACalorieCountEndsInTheAnalysis() {
        // -1 kcal shows "--" on screen and is handed over as 0.
        EndExerciseData done = runEndedEarly(-1, "--");
        assertEquals(0f, done.kcalCost, 0);
    }

    /** Indoors on the run screen: the buds report kcal, the screen shows shownAs, the user ends early and the summary opens the analysis. */
    private EndExerciseData runEndedEarly(float kcal, String shownAs) {
        MainActivity main = runner();
        FakeDevice buds = FakeDevices.get(placed);
        click(fragment(main, FragmentArcIIISportProMax.class).requireView().findViewById(R.id.btnGoRun));
        ExerciseStartActivity run = next(main, ExerciseStartActivity.class);
        // Takes the battery-settings Intent off the queue, so the next getNextStartedActivity
        // returns the analysis.
        shadowOf(run).getNextStartedActivity(); // the battery settings
        click(run, R.id.rlStartExercise);
        assertTrue(FakeDevices.await(() -> !buds.received(42).isEmpty()));
        reading(buds, 72);
        assertTrue(FakeDevices.await(() -> run.findViewById(R.id.rlPauseExercise).isShown()));
        byte[] sample = runData(2, 89);
        // Data offset 0 of a kind-2 sample is calories.
        putFloat(sample, 2, kcal);
        buds.send(V3PacketType.RESPONSE, 0x30, 121, sample);
        assertTrue(FakeDevices.await(() -> shownAs.equals(text(run, R.id.tvCostCalValue))));

        endEarly(run);
        // An empty kind-3 summary is still enough to end the run and open the analysis.
        byte[] summary = runData(3, 152);
        buds.send(V3PacketType.RESPONSE, 0x30, 121, summary);
        assertTrue(FakeDevices.await(run::isFinishing));
        Intent analyse = shadowOf(run).getNextStartedActivity();
        assertEquals(ExerciseAnalyseActivity.class.getName(), analyse.getComponent().getClassName());
        return analyse.getParcelableExtra("exercise_data");
    }

    // E6: a run held to its end gets no analysis from the buds within 11 s: a message says so and OK leaves the screen
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void runWithoutAnAnalysisSaysSoAndCloses() throws InterruptedException {
        MainActivity main = runner();
        FakeDevice buds = FakeDevices.get(placed);
        // a run started a minute ago still goes on in the buds
        SettingsUtil.save("gomore_total_start_time", String.valueOf(System.currentTimeMillis() - 60_000));
        // Preloads the headset's reply to command 121 so that the run screen finds a run already
        // going.
        buds.set(121, 1, 0, 2);
        click(fragment(main, FragmentArcIIISportProMax.class).requireView().findViewById(R.id.btnGoRun));
        ExerciseStartActivity run = next(main, ExerciseStartActivity.class);
        // Because the run is already going, the screen goes straight to the pause control without
        // a start tap.
        assertTrue(FakeDevices.await(() -> run.findViewById(R.id.rlPauseExercise).isShown()));

        click(run, R.id.rlPauseExercise);
        long t = SystemClock.uptimeMillis();
        // The hold is given both by the events' times and by waiting 1.6 s of real time between
        // down and up; a 100 ms tap is the early end instead.
        run.findViewById(R.id.rlEndExercise).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Thread.sleep(1600); // End is held for 1.5 s
        run.findViewById(R.id.rlEndExercise).dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, 5, 5, 0));
        // No summary is sent, so after 11 s of simulated time the screen shows the analysis-failed
        // message.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        android.app.Dialog failed = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertTrue(Screens.texts(failed.getWindow().getDecorView()).contains(app.getString(R.string.AnaFailToBack)));
        // The dialog's right button is its OK, and it closes the run screen.
        click(failed.findViewById(R.id.rightTextView));
        assertTrue(run.isFinishing());
    }

    // E6: without a link the run screen closes at once
    @Test
    public void runScreenWithoutALinkCloses() {
        // Started with no headset linked at all.
        ExerciseStartActivity run = start(ExerciseStartActivity.class);
        assertTrue(run.isFinishing());
    }

    // E9
    @Test
    public void runTrackIsDrawnFullScreen() {
        // Whole seconds, one minute ago, so the timestamps survive the conversion to a date
        // string.
        long start = System.currentTimeMillis() / 1000 * 1000 - 60_000;
        String entity = "Garvolin Runner" + userId;
        // Three positions recorded 20 s apart, at 0, 20 and 40 s after start.
        recordTrack(entity, start, new double[][]{{31.2300, 121.4700}, {31.2320, 121.4720}, {31.2340, 121.4740}});
        ExerciseDataLatestBean run = new ExerciseDataLatestBean();
        run.entityName = entity;
        // The window runs from 1 s before the first point to 60 s after start, so all three points
        // fall inside it.
        run.startTime = DateUtils.timesNew(String.valueOf(start - 1000));
        run.endTime = DateUtils.timesNew(String.valueOf(start + 60_000));
        TraceFullActivity full = start(TraceFullActivity.class, new Intent(app, TraceFullActivity.class).putExtra("full", run));
        TextureMapView map = full.findViewById(R.id.mapViewFull);
        MapStatus shown = map.getMap().getMapStatus();
        assertNotNull(shown);
        // The map centres on the middle point, which is also the middle of the track's bounds.
        assertEquals(31.2320, shown.target.latitude, 1e-6);
        assertEquals(121.4720, shown.target.longitude, 1e-6);
        click(full, R.id.ibBack);
        assertTrue(full.isFinishing());
    }

    // E10
    @Test
    public void runHistoryShowsTheWeekSummary() {
        String monday = LocalDate.now().with(DayOfWeek.MONDAY).toString();
        workout(monday + " 07:00:00", 5.0, 1800, 6000, 320);
        RunHistoryActivity history = start(RunHistoryActivity.class,
                new Intent(app, RunHistoryActivity.class).putExtra("run_history_data", 2));
        BackendServer.Request r = BackendServer.lastRequest("getHistoryByType");
        assertEquals("2", r.query.get("type"));
        assertEquals("5.0", text(history, R.id.tvMiles));
        assertEquals("320", text(history, R.id.tvConsumedKal));
        // 1800 s are shown as 00:30:00.
        assertEquals("00:30:00", text(history, R.id.tvRunDuration));
        assertEquals("1", text(history, R.id.tvCompleteTimes));
    }

    // E10
    @Test
    public void tappingADayBarListsItsRunsWhichOpenTheAnalysis() {
        String monday = LocalDate.now().with(DayOfWeek.MONDAY).toString();
        JsonObject w = workout(monday + " 07:00:00", 5.0, 1800, 6000, 320);
        RunHistoryActivity history = start(RunHistoryActivity.class,
                new Intent(app, RunHistoryActivity.class).putExtra("run_history_data", 2));
        BarSingleView bars = history.findViewById(R.id.barView);
        // Draws onto an offscreen bitmap so the bars get positions; the size is at least 1 x 1
        // since the view may not be laid out.
        bars.draw(new Canvas(Bitmap.createBitmap(Math.max(bars.getWidth(), 1), Math.max(bars.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        // A touch at x = 1 hits the first bar, Monday's, at half the view's height.
        bars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, bars.getHeight() / 2f, 0));
        settle();
        BackendServer.Request list = BackendServer.lastRequest("getSportsHistory");
        assertNotNull(list);
        // The day's runs are asked for from 00:00:00 to 23:59:59 of that Monday.
        assertEquals(monday + " 00:00:00", list.query.get("startDate"));
        assertEquals(monday + " 23:59:59", list.query.get("endDate"));
        androidx.recyclerview.widget.RecyclerView runs = history.findViewById(R.id.recyclerHistoryData);
        // Measures and lays out the list at 1080 x 1920, so the RecyclerView binds its rows.
        runs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        runs.layout(0, 0, 1080, 1920);
        assertEquals(1, runs.getAdapter().getItemCount());
        View row = runs.getChildAt(0);
        assertTrue(Screens.texts(row).contains(monday));
        click(row);
        Intent analyse = shadowOf(history).getNextStartedActivity();
        assertEquals(ExerciseAnalyseActivity.class.getName(), analyse.getComponent().getClassName());
        // A row opens the analysis by id (type 1), as pastRunIsShownByItsId does.
        assertEquals(1, analyse.getIntExtra("exercise_type", -1));
        assertEquals(w.get("id").getAsInt(), analyse.getIntExtra("exercise_analyse_id", -1));
    }

    // E11
    @Test
    public void dailyActivityShowsTheDayAgainstItsGoals() {
        String today = LocalDate.now().toString();
        workout(today + " 07:00:00", 5.0, 1800, 6500, 320);
        DailyExerciseActivity daily = start(DailyExerciseActivity.class,
                new Intent(app, DailyExerciseActivity.class).putExtra("daily_exercise_date", today));
        assertTrue(BackendServer.lastRequest("getDailySport").query.get("time").startsWith(today));
        assertEquals("320", text(daily, R.id.tvCaloriesCurrentValue));
        // With the default 500 kcal target, 320 kcal is unqualified, while 6500 steps passes its
        // step target.
        assertEquals("500", text(daily, R.id.tvCaloriesTargetValue));
        assertEquals(app.getString(R.string.Unqualified), text(daily, R.id.tvCaloriesResult));
        assertEquals("6500", text(daily, R.id.tvStepsCountCurrentValue));
        assertEquals(app.getString(R.string.Qualified), text(daily, R.id.tvStepsCountResult));
        // 1800 s are shown as 30 minutes.
        assertEquals("30", text(daily, R.id.tvLengthOfTimeCurrentValue));
    }

    // E11: the day's round hourly bars keep their type and corners when another screen's chart is set
    @Test
    public void dailyBarsKeepTheirOwnTypeAndCornersBesideAnotherChart() {
        DailyExerciseActivity daily = start(DailyExerciseActivity.class,
                new Intent(app, DailyExerciseActivity.class).putExtra("daily_exercise_date", LocalDate.now().toString()));
        BarSingleView hourly = daily.findViewById(R.id.barViewEnergyConsumption);
        // Another screen sets up its own BarSingleView after the daily chart exists.
        start(CaloriesHistoryActivity.class);
        assertEquals(BarSingleView.DAY, hourly.DATA_TYPE);
        assertEquals(BarSingleView.CORNER_ROUND, hourly.BAR_CORNER_TYPE);
    }

    // E12
    @Test
    public void stepTargetIsSetOnTheServerAndKeptLocally() {
        DailyExerciseActivity daily = start(DailyExerciseActivity.class,
                new Intent(app, DailyExerciseActivity.class).putExtra("daily_exercise_date", LocalDate.now().toString()));
        click(daily, R.id.tvRight);
        SettingSportTargetActivity targets = next(daily, SettingSportTargetActivity.class);
        // The default step target is 6000.
        assertEquals("6000", text(targets, R.id.tvStepsTargetValue));
        click(targets, R.id.rlSteps);
        SettingSportTargetInfoActivity info = next(targets, SettingSportTargetInfoActivity.class);
        assertEquals("6000", text(info, R.id.tvTargetValue));
        // Dragging 2 rows with 7 rows visible moves the picker from 6000 to 8000.
        spin(info.findViewById(R.id.picker), 2, 7);
        assertEquals("8000", text(info, R.id.tvTargetValue));
        click(info, R.id.buttonOk);
        assertTrue(info.isFinishing());
        // Saving stores the new step goal on the server with the unchanged 500 energy goal, and
        // also keeps it locally under StepsTarget.
        JsonObject goal = BackendServer.store().first("sportGoals", "userId", userId);
        assertEquals(8000, goal.get("steps").getAsInt());
        assertEquals(500, goal.get("useEnergy").getAsInt());
        assertEquals(8000, (int) SettingsUtil.get("StepsTarget", 0));
    }


    // E13
    @Test
    public void dataCenterShowsTotalsAndOpensTheHistories() {
        workout(LocalDate.now() + " 07:00:00", 5.0, 1800, 6500, 320);
        DataCenterActivity center = start(DataCenterActivity.class);
        assertEquals("320", text(center, R.id.tvCaloriesSpendDataAct));
        // The calorie target is shown with a leading slash.
        assertEquals("/500", text(center, R.id.tvCaloriesSpendDataTarget));
        assertEquals("6500", text(center, R.id.tvStepsStatisticsDataAct));
        assertEquals("30", text(center, R.id.tvExerciseTimeDataAct));
        assertEquals("5.0", text(center, R.id.tvRunLength));
        click(center, R.id.rlRunRecord);
        assertEquals(RunHistoryActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        click(center, R.id.rlHeartRateHistory);
        assertEquals(HeartRateHistoryActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    // E14
    @Test
    public void caloriesHistoryShowsWeekThenMonth() {
        String monday = LocalDate.now().with(DayOfWeek.MONDAY).toString();
        workout(monday + " 07:00:00", 5.0, 1800, 6000, 320);
        // Both workouts are on Monday, so 320 + 80 = 400 is both the week total and the highest
        // day.
        workout(monday + " 18:00:00", 2.0, 600, 2000, 80);
        CaloriesHistoryActivity calories = start(CaloriesHistoryActivity.class);
        assertEquals("2", BackendServer.lastRequest("getUseEnergyByType").query.get("type"));
        assertEquals("400", text(calories, R.id.tvTotalCalories));
        assertEquals("400", text(calories, R.id.tvHighData));
        click(calories, R.id.tvMonth);
        // The month tab asks for type "3" starting on the first of the month.
        assertEquals("3", BackendServer.lastRequest("getUseEnergyByType").query.get("type"));
        assertTrue(BackendServer.lastRequest("getUseEnergyByType").query.get("startDate").endsWith("-01"));
        assertTrue(calories.findViewById(R.id.tvMonth).isSelected());
    }

    // E15
    @Test
    public void exerciseStepsHistoryShowsTheWeek() {
        workout(LocalDate.now().with(DayOfWeek.MONDAY) + " 07:00:00", 5.0, 1800, 7000, 320);
        StepExerciseHistory steps = start(StepExerciseHistory.class);
        assertEquals("2", BackendServer.lastRequest("getStepsByType").query.get("type"));
        assertEquals("7000", text(steps, R.id.tvOverViewTotalDataValue));
    }

    // E16
    @Test
    public void exerciseTimeHistoryShowsTheWeek() {
        workout(LocalDate.now().with(DayOfWeek.MONDAY) + " 07:00:00", 5.0, 2700, 7000, 320);
        ExerciseTimeHistoryActivity time = start(ExerciseTimeHistoryActivity.class);
        assertEquals("2", BackendServer.lastRequest("getDurationByType").query.get("type"));
        // 2700 s are shown as 45 minutes for both the total and the highest day.
        assertEquals("45", text(time, R.id.tvTotalCalories));
        assertEquals("45", text(time, R.id.tvHighData));
    }

    // E17, E22
    @Test
    public void heartRateHistoryShowsTheWeekAndOffersItsSettings() {
        String monday = LocalDate.now().with(DayOfWeek.MONDAY).toString();
        for (int rate : new int[]{120, 140, 160}) {
            JsonObject x = new JsonObject();
            x.addProperty("userId", userId);
            // rate / 20 gives the minute: 120, 140 and 160 land at 07:06, 07:07 and 07:08.
            x.addProperty("time", monday + " 07:0" + (rate / 20) + ":00");
            x.addProperty("heartRate", rate);
            BackendServer.store().add("sportHeartRates", x);
        }
        HeartRateHistoryActivity plain = start(HeartRateHistoryActivity.class);
        // Without has_setting_title_right the title bar's right button is hidden.
        assertFalse(plain.findViewById(R.id.tvRight).isShown());
        HeartRateHistoryActivity history = start(HeartRateHistoryActivity.class,
                new Intent(app, HeartRateHistoryActivity.class).putExtra("has_setting_title_right", true));
        assertEquals("2", BackendServer.lastRequest("getHeartRateByType").query.get("type"));
        // The average of 120, 140 and 160 is 140; the highest is 160 and the lowest 120.
        assertEquals("140", text(history, R.id.tvAverageData));
        assertEquals("160", text(history, R.id.tvHighData));
        assertEquals("120", text(history, R.id.tvLowData));
        click(history, R.id.tvRight);
        next(history, HeartRateSettingActivity.class);
    }

    // E18, E22
    @Test
    public void bloodOxygenHistoryOffersItsSettings() {
        BloodOxygenHistoryActivity history = start(BloodOxygenHistoryActivity.class,
                new Intent(app, BloodOxygenHistoryActivity.class).putExtra("has_setting_title_right", true));
        assertEquals(app.getString(R.string.BloodOxygen), text(history, R.id.tvTitle));
        click(history, R.id.tvRight);
        next(history, BloodOxygenSettingActivity.class);
    }

    // E19
    @Test
    public void dailyStepsHealthHistoryShowsTheWeek() {
        String monday = LocalDate.now().with(DayOfWeek.MONDAY).toString();
        health(4, monday + " 09:00:00", "stepCount", 3000);
        health(4, monday + " 10:00:00", "stepCount", 4000);
        StepHealthHistoryActivity steps = start(StepHealthHistoryActivity.class);
        assertEquals("4", BackendServer.lastRequest("selectHealthData").query.get("dataType"));
        assertEquals("7000", text(steps, R.id.tvOverViewTotalDataValue));
        // The week total of 3000 + 4000 = 7000 over 7 days gives an average of 1000.
        assertEquals("1000", text(steps, R.id.tvOverViewAverageDataValue));
    }

    // E20
    @Test
    public void soundPressureAndListeningTimeTabsAskTheirSeries() {
        health(2, LocalDate.now().with(DayOfWeek.MONDAY) + " 09:00:00", "soundPressureMax", 85);
        SoundPressureHistoryActivity sound = start(SoundPressureHistoryActivity.class);
        assertEquals("2", BackendServer.lastRequest("selectHealthData").query.get("dataType"));
        assertEquals("85", text(sound, R.id.tvHighValueNormal));
        click(sound, R.id.tvListenTimeSign);
        // The listening-time tab asks for the series with dataType 3 instead of 2.
        assertEquals("3", BackendServer.lastRequest("selectHealthData").query.get("dataType"));
    }

    // E21
    @Test
    public void sitPostureHistoryTotalsTheWeek() {
        String monday = LocalDate.now().with(DayOfWeek.MONDAY).toString();
        JsonObject h = health(1, monday + " 09:00:00", "sittingPostureGood", 2.5);
        // Fields added after storing still reach the screen, so the store keeps the very object it
        // returned.
        h.addProperty("sittingPostureMild", 1);
        h.addProperty("sittingPostureSevere", 0.25);
        SitPostureHistoryActivity posture = start(SitPostureHistoryActivity.class);
        assertEquals("1", BackendServer.lastRequest("selectHealthData").query.get("dataType"));
        // Posture hours are shown with two decimals.
        assertEquals("2.50", text(posture, R.id.tvOverViewGoodPosTime));
        assertEquals("1.00", text(posture, R.id.tvOverViewMildPosTime));
        assertEquals("0.25", text(posture, R.id.tvOverViewWorsePosTime));
    }

    // E22
    @Test
    public void heartRateAlertLimitsAreStoredAndCanBeSwitchedOff() {
        HeartRateSettingActivity settings = start(HeartRateSettingActivity.class);
        String bpm = app.getString(R.string.UnitHeartRate);
        // Before anything is chosen, the high limit shows 100 with the unit.
        assertEquals("100" + bpm, text(settings, R.id.tvHighHeartRateValue));
        click(settings, R.id.rlHighHeartRate);
        SenseTemDialog high = dialog(settings, SenseTemDialog.class);
        click(high.getDialog().findViewById(R.id.rbHeart120));
        click(high.getDialog().findViewById(R.id.btOk));
        assertEquals(120, (int) SettingsUtil.get("arciii_heart_rate_max", 0));
        assertEquals("120" + bpm, text(settings, R.id.tvHighHeartRateValue));

        click(settings, R.id.rlLowHeartRate);
        SenseTemDialog low = dialog(settings, SenseTemDialog.class);
        click(low.getDialog().findViewById(R.id.rbCloseLowHeart));
        click(low.getDialog().findViewById(R.id.btOk));
        // Switching the low alert off stores -999 and shows the Close text.
        assertEquals(-999, (int) SettingsUtil.get("arciii_heart_rate_min", 0));
        assertEquals(app.getString(R.string.Close), text(settings, R.id.tvLowHeartRateValue));
    }

    // E24
    @Test
    public void teamsTabOpensOnTheTeamsPage() {
        MyFriendTeamActivity friends = start(MyFriendTeamActivity.class,
                new Intent(app, MyFriendTeamActivity.class).putExtra("my_friend_team", 1));
        androidx.viewpager2.widget.ViewPager2 pager = friends.findViewById(R.id.viewPager2);
        // Extra my_friend_team 1 opens the pager on page 1.
        assertEquals(1, pager.getCurrentItem());
    }

    // E25
    @Test
    public void metronomePickShowsTheStepFrequency() {
        ExerciseSettingActivity settings = start(ExerciseSettingActivity.class);
        click(settings, R.id.rlMetronomeStepFrequency);
        CommonSingleSelectDialog select = dialog(settings, CommonSingleSelectDialog.class);
        // One row down with 3 rows visible picks the value shown as 2 per minute.
        spin(select.getDialog().findViewById(R.id.commonWheelView), 1, 3);
        click(select.getDialog().findViewById(R.id.btOk));
        assertEquals("2" + app.getString(R.string.UnitCountMin), text(settings, R.id.tvMetronomeStepFrequencyValue));
    }

    // ------------------------------------------------------------------ helpers


    /** MainActivity with an Arc III Sport Pro linked and its page shown, as MainActivity.startConnect leaves it. */
    private MainActivity connectedSportPro() {
        // ++links puts a new two-digit hex number in the fifth byte, e.g. the third link in the
        // JVM gets 00:11:22:33:03:4C, so no test reuses an earlier test's address.
        String address = String.format("00:11:22:33:%02X:4C", ++links);
        FakeDevices.place("4C", address);
        placed = address;
        SettingsUtil.save("select_id", "4C");
        MainActivity main = open();
        // Both the V5 link and the product id must be in place; productId was reset to "-1", so a
        // stale value cannot pass.
        assertTrue(FakeDevices.await(() -> V5BLManager.getInstance().isConnected() && "4C".equals(BLManager.getInstance().productId)));
        // Waits for the sport page's workout request without asserting it, so the page has its
        // data.
        FakeDevices.await(() -> BackendServer.lastRequest("getSports") != null);
        settle();
        assertNotNull(fragment(main, FragmentArcIIISportProMax.class));
        return main;
    }

    /** MainActivity with a headset of this product id linked and the given page shown. */
    private MainActivity connected(String productId, Class<? extends androidx.fragment.app.Fragment> page,
                                   java.util.function.Consumer<FakeDevice> before) {
        String address = String.format("00:11:22:33:%02X:", ++links) + productId;
        // before runs on the placed device ahead of the link, so replies it sets, such as E23's
        // command 32 table, are there when the app reads them.
        before.accept(FakeDevices.place(productId, address));
        placed = address;
        SettingsUtil.save("select_id", productId);
        MainActivity main = open();
        assertTrue(FakeDevices.await(() -> V5BLManager.getInstance().isConnected() && productId.equals(BLManager.getInstance().productId)));
        settle();
        assertNotNull(fragment(main, page));
        return main;
    }

    private MainActivity open() {
        // setup() creates, starts and resumes MainActivity; keeping the controller lets tearDown
        // finish the lifecycle.
        screen = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return screen.get();
    }

    /** The payload of the last command with this id whose first byte is {@code kind}, or null. */
    private static byte[] sent(FakeDevice buds, int id, int kind) {
        byte[] found = null;
        // Goes through every received command with this id and keeps the last match; empty
        // payloads are skipped.
        for (FakeDevice.Received r : buds.received(id)) {
            if (r.payload.length > 0 && r.payload[0] == kind) {
                found = r.payload;
            }
        }
        return found;
    }

    private static String track() {
        try {
            // Returns the track file's text, or "" when it cannot be read, e.g. before any point
            // is written.
            return new String(java.nio.file.Files.readAllBytes(MyApplication.trackPointsFile.toPath()));
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** A linked Arc III Sport Pro whose user has a full exercise profile and lets the app locate. */
    private MainActivity runner() {
        SPUtils sp = new SPUtils(app);
        // A full profile makes Go Run open the run screen instead of the wizard; the 180 height is
        // what the profile packet carries in E6.
        sp.setBodyHeight(180);
        sp.setBodyWeight(70);
        sp.setAge(30);
        sp.setGender(1);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                android.Manifest.permission.FOREGROUND_SERVICE);
        return connectedSportPro();
    }

    /** Pause, then a short tap on End, as the user ends a run early. */
    private static void endEarly(ExerciseStartActivity run) {
        click(run, R.id.rlPauseExercise);
        long t = SystemClock.uptimeMillis();
        run.findViewById(R.id.rlEndExercise).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Down and up 100 ms apart make a short tap, unlike the 1.6 s hold that ends a run for
        // good.
        run.findViewById(R.id.rlEndExercise).dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
    }

    /** An empty run packet of the buds' command 121: its kind and length, then the data. */
    private static byte[] runData(int kind, int length) {
        byte[] data = new byte[2 + length];
        data[0] = (byte) kind;
        // The length is cast to a byte, so 152 is stored as -104 with the same bits 0x98.
        data[1] = (byte) length;
        return data;
    }

    /** A float as the buds send it: little-endian. */
    private static void putFloat(byte[] into, int at, float value) {
        // at is an index into the whole packet, which is why callers add 2 to skip the kind and
        // length bytes.
        java.nio.ByteBuffer.wrap(into, at, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putFloat(value);
    }

    /** A blood-oxygen reading as the buds report it: a V5 44 response. */
    private static void oxygenReading(FakeDevice buds, int value) {
        buds.send(V3PacketType.RESPONSE, 0x30, 44, new byte[]{(byte) value});
    }

    /** Fixes recorded by the trace service (238959) for this entity, one every 20 s from the start (ms). */
    private void recordTrack(String entity, long start, double[][] points) {
        LBSTraceClient tracer = new LBSTraceClient(app);
        // Starts tracing and gathering for the entity before the positions are simulated.
        tracer.startTrace(new Trace(238959L, entity, false), null);
        tracer.startGather(null);
        for (int i = 0; i < points.length; i++) {
            shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                    .simulateLocation(fix(points[i][0], points[i][1], start + i * 20_000L));
            // Each position is followed by 20 s of looper time, so one is gathered per 20 s
            // interval.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A last idle runs any pending work before the client is cleared.
        tracer.clear();
    }

    private static Location fix(double lat, double lng, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(time);
        // Stamps the reading with the current elapsed-realtime clock, next to its wall-clock time.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** A heart-rate reading as the buds report it: a V5 43 response. */
    private static void reading(FakeDevice buds, int bpm) {
        // The bpm is cast to a byte, so 255 is sent as -1 and 250 as -6.
        buds.send(V3PacketType.RESPONSE, 0x30, 43, new byte[]{(byte) bpm});
    }

    private JsonObject workout(String start, double km, long seconds, long steps, long kcal) {
        JsonObject w = new JsonObject();
        w.addProperty("userId", userId);
        w.addProperty("startTime", start);
        // The end time is the same as the start; the screens here use duration for time spent.
        w.addProperty("endTime", start);
        w.addProperty("distance", km);
        w.addProperty("duration", seconds);
        w.addProperty("steps", steps);
        w.addProperty("useEnergy", kcal);
        // Returns the stored object, which carries the id assigned by the store.
        return BackendServer.store().add("workouts", w);
    }


    private JsonObject health(int type, String when, String field, double value) {
        JsonObject h = new JsonObject();
        h.addProperty("userId", userId);
        h.addProperty("dataType", type);
        h.addProperty("dateTime", when);
        h.addProperty(field, value);
        return BackendServer.store().add("health", h);
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity screen, Class<T> type) {
        // Looks the dialog up among the activity's fragments, then requires that it is both
        // present and showing.
        T dialog = fragment(screen, type);
        assertNotNull(type.getSimpleName() + " not shown", dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    /** Drags a wheel by the given number of rows (positive: towards later items) and lets it settle. */
    private static void spin(WheelPicker wheel, int rows, int visible) {
        // Row height is the wheel's height divided by the visible rows; moving the finger up by
        // rows * row moves towards later items.
        float row = (float) wheel.getHeight() / visible;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The events are spaced 20 s apart, so the release carries almost no speed.
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 20_000, MotionEvent.ACTION_MOVE, 10, 10 - rows * row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 40_000, MotionEvent.ACTION_UP, 10, 10 - rows * row, 0));
        // Twenty 50 ms steps of looper time, each followed by computeScroll, let the wheel's
        // scroller run to its end.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            wheel.computeScroll();
        }
        settle();
    }
}
