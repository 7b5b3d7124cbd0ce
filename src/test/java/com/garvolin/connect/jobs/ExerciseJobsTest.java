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
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.arciii.BloodOxygenHistoryActivity;
import com.garvolin.connect.activity.arciii.BloodOxygenSettingActivity;
import com.garvolin.connect.activity.arciii.CaloriesHistoryActivity;
import com.garvolin.connect.activity.arciii.CommitDataActivity;
import com.garvolin.connect.activity.arciii.DailyExerciseActivity;
import com.garvolin.connect.activity.arciii.ExerciseAnalyseActivity;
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
 * Issue 18: Arc III health and exercise screens (JOBS.md E1–E25) started as their callers start
 * them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ExerciseJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private long userId;
    /** The address of the headset a test placed, if any. */
    private String placed;

    @Before
    public void setUp() {
        BackendServer.reset();
        BLManager.getInstance().productId = "-1";
        userId = login("runner@example.com", "Runner");
    }


    @After
    public void tearDown() {
        if (placed != null) {
            FakeDevices.get(placed).setReachable(false);
            FakeDevices.await(() -> !V5BLManager.getInstance().isConnected());
        }
        BLManager.getInstance().productId = "-1";
        MyApplication.heartTempList.clear();
    }

    // E1
    @Test
    public void exerciseProfileIsStoredUploadedAndLeadsToTheRun() {
        CommitDataActivity wizard = start(CommitDataActivity.class);
        FragmentCommitNickname name = fragment(wizard, FragmentCommitNickname.class);
        assertEquals("Runner", ((TextView) name.requireView().findViewById(R.id.etNickname)).getText().toString());
        ((TextView) name.requireView().findViewById(R.id.etNickname)).setText("  ");
        click(wizard, R.id.btnConfirm);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.Nickname), text(wizard, R.id.tvTitle));
        ((TextView) name.requireView().findViewById(R.id.etNickname)).setText("Rita");
        for (int page = 0; page < 4; page++) {
            click(wizard, R.id.btnConfirm);
        }
        assertEquals(app.getString(R.string.Gender), text(wizard, R.id.tvTitle));
        click(fragment(wizard, FragmentCommitGender.class).requireView().findViewById(R.id.llFemale));
        click(wizard, R.id.btnConfirm);
        click(wizard, R.id.btnConfirm);

        JsonObject sent = BackendServer.lastRequest("modifyUser").json().getAsJsonObject();
        assertEquals("Rita", sent.get("nickName").getAsString());
        assertEquals("2", sent.get("gender").getAsString());
        assertEquals("50.0", sent.get("weight").getAsString());
        assertEquals("160.0", sent.get("high").getAsString());
        assertEquals("2010-10-24", sent.get("birthday").getAsString());
        SPUtils sp = new SPUtils(app);
        assertEquals("Rita", sp.getUserName());
        assertEquals(0f, sp.getGender(), 0);
        assertEquals(LocalDate.now().getYear() - 2010, sp.getAge(), 0);
        assertTrue(wizard.isFinishing());
        assertEquals(ExerciseStartActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
    }

    /** E1: an untouched gender is stored as -1; nothing is uploaded and the wizard just closes. */
    @Test
    public void exerciseProfileWithoutGenderIsNotUploaded() {
        CommitDataActivity wizard = start(CommitDataActivity.class);
        for (int page = 0; page < 6; page++) {
            click(wizard, R.id.btnConfirm);
        }
        assertTrue(wizard.isFinishing());
        assertEquals(-1f, new SPUtils(app).getGender(), 0);
        assertNull(BackendServer.lastRequest("modifyUser"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertNull(shadowOf(wizard).getNextStartedActivity());
    }


    // E7, E8
    @Test
    public void finishedRunIsUploadedAndRated() {
        EndExerciseData run = new EndExerciseData();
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
        Bundle extras = new Bundle();
        extras.putInt("exercise_type", 0);
        extras.putParcelable("exercise_data", run);
        ExerciseAnalyseActivity analyse = start(ExerciseAnalyseActivity.class,
                new Intent(app, ExerciseAnalyseActivity.class).putExtras(extras));
        assertEquals("4.2", text(analyse, R.id.tvSportDistance));
        assertEquals("4420", text(analyse, R.id.tvEndSteps));
        JsonObject saved = BackendServer.store().first("workouts", "userId", userId);
        assertNotNull(saved);
        assertEquals(1540, saved.get("duration").getAsInt());
        assertEquals(4420, saved.get("steps").getAsInt());
        assertTrue(analyse.findViewById(R.id.llStarLevelLayout).isShown());
        ((RatingBar) analyse.findViewById(R.id.ratingBar)).setRating(4);
        click(analyse, R.id.btnPublishRating);
        assertTrue(analyse.isFinishing());
        assertEquals(4, BackendServer.store().first("workouts", "userId", userId).get("score").getAsInt());
    }

    // E8
    @Test
    public void pastRunIsShownByItsId() {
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
        extras.putInt("exercise_analyse_id", w.get("id").getAsInt());
        ExerciseAnalyseActivity analyse = start(ExerciseAnalyseActivity.class,
                new Intent(app, ExerciseAnalyseActivity.class).putExtras(extras));
        assertEquals(w.get("id").getAsString(), BackendServer.lastRequest("getSportsAnalysis").query.get("id"));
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
        MainActivity main = connectedSportPro();
        View root = fragment(main, FragmentArcIIISportProMax.class).requireView();
        assertEquals("320", ((TextView) root.findViewById(R.id.tvFactCalories)).getText().toString());
        assertEquals("6500", ((TextView) root.findViewById(R.id.tvFactSteps)).getText().toString());
        assertEquals(LocalDate.now().toString(), ((TextView) root.findViewById(R.id.tvSportTime)).getText().toString());
        assertEquals("30" + app.getString(R.string.UnitAges), ((TextView) root.findViewById(R.id.tvAgeValue)).getText().toString());

        click(root.findViewById(R.id.btnGoRun));
        assertEquals(CommitDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }


    // E3
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void heartRateOnDemandShowsValueMaxAndAverage() {
        View root = fragment(connectedSportPro(), FragmentArcIIISportProMax.class).requireView();
        FakeDevice buds = FakeDevices.get(placed);
        buds.clearReceived();
        click(root.findViewById(R.id.loadingHeartRate));
        assertTrue(FakeDevices.await(() -> !buds.received(42).isEmpty()));
        assertArrayEquals(new byte[]{1}, buds.received(42).get(0).payload);
        reading(buds, 255);
        FakeDevices.await(() -> root.findViewById(R.id.tvHeartRateState).isShown());
        assertEquals(app.getString(R.string.KeepStill), ((TextView) root.findViewById(R.id.tvHeartRateState)).getText().toString());
        reading(buds, 72);
        FakeDevices.await(() -> MyApplication.heartTempList.size() == 1);
        reading(buds, 72);
        assertTrue(FakeDevices.await(() -> "72".equals(((TextView) root.findViewById(R.id.tvAverageHeartRateValue)).getText().toString())));
        assertEquals("72", ((TextView) root.findViewById(R.id.tvHighHeartRateValue)).getText().toString());
        assertFalse(root.findViewById(R.id.tvHeartRateState).isShown());
        buds.clearReceived();
        click(root.findViewById(R.id.loadingHeartRate));
        assertTrue(FakeDevices.await(() -> !buds.received(42).isEmpty()));
        assertArrayEquals(new byte[]{0}, buds.received(42).get(0).payload);
        assertEquals("--", ((TextView) root.findViewById(R.id.tvAverageHeartRateValue)).getText().toString());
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
        assertEquals("00:30:00", text(history, R.id.tvRunDuration));
        assertEquals("1", text(history, R.id.tvCompleteTimes));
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
        assertEquals("500", text(daily, R.id.tvCaloriesTargetValue));
        assertEquals(app.getString(R.string.Unqualified), text(daily, R.id.tvCaloriesResult));
        assertEquals("6500", text(daily, R.id.tvStepsCountCurrentValue));
        assertEquals(app.getString(R.string.Qualified), text(daily, R.id.tvStepsCountResult));
        assertEquals("30", text(daily, R.id.tvLengthOfTimeCurrentValue));
    }

    // E12
    @Test
    public void stepTargetIsSetOnTheServerAndKeptLocally() {
        DailyExerciseActivity daily = start(DailyExerciseActivity.class,
                new Intent(app, DailyExerciseActivity.class).putExtra("daily_exercise_date", LocalDate.now().toString()));
        click(daily, R.id.tvRight);
        SettingSportTargetActivity targets = next(daily, SettingSportTargetActivity.class);
        assertEquals("6000", text(targets, R.id.tvStepsTargetValue));
        click(targets, R.id.rlSteps);
        SettingSportTargetInfoActivity info = next(targets, SettingSportTargetInfoActivity.class);
        assertEquals("6000", text(info, R.id.tvTargetValue));
        spin(info.findViewById(R.id.picker), 2, 7);
        assertEquals("8000", text(info, R.id.tvTargetValue));
        click(info, R.id.buttonOk);
        assertTrue(info.isFinishing());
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
        workout(monday + " 18:00:00", 2.0, 600, 2000, 80);
        CaloriesHistoryActivity calories = start(CaloriesHistoryActivity.class);
        assertEquals("2", BackendServer.lastRequest("getUseEnergyByType").query.get("type"));
        assertEquals("400", text(calories, R.id.tvTotalCalories));
        assertEquals("400", text(calories, R.id.tvHighData));
        click(calories, R.id.tvMonth);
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
            x.addProperty("time", monday + " 07:0" + (rate / 20) + ":00");
            x.addProperty("heartRate", rate);
            BackendServer.store().add("sportHeartRates", x);
        }
        HeartRateHistoryActivity plain = start(HeartRateHistoryActivity.class);
        assertFalse(plain.findViewById(R.id.tvRight).isShown());
        HeartRateHistoryActivity history = start(HeartRateHistoryActivity.class,
                new Intent(app, HeartRateHistoryActivity.class).putExtra("has_setting_title_right", true));
        assertEquals("2", BackendServer.lastRequest("getHeartRateByType").query.get("type"));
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
        assertEquals("3", BackendServer.lastRequest("selectHealthData").query.get("dataType"));
    }

    // E21
    @Test
    public void sitPostureHistoryTotalsTheWeek() {
        String monday = LocalDate.now().with(DayOfWeek.MONDAY).toString();
        JsonObject h = health(1, monday + " 09:00:00", "sittingPostureGood", 2.5);
        h.addProperty("sittingPostureMild", 1);
        h.addProperty("sittingPostureSevere", 0.25);
        SitPostureHistoryActivity posture = start(SitPostureHistoryActivity.class);
        assertEquals("1", BackendServer.lastRequest("selectHealthData").query.get("dataType"));
        assertEquals("2.50", text(posture, R.id.tvOverViewGoodPosTime));
        assertEquals("1.00", text(posture, R.id.tvOverViewMildPosTime));
        assertEquals("0.25", text(posture, R.id.tvOverViewWorsePosTime));
    }

    // E22
    @Test
    public void heartRateAlertLimitsAreStoredAndCanBeSwitchedOff() {
        HeartRateSettingActivity settings = start(HeartRateSettingActivity.class);
        String bpm = app.getString(R.string.UnitHeartRate);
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
        assertEquals(-999, (int) SettingsUtil.get("arciii_heart_rate_min", 0));
        assertEquals(app.getString(R.string.Close), text(settings, R.id.tvLowHeartRateValue));
    }

    // E24
    @Test
    public void teamsTabOpensOnTheTeamsPage() {
        MyFriendTeamActivity friends = start(MyFriendTeamActivity.class,
                new Intent(app, MyFriendTeamActivity.class).putExtra("my_friend_team", 1));
        androidx.viewpager2.widget.ViewPager2 pager = friends.findViewById(R.id.viewPager2);
        assertEquals(1, pager.getCurrentItem());
    }

    // E25
    @Test
    public void metronomePickShowsTheStepFrequency() {
        ExerciseSettingActivity settings = start(ExerciseSettingActivity.class);
        click(settings, R.id.rlMetronomeStepFrequency);
        CommonSingleSelectDialog select = dialog(settings, CommonSingleSelectDialog.class);
        spin(select.getDialog().findViewById(R.id.commonWheelView), 1, 3);
        click(select.getDialog().findViewById(R.id.btOk));
        assertEquals("2" + app.getString(R.string.UnitCountMin), text(settings, R.id.tvMetronomeStepFrequencyValue));
    }

    // ------------------------------------------------------------------ helpers


    /** MainActivity with an Arc III Sport Pro linked and its page shown, as MainActivity.startConnect leaves it. */
    private MainActivity connectedSportPro() {
        String address = "00:11:22:33:44:4C";
        FakeDevices.place("4C", address);
        placed = address;
        SettingsUtil.save("select_id", "4C");
        MainActivity main = start(MainActivity.class);
        assertTrue(FakeDevices.await(() -> V5BLManager.getInstance().isConnected() && "4C".equals(BLManager.getInstance().productId)));
        FakeDevices.await(() -> BackendServer.lastRequest("getSports") != null);
        settle();
        assertNotNull(fragment(main, FragmentArcIIISportProMax.class));
        return main;
    }

    /** A heart-rate reading as the buds report it: a V5 43 response. */
    private static void reading(FakeDevice buds, int bpm) {
        buds.send(V3PacketType.RESPONSE, 0x30, 43, new byte[]{(byte) bpm});
    }

    private JsonObject workout(String start, double km, long seconds, long steps, long kcal) {
        JsonObject w = new JsonObject();
        w.addProperty("userId", userId);
        w.addProperty("startTime", start);
        w.addProperty("endTime", start);
        w.addProperty("distance", km);
        w.addProperty("duration", seconds);
        w.addProperty("steps", steps);
        w.addProperty("useEnergy", kcal);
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
        T dialog = fragment(screen, type);
        assertNotNull(type.getSimpleName() + " not shown", dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    /** Drags a wheel by the given number of rows (positive: towards later items) and lets it settle. */
    private static void spin(WheelPicker wheel, int rows, int visible) {
        float row = (float) wheel.getHeight() / visible;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 20_000, MotionEvent.ACTION_MOVE, 10, 10 - rows * row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 40_000, MotionEvent.ACTION_UP, 10, 10 - rows * row, 0));
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            wheel.computeScroll();
        }
        settle();
    }
}
