/*
 * Runs one Robolectric test for each row of screens(). The runner passes each row's screen class,
 * expected outcome and extras to the constructor. startsWithItsCallersExtras puts those extras
 * into an Intent, drives the screen to resumed, and runs the main looper and background threads
 * for a while. It then reduces the outcome to one of two strings, depending on whether the screen
 * is finishing. The private helpers build the Bundle, Parcelable and list values that some rows
 * carry.
 */
package com.garvolin.connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.garvolin.connect.activity.*;
import com.garvolin.connect.bean.KnowSthBean;
import com.garvolin.connect.bean.responseBean.FeedBackListBean;
import com.garvolin.connect.bean.responseBean.TapeBean;
import com.garvolin.connect.wxapi.WXEntryActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Every screen directly in activity/ (and WXEntryActivity, ImageSelectorActivity) starts
 * with the Intent extras its callers send (JOBS.md job ids in the comments) and comes up resumed,
 * or closes itself where its code means to. No server answers and Bluetooth is off.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ActivitiesTest {

    /**
     * These strings serve both as the expected values in the rows and as the outcome the test
     * derives from isFinishing, so the assertion compares like with like.
     */
    private static final String RUN = "resumed", ENDS = "finishes";

    /** Screen, what it should do, then its extras as key, value pairs (a Bundle is put whole). */
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // After the outcome, each extra is a key followed by its value, except a Bundle, which
        // stands alone. The Java type of a value literal picks the Intent overload, so 1 goes in
        // as an int, 1L as a long and false as a boolean. A screen that reads a value with a
        // getter of another type gets that getter's default instead.
        return Arrays.asList(
                row(StartActivity.class, ENDS),                                          // A1: 1 s splash
                row(WelcomeActivity.class, RUN),                                         // A2
                row(MainActivity.class, RUN),                                            // A3
                row(DeviceConnectActivity.class, RUN),                                   // A16
                row(PairedSuccessActivity.class, RUN),                                   // A17
                row(LoginRegActivity.class, RUN),                                        // B1
                row(SetPwdActivity.class, RUN, "type", "reg", "phone", "a@b.cd", "code", "123456"), // B2
                row(LoginPwdActivity.class, RUN),                                        // B3
                row(ForgetPwdActivity.class, RUN, "type", "forget"),                     // B4
                row(WXEntryActivity.class, RUN),                                         // B6
                row(RegisterActivity.class, RUN),                                        // B7
                row(ModifyPwdActivity.class, RUN, "type", 1),                            // B7
                row(PersonalDataActivity.class, RUN),                                    // B8
                row(MyDeviceActivity.class, RUN),                                        // B15
                row(FunctionManegeActivity.class, RUN, "device_version_in_page", "3.0.0",
                        "mp_version_ally_plus_ii", 4),                                // C1.6
                row(NewEqsActivity.class, RUN, "eq_mode", 0),                            // C2.3
                row(CustomEqActivity.class, RUN, "custom_eq_mode", -1),                  // C2.4
                row(EqsActivity.class, RUN, "mode", 0),                                  // C2.5
                row(EqualizerActivity.class, RUN, "type", 1),                            // C2.5
                row(NewCustomEqActivity.class, RUN, "mode", 6),                          // C2.5
                row(TouchControlActivity.class, RUN),                                    // C2.13
                row(TouchPadControlActivity.class, RUN),                                 // C2.14
                row(ProductSettingActivity.class, RUN, "ota_online_version", "1.0.0",
                        "ota_down_url", "", "ota_now_version", "1.0.0",
                        "ota_model_name", "garvolin_arc_usa", "ota_content_def", "",
                        "ota_content_en", "", "ota_force_state", false),              // C2.15
                row(ArticleDetailActivity.class, RUN, "community_flag_item_id", 1,
                        "community_des_action", 3),                                   // F2
                row(ArticleActivity.class, RUN),                                         // F5
                row(CommunitySearchActivity.class, RUN),                                 // F6
                row(CommunityUserInfoActivity.class, RUN, "home_page_user_id", 1L,
                        "home_page_is_official", 0),                                  // F7
                row(FollowAndFanActivity.class, RUN, "my_follow_fan", 0),                // F9
                row(ComMessageActivity.class, RUN),                                      // F10
                row(DynamicActivity.class, RUN),                                         // F12
                row(DeviceListActivity.class, RUN, "device_list_to_type", 1),            // G1
                row(FaqActivity.class, RUN, "faq_come", "41"),                           // G2
                row(FaqDesActivity.class, RUN, "Title", "Q", "type", "T", "answer", "A"),  // G2
                row(UserManualActivity.class, RUN, "come", "41"),                        // G3
                row(HelpCenterActivity.class, RUN),                                      // G4
                row(HelpActivity.class, RUN, "come", "10"),                              // G5
                row(HelpDesActivity.class, RUN, "Title", "Q", "type", "T", "answer", "A"),  // G5
                row(QuickStartGuideActivity.class, RUN, "come", "31", "language", 2),    // G5
                row(FeedbackActivity.class, RUN, bundle("feedback_product", "Arc")),     // G6
                row(ImageSelectorActivity.class, RUN, ImageSelectorActivity.MAX, 4),     // G6 picker
                row(FeedbackListActivity.class, RUN),                                    // G7
                row(FeedBackDesActivity.class, RUN, "feedback", feedback()),             // G7
                row(BrandHistoryActivity.class, RUN),                                    // G8
                row(AboutActivity.class, RUN),                                           // G9
                row(SettingsActivity.class, RUN),                                        // G10
                row(SystemPermissionsActivity.class, RUN),                               // G11
                row(WebActivity.class, RUN, WebActivity.URL_KEY, "http://127.0.0.1:8080/",
                        WebActivity.TITLE_KEY, "Web", WebActivity.CONTENT_KEY, ""),   // G12
                row(NewMsgNotifyActivity.class, RUN),                                    // G13
                row(PrivacySettingActivity.class, RUN),                                  // G14
                row(HealthDataActivity.class, RUN),                                      // G15
                row(LotteryServiceActivity.class, RUN),                                  // G16
                row(LotteryActivity.class, RUN),                                         // G16
                row(TapeListActivity.class, RUN),                                        // G17
                row(TapeActivity.class, RUN, "tape_voice", tape()),                      // G17
                row(DelayServiceActivity.class, RUN),                                    // G19
                row(TestActivity.class, RUN),                                            // G20
                row(SideToneActivity.class, RUN),                                        // G21
                row(KnowSthActivity.class, RUN, "know_sth_title", "Know",
                        "know_sth_list", knowSth()),                                  // G22
                row(SelectModuleActivity.class, RUN, "select_module_index", 0),          // G23
                row(SelectLabelActivity.class, RUN, "select_label_index", new int[0]),   // G23
                row(SelectCityActivity.class, RUN, "select_province", "",
                        "select_province_index", -1));                                // G23
    }

    /**
     * Wraps the varargs extras into a single array element, so every row has exactly three
     * elements to match the constructor's three parameters. Without this, the extras would spread
     * into separate row elements.
     */
    private static Object[] row(Class<?> screen, String expected, Object... extras) {
        return new Object[]{screen, expected, extras};
    }

    private final Class<? extends Activity> screen;
    private final String expected;
    private final Object[] extras;

    /**
     * The parameterized runner calls this once per row and passes the row's elements in order. The
     * third is an Object[], which is empty when the row lists no extras.
     */
    public ActivitiesTest(Class<? extends Activity> screen, String expected, Object[] extras) {
        this.screen = screen;
        this.expected = expected;
        this.extras = extras;
    }

    @Test
    public void startsWithItsCallersExtras() throws InterruptedException {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        // Walks the extras in pairs. A Bundle uses one slot, and any other entry is a key whose
        // value is the next slot, so i advances twice per pair. A key with no value after it would
        // run past the array.
        for (int i = 0; i < extras.length; i++) {
            Object v = extras[i];
            // putExtras merges the Bundle's own keys as top-level extras, which the
            // FeedbackActivity row relies on.
            if (v instanceof Bundle) {
                intent.putExtras((Bundle) v);
                continue;
            }
            String key = (String) v;
            v = extras[++i];
            // The first matching type wins. The explicit unboxing casts select the primitive
            // overloads, so getIntExtra, getLongExtra or getBooleanExtra finds the value. A value
            // matching none of these types is cast to an ArrayList of Parcelables, as knowSth()
            // returns, and any other type throws ClassCastException.
            if (v instanceof String) intent.putExtra(key, (String) v);
            else if (v instanceof Integer) intent.putExtra(key, (int) (Integer) v);
            else if (v instanceof Long) intent.putExtra(key, (long) (Long) v);
            else if (v instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) v);
            else if (v instanceof int[]) intent.putExtra(key, (int[]) v);
            else if (v instanceof Parcelable) intent.putExtra(key, (Parcelable) v);
            else intent.putParcelableArrayListExtra(key, (ArrayList<? extends Parcelable>) v);
        }
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible, so a screen that calls finish in onCreate is already finishing when this
        // returns.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        // Ten rounds of 200 ms advance the main looper's clock by 2 s in all, which outruns
        // StartActivity's 1 s splash. The 50 ms real sleeps, 0.5 s in all, give other threads time
        // to post their results.
        for (int i = 0; i < 10; i++) { // lets the refused requests come back on the main thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        Activity activity = controller.get();
        // Once finish() has been called, isFinishing stays true, even if the screen also started
        // another activity, so such a screen is reported as finishing.
        assertEquals(screen.getSimpleName(), expected, activity.isFinishing() ? ENDS : RUN);
    }

    /**
     * Holds one string extra, so the row can hand it over whole through putExtras rather than as a
     * key, value pair.
     */
    private static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    /**
     * Sets each field to a fixed sample value, using an empty image list rather than null. The
     * value reaches the Intent only through the Parcelable branch.
     */
    private static FeedBackListBean feedback() {
        FeedBackListBean f = new FeedBackListBean();
        f.feedbackId = "1";
        f.feedType = "1";
        f.feedContent = "Sound drops";
        f.feedContact = "a@b.cd";
        f.time = "2024-01-01 10:00:00";
        f.isReadReply = false;
        f.imgCondList = new ArrayList<>();
        return f;
    }

    /**
     * Provides a sample recording for the TapeActivity row, which like feedback() goes in through
     * the Parcelable branch.
     */
    private static TapeBean tape() {
        TapeBean t = new TapeBean();
        t.earphoneSn = "SN1";
        t.path = "";
        t.bgColor = "#C72229";
        t.recordUrlTime = "2024-01-01 10:00";
        t.recordingDuration = "00:05";
        t.whispers = "Hello";
        return t;
    }

    /**
     * Copies the list into a real ArrayList because the extras loop casts this value to ArrayList.
     * The fixed-size list that Arrays.asList returns is a different class, and the cast would
     * reject it.
     */
    private static ArrayList<KnowSthBean> knowSth() {
        KnowSthBean k = new KnowSthBean();
        k.title = "Title";
        k.content = "Content";
        return new ArrayList<>(Arrays.asList(k));
    }
}
