/*
 * Starts each listed Activity once under Robolectric with the extras its callers send, then checks
 * that it either ended resumed or is finishing, as its table row expects. screens() supplies rows
 * of class, expected outcome and a flat key/value array, and the runner passes each row to the
 * constructor. The array becomes a real Bundle only inside the test, through bundle(), because
 * Android classes work only in the sandbox. setUp swaps the JVM-wide uncaught-exception handler
 * for one that records into uncaught, and tearDown restores it, so a crash on a worker thread
 * fails the test instead of passing unseen.
 */
package com.garvolin.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.garvolin.connect.activity.Sense.*;
import com.garvolin.connect.activity.allyplus.*;
import com.garvolin.connect.activity.allyplusjp.*;
import com.garvolin.connect.activity.alpha.*;
import com.garvolin.connect.activity.apiii.*;
import com.garvolin.connect.activity.arc.*;
import com.garvolin.connect.activity.arcii.*;
import com.garvolin.connect.activity.arciii.*;
import com.garvolin.connect.activity.arcjp.*;
import com.garvolin.connect.activity.enduroanc.*;
import com.garvolin.connect.activity.et.*;
import com.garvolin.connect.activity.roamnc.*;
import com.garvolin.connect.activity.roamnc2m.*;
import com.garvolin.connect.activity.roamnc2mjp.*;
import com.garvolin.connect.activity.roamsport.*;
import com.garvolin.connect.bean.responseBean.ExerciseDataLatestBean;
import com.garvolin.connect.bean.requestBean.SportTargetBean;
import com.midetor.spplibrary.ProductId;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Every Activity of the device folders (activity/Sense, allyplus, allyplusjp, alpha, apiii, arc,
 * arcii, arciii, arcjp, enduroanc, et, roamnc, roamnc2m, roamnc2mjp, roamsport) declared in the manifest is started
 * with the Intent extras its callers send (JOBS.md for "entry by Intent" screens, ota_* extras for the firmware
 * screens), with no device linked and no backend listening, and must come up resumed or close itself on purpose.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DeviceActivitiesTest {

    /** Screens that close themselves while no device is linked (legacy mains, Sense firmware and settings, case, run). */
    private static final boolean CLOSES = true;
    /**
     * Expected outcome for screens that must reach RESUMED without finishing.
     */
    private static final boolean STAYS = false;
    /**
     * Sentinel that bundle() matches by identity and replaces with a freshly made Bitmap, so the
     * picture is created inside the sandbox rather than in the static parameter method.
     */
    private static final Object CROPPED_PICTURE = new Object();

    /** Screen, whether it closes itself while no device is linked, and the extras its callers send. */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each row is {Activity class, CLOSES or STAYS, extras array or null}, in the
        // constructor's parameter order; the "{0}" name labels each case with the class. A null
        // third element means the Intent carries no extras at all.
        return Arrays.asList(new Object[][]{
                // Sense
                {AddGuardActivity.class, STAYS, null},
                {AddGuardianActivity.class, STAYS, null},
                {FirmwareSenseActivity.class, CLOSES, ota(ProductId.Garvolin_SENSE)},
                {GuardHeartTemActivity.class, STAYS, extras("selectPosition", 1)},
                {HealthCloudActivity.class, STAYS, null},
                {MessageInfoActivity.class, STAYS, null},
                {SenseAbnormalActivity.class, STAYS, extras("selectPosition", 1)},
                {SenseHeartSetActivity.class, STAYS, null},
                {SenseHeartTemActivity.class, STAYS, extras("selectPosition", 0)},
                {SenseMainActivity.class, CLOSES, null},
                {SenseSettingActivity.class, CLOSES, legacy(ProductId.Garvolin_SENSE)},
                {SenseTemSetActivity.class, STAYS, null},
                {UserInfoActivity.class, STAYS, null},
                // Ally Plus II, II JP, III
                {AllySettingActivity.class, STAYS, legacy(ProductId.ALLY_PLUS_V1)},
                {AllyTestActivity.class, CLOSES, null},
                {AllyplusMainActivity.class, CLOSES, null},
                {FirmwareAllyActivity.class, STAYS, ota(ProductId.ALLY_PLUS_V1)},
                {MimiLoginActivity.class, STAYS, null},
                {AllySettingJpActivity.class, STAYS, legacy(ProductId.ALLY_PLUS_II_JP)},
                {AllyplusMainJpActivity.class, CLOSES, null},
                {FirmwareAllyJpActivity.class, STAYS, legacyBundle(ProductId.ALLY_PLUS_II_JP)},
                {AllyIIISettingActivity.class, STAYS, legacy(ProductId.ALLY_PLUS_III)},
                {AllyPlusIIIMainActivity.class, CLOSES, null},
                // Alpha
                {AlphaMainActivity.class, CLOSES, null},
                {AlphaSettingActivity.class, STAYS, legacy(ProductId.ALPHA)},
                {FirmwareAlphaActivity.class, STAYS, ota(ProductId.ALPHA_EN)},
                // Arc, Arc JP
                {ArcMainActivity.class, CLOSES, null},
                {ArcSettingActivity.class, STAYS, legacy(ProductId.ARC)},
                {ArcTouchActivity.class, STAYS, null},
                {FirmwareArcActivity.class, STAYS, ota(ProductId.ARC)},
                {ArcMainJpActivity.class, CLOSES, null},
                {ArcSettingJpActivity.class, STAYS, legacy(ProductId.ARC_JP)},
                {FirmwareArcJpActivity.class, STAYS, legacyBundle(ProductId.ARC_JP)},
                // Arc II
                {AccHistoryActivity.class, STAYS, extras("type", 1)},
                {AchievementActivity.class, STAYS, extras("type", 1)},
                {ArcIIFallSettingActivity.class, STAYS, null},
                {ArcIIFirmwareActivity.class, STAYS, ota(ProductId.ARC_II_STANDARD)},
                {ArcIIFunctionDesActivity.class, STAYS, null},
                {ArcIIFunctionManegeActivity.class, STAYS, extras("deviceVersion", "3.6.0")},
                {ArcIIHeadSmartActivity.class, STAYS, null},
                {ArcIIHeadSmartInfoActivity.class, STAYS, null},
                {ArcIIHealthManageActivity.class, STAYS, extras("deviceVersion", "3.6.0")},
                {ArcIIHelpCenterActivity.class, STAYS, null},
                {ArcIILanguageSettingActivity.class, STAYS, null},
                {ArcIIMainActivity.class, CLOSES, null},
                {ArcIISettingActivity.class, STAYS, with(legacy(ProductId.ARC_II_STANDARD), "forceOta", false)},
                {ArcIISportActivity.class, CLOSES, null},
                {ArcIIUserActivity.class, STAYS, null},
                {SportTargetActivity.class, STAYS, null},
                // Arc III, its case and ring, health and exercise
                {ArcIIICaseSettingActivity.class, CLOSES, extras("", "AA:BB:CC:DD:EE:01", "caseVersion", "1.0.0")},
                {AutoScreenActivity.class, STAYS, extras("bitmap", CROPPED_PICTURE, "caseAdr", "AA:BB:CC:DD:EE:01", "currentSelect", 1, "type", 1)},
                {BloodOxygenHistoryActivity.class, STAYS, null},
                {BloodOxygenSettingActivity.class, STAYS, null},
                {CaloriesHistoryActivity.class, STAYS, null},
                {CommitDataActivity.class, STAYS, null},
                {DailyExerciseActivity.class, STAYS, extras("daily_exercise_date", "2024-05-01")},
                {DataCenterActivity.class, STAYS, null},
                {ExerciseAnalyseActivity.class, STAYS, extras("exercise_type", 1, "exercise_analyse_id", 1)},
                {ExerciseSettingActivity.class, STAYS, null},
                {ExerciseStartActivity.class, CLOSES, null},
                {ExerciseTimeHistoryActivity.class, STAYS, null},
                {FirmwareArcIIIActivity.class, STAYS, ota(ProductId.ARC_III_MUSIC)},
                {FirmwareArcIIICaseActivity.class, STAYS, with(suffixed(ota(ProductId.ARC_III_CASE), "_case"),
                        "caseAdr", "AA:BB:CC:DD:EE:01")},
                {FirmwareArcIIIRingActivity.class, STAYS, suffixed(ota(ProductId.ARC_III_RING), "_ring")},
                {FunctionManagerCaseViewActivity.class, STAYS, extras("Views", 0x3F)},
                {HeartRateHistoryActivity.class, STAYS, null},
                {HeartRateSettingActivity.class, STAYS, null},
                {MyFriendTeamActivity.class, STAYS, extras("my_friend_team", 0)},
                {RingConnectActivity.class, STAYS, suffixed(ota(ProductId.ARC_III_RING), "_ring")},
                {RingInfoActivity.class, STAYS, null},
                {RunHistoryActivity.class, STAYS, extras("run_history_data", 3)},
                {SettingSportTargetActivity.class, STAYS, null},
                {SettingSportTargetInfoActivity.class, STAYS, extras("type", 0, "sportTarget", new SportTargetBean())},
                {SitPostureHistoryActivity.class, STAYS, null},
                {SoundPressureHistoryActivity.class, STAYS, null},
                {StepExerciseHistory.class, STAYS, null},
                {StepHealthHistoryActivity.class, STAYS, null},
                {SystemScreenActivity.class, STAYS, extras("caseAdr", "AA:BB:CC:DD:EE:01", "currentSelect", 1)},
                {TraceFullActivity.class, STAYS, extras("full", run())},
                // Enduro ANC
                {EnduroAncMainActivity.class, CLOSES, null},
                {EnduroSettingsActivity.class, STAYS, legacy(ProductId.ENDURO_ANC_GARVOLIN)},
                {FirmwareEnduroActivity.class, STAYS, ota(ProductId.ENDURO_ANC_GARVOLIN)},
                // ET10
                {ETFirmwareActivity.class, STAYS, ota(ProductId.ET_10)},
                {ETMainActivity.class, CLOSES, null},
                {ETSettingActivity.class, STAYS, legacy(ProductId.ET_10)},
                // Roam NC, 2M, 2M JP, Sport
                {FirmwareRoamActivity.class, STAYS, ota(ProductId.ROAM_NC)},
                {RoamMainActivity.class, CLOSES, null},
                {RoamSettingActivity.class, STAYS, legacy(ProductId.ROAM_NC)},
                {FirmwareRoam2MActivity.class, STAYS, legacyBundle(ProductId.ROAM_NC_2M)},
                {RoamMainM2Activity.class, CLOSES, null},
                {RoamSetting2MActivity.class, STAYS, legacy(ProductId.ROAM_NC)},
                {FirmwareRoam2MJpActivity.class, STAYS, legacyBundle(ProductId.ROAM_NC_2M_JP)},
                {RoamMainM2JpActivity.class, CLOSES, null},
                {RoamSetting2MJpActivity.class, STAYS, legacy(ProductId.ROAM_NC)},
                {FirmwareRoamSportActivity.class, STAYS, ota(ProductId.ROAM_SPORT)},
                {RoamSportMainActivity.class, CLOSES, null},
                {RoamSportSettingActivity.class, STAYS, legacy(ProductId.ROAM_SPORT)},
        });
    }

    /**
     * Screen under test for this parameter row.
     */
    private final Class<? extends Activity> screen;
    /**
     * True when the row expects the screen to finish itself.
     */
    private final boolean closes;
    /**
     * Flat alternating key/value array, or null; turned into a Bundle only in the test method.
     */
    private final Object[] extras;
    /**
     * Copy-on-write list because the recording handler may add from worker threads while the test
     * thread reads it afterwards.
     */
    private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    /**
     * Handler that was installed before setUp, kept so tearDown can put it back.
     */
    private Thread.UncaughtExceptionHandler appHandler;

    /**
     * Receives one row of screens(); the argument order must match the row layout.
     */
    public DeviceActivitiesTest(Class<? extends Activity> screen, boolean closes, Object[] extras) {
        this.screen = screen;
        this.closes = closes;
        this.extras = extras;
    }

    @Before
    public void setUp() {
        // The app asks for these at run time; the Robolectric host grants nothing by itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A crash that RxJava or a worker thread hands to the uncaught handler would end the app: record it.
        // (MyApplication installs its crash recorder once per app, and Robolectric makes a new app per test,
        // so the recorders would chain to themselves.)
        appHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The lambda only records and does not rethrow, so a crashing worker thread simply ends
        // and the test reports the first recorded throwable after the screen has settled.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    }

    @After
    public void tearDown() {
        // The default handler is global to the JVM; without restoring it, later cases would keep
        // sending their crashes into this instance's list.
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
    }

    @Test
    public void startsResumedOrClosesOnPurpose() throws InterruptedException {
        // An explicit component Intent, as the screen's callers build it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Rows with null extras skip putExtras, so the screen sees no extras Bundle at all rather
        // than an empty one.
        if (extras != null) {
            intent.putExtras(bundle(extras));
        }
        // setup() drives create, start, resume and visible; an exception the Activity throws on
        // the main thread surfaces here and fails the case directly.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        // Let timers run and the failed backend requests (nothing listens on 127.0.0.1:8080) come back.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of a 20 ms real sleep followed by 100 ms of main-looper time give
            // other threads about 400 ms of real time and delayed main-thread work about 2 s of
            // simulated time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Activity activity = controller.get();
        // The cast relies on the screen being a LifecycleOwner.
        Lifecycle.State state = ((LifecycleOwner) activity).getLifecycle().getCurrentState();
        // The next started Activity is only printed, never asserted.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("screen " + screen.getSimpleName() + ": " + (activity.isFinishing() ? "closed" : state)
                + (next == null || next.getComponent() == null ? "" : " -> " + next.getComponent().getShortClassName()));
        // Crashes are checked before the outcome so that a screen that finished because of a crash
        // is reported as a crash, with the first throwable as the cause.
        if (!uncaught.isEmpty()) {
            throw new AssertionError(screen.getSimpleName() + " crashed", uncaught.get(0));
        }
        if (closes) {
            // Closing rows check only isFinishing; their lifecycle state is not asserted.
            assertTrue(screen.getSimpleName() + " should close without a device link", activity.isFinishing());
        } else {
            // Both checks are needed because finish() sets the finishing flag without changing the
            // state reported here.
            assertEquals(screen.getSimpleName() + " state", Lifecycle.State.RESUMED, state);
            assertFalse(screen.getSimpleName() + " closed", activity.isFinishing());
        }
    }

    /** ota_* extras as the product pages and ProductSettingActivity.goUpgrade send them. */
    private static Object[] ota(ProductId product) {
        // Eleven key/value pairs; the online version is above the current one, and the download
        // address and model name come from product.modelName. ota_force_state is a Boolean, so
        // bundle() stores it with putBoolean, and every other value is stored as a String.
        return extras("ota_online_version", "9.9.9", "ota_now_version", "1.0.0",
                "ota_down_url", "http://127.0.0.1:8080/ota/" + product.modelName + ".bin",
                "ota_model_name", product.modelName, "ota_force_state", false,
                "ota_content_def", "notes", "ota_content_en", "notes", "ota_content_jp", "notes",
                "ota_content_ft_hk", "notes", "ota_content_ft_tw", "notes", "ota_content_kr", "notes");
    }

    /** Legacy Intent extras as the legacy main screens send them to their settings screens. */
    private static Object[] legacy(ProductId product) {
        // Seven string pairs under the older camel-case keys the settings screens read.
        return extras("onlineVersion", "9.9.9", "downUrl", "http://127.0.0.1:8080/ota/" + product.modelName + ".bin",
                "nowVersion", "1.0.0", "modelName", product.modelName,
                "content", "notes", "contentEn", "notes", "contentJp", "notes");
    }

    /** Legacy bundle keys that the 2M, 2M JP, Arc JP and Ally JP firmware screens read, as their callers send. */
    private static Object[] legacyBundle(ProductId product) {
        // Like legacy() but with the key names these firmware screens read: onLineVersion with a
        // capital L, deviceVersion in place of nowVersion, and otaUrl in place of downUrl.
        return extras("onLineVersion", "9.9.9", "deviceVersion", "1.0.0",
                "otaUrl", "http://127.0.0.1:8080/ota/" + product.modelName + ".bin", "modelName", product.modelName,
                "content", "notes", "contentEn", "notes", "contentJp", "notes");
    }

    /** The same extras with each key suffixed, as the case (_case) and ring (_ring) callers send them. */
    private static Object[] suffixed(Object[] extras, String suffix) {
        // The clone is shallow, so the caller's array is left as it was. Only the even indexes
        // (the keys) change; for example "ota_model_name" with "_ring" becomes
        // "ota_model_name_ring", and its value stays the same.
        Object[] out = extras.clone();
        for (int i = 0; i < out.length; i += 2) {
            out[i] = out[i] + suffix;
        }
        return out;
    }

    /** A finished run as the history list hands it to the full-screen track. */
    private static ExerciseDataLatestBean run() {
        // Only id, entityName and the start and end times are set; every other field keeps the
        // bean's defaults.
        ExerciseDataLatestBean run = new ExerciseDataLatestBean();
        run.id = 1;
        run.entityName = "runner";
        run.startTime = "2024-05-01 08:00:00";
        run.endTime = "2024-05-01 08:30:00";
        return run;
    }

    /** Keys and values; the Bundle is made inside the test's sandbox, where Android classes work. */
    private static Object[] extras(Object... keysAndValues) {
        // Returns the varargs array itself. Entries must alternate between a String key and a
        // value, and bundle() reads them in pairs, so an odd count makes it index past the end.
        return keysAndValues;
    }

    /**
     * Appends more pairs after the existing ones; for example legacy(...) holds 14 entries, and
     * adding "forceOta", false gives 16.
     */
    private static Object[] with(Object[] extras, Object... more) {
        Object[] all = Arrays.copyOf(extras, extras.length + more.length);
        System.arraycopy(more, 0, all, extras.length, more.length);
        return all;
    }

    /**
     * Dispatches on each value's type in order: the CROPPED_PICTURE sentinel by identity first,
     * then Integer, Boolean and Parcelable. Anything left is cast to String, so a value of any
     * other type throws ClassCastException, and a null value is stored as a null string.
     */
    private static Bundle bundle(Object[] keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Each key must be a String, or this cast throws.
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value == CROPPED_PICTURE) {
                // The gallery crop as ArcIIICaseSettingActivity scales it.
                bundle.putParcelable(key, Bitmap.createBitmap(386, 320, Bitmap.Config.ARGB_8888));
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else {
                bundle.putString(key, (String) value);
            }
        }
        return bundle;
    }
}
