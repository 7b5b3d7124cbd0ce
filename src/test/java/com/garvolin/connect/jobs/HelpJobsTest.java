/*
 * Drives the app's help, settings, feedback, advert, picker and web screens under Robolectric,
 * starting each one as its caller would and checking both what it shows and what it sends to
 * BackendServer. setUp resets the server and the app-wide caches kept in MyApplication and
 * BLManager, and tearDown takes any headset that connected() placed out of reach, waits for the
 * disconnect and clears singletons that outlive the test. Tests move between screens through
 * helpers: meTab and fromMe select the Me tab of MainActivity, via and productSettings follow a
 * click to the activity it starts, and tap and find walk the view tree for shown text. await calls
 * settle repeatedly so background uploads, downloads and replies finish before assertions read
 * their results. Tests that call connected() need the FakeBluetooth adapter and device shadows in
 * their @Config.
 */
package com.garvolin.connect.jobs;

import static com.garvolin.connect.Screens.click;
import static com.garvolin.connect.Screens.fragment;
import static com.garvolin.connect.Screens.login;
import static com.garvolin.connect.Screens.next;
import static com.garvolin.connect.Screens.settle;
import static com.garvolin.connect.Screens.start;
import static com.garvolin.connect.Screens.text;
import static com.garvolin.connect.Screens.texts;
import static com.garvolin.connect.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.AboutActivity;
import com.garvolin.connect.activity.ArticleActivity;
import com.garvolin.connect.activity.BrandHistoryActivity;
import com.garvolin.connect.activity.DelayServiceActivity;
import com.garvolin.connect.activity.DeviceListActivity;
import com.garvolin.connect.activity.FaqActivity;
import com.garvolin.connect.activity.FaqDesActivity;
import com.garvolin.connect.activity.FeedBackDesActivity;
import com.garvolin.connect.activity.FeedbackActivity;
import com.garvolin.connect.activity.FeedbackListActivity;
import com.garvolin.connect.activity.HealthDataActivity;
import com.garvolin.connect.activity.HelpActivity;
import com.garvolin.connect.activity.HelpCenterActivity;
import com.garvolin.connect.activity.HelpDesActivity;
import com.garvolin.connect.activity.KnowSthActivity;
import com.garvolin.connect.activity.LotteryActivity;
import com.garvolin.connect.activity.LotteryServiceActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewMsgNotifyActivity;
import com.garvolin.connect.activity.PrivacySettingActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.QuickStartGuideActivity;
import com.garvolin.connect.activity.SelectCityActivity;
import com.garvolin.connect.activity.SelectLabelActivity;
import com.garvolin.connect.activity.SelectModuleActivity;
import com.garvolin.connect.activity.SettingsActivity;
import com.garvolin.connect.activity.SideToneActivity;
import com.garvolin.connect.activity.SystemPermissionsActivity;
import com.garvolin.connect.activity.TapeActivity;
import com.garvolin.connect.activity.TapeListActivity;
import com.garvolin.connect.activity.TestActivity;
import com.garvolin.connect.activity.UserManualActivity;
import com.garvolin.connect.activity.WebActivity;
import com.garvolin.connect.activity.arcii.ArcIIFunctionDesActivity;
import com.garvolin.connect.activity.arcii.ArcIIHelpCenterActivity;
import com.garvolin.connect.activity.arciii.SitPostureHistoryActivity;
import com.garvolin.connect.activity.arciii.StepHealthHistoryActivity;
import com.garvolin.connect.bean.responseBean.TapeBean;
import com.garvolin.connect.dailog.LanguageDialog;
import com.garvolin.connect.fragment.FragmentCommunity;
import com.garvolin.connect.fragment.FragmentMe;
import com.garvolin.connect.fragment.FragmentShop;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.host.device.FakeBluetooth;
import com.garvolin.host.device.FakeDevices;
import com.garvolin.host.server.BackendServer;
import com.garvolin.library.util.LocalLanguageUtil;
import com.garvolin.library.util.StringUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/**
 * Help and other screens (JOBS.md G1–G25), each started as the app or its caller starts
 * it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HelpJobsTest {

    /**
     * The Robolectric application of the running test, used to build intents, read string
     * resources and reach system services such as the clipboard, location and connectivity
     * managers.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** The address of the headset a test placed, if any. */
    private String placed;

    /**
     * Runs before every test, so each one starts from a reset backend and from empty app-wide
     * lists, whatever order JUnit picks.
     */
    @Before
    public void setUp() {
        // Reset comes first so the store and the request log that lastRequest and requests() read
        // hold only what this test adds or causes.
        BackendServer.reset();
        // App-wide caches the screens fill; another test in this JVM may have filled them.
        MyApplication.bannerMail.clear();
        // The welfare code is cleared together with the lists below, so a code fetched by an
        // earlier connected() test is not shown by a later screen.
        MyApplication.lotteryCode = "";
        MyApplication.advertOpenBeanList.clear();
        MyApplication.advertType.clear();
        MyApplication.articleModuleList.clear();
        MyApplication.articleLabelList.clear();
        // Same value tearDown writes; the ArcIIHelpCenterActivity checks read this field, so an
        // earlier test's linked product would otherwise change the id they pass on.
        BLManager.getInstance().productId = "-1";
    }

    /**
     * Runs after every test, including failed ones, and undoes only the state that survives the
     * Robolectric application being rebuilt.
     */
    @After
    public void tearDown() {
        // Only tests that went through connected() set placed; the others skip the Bluetooth
        // teardown.
        if (placed != null) {
            // Making the placed headset unreachable ends the connection; waiting for isConnected
            // to turn false keeps the next test from starting while the old link is still up.
            FakeDevices.get(placed).setReachable(false);
            FakeDevices.await(() -> !V5BLManager.getInstance().isConnected());
            // Lets the main-looper callbacks of the disconnect run before the BLManager field is
            // cleared, so they cannot write it again afterwards.
            settle();
            // BLManager outlives the test's app: its record of the last ACL event would drop the
            // headset the next test places at the same address (a restarted app has none)
            org.robolectric.util.ReflectionHelpers.setField(BLManager.getInstance(), "tempDevice", null);
        }
        // Constants.sn is filled when the buds report their serial and G17 waits for it to become
        // non-null; clearing it keeps that wait from passing at once in a later test.
        Constants.sn = null;
        // Writes the same value as setUp, so a test run alone and a test run after a connected one
        // see the same product id.
        BLManager.getInstance().productId = "-1";
        // The language setting outlives the test (LocalLanguageUtil keeps the first preferences).
        LocalLanguageUtil.getInstance(app).saveLanguage(0);
    }

    // ------------------------------------------------------------------ jobs

    // G1
    @Test
    public void pickingAProductOpensItsFaqAndClosesThePicker() {
        // fromMe selects the Me tab, taps its FAQ row and returns the DeviceListActivity that the
        // tap started.
        DeviceListActivity list = fromMe(start(MainActivity.class), R.id.rlFaqs, DeviceListActivity.class);
        // texts wraps each shown text in brackets, so "[ARC II]" matches a whole label and not a
        // substring of a longer one.
        assertTrue(texts(list.getWindow().getDecorView()).contains("[ARC II]"));
        // Tapping the product row both finishes the picker and starts the FAQ screen; the two
        // assertions below check each half.
        tap(list, "ARC II");
        assertTrue(list.isFinishing());
        Intent faq = shadowOf(list).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), faq.getComponent().getClassName());
        // The picker passes the product as the string extra faq_come; this row gives "45".
        assertEquals("45", faq.getStringExtra("faq_come"));
    }

    // G2
    @Test
    public void faqGroupsAreExpandedAndAQuestionShowsItsAnswer() {
        // Started directly with the extra the picker sends, so this test does not depend on the
        // picker.
        FaqActivity faq = start(FaqActivity.class, new Intent(app, FaqActivity.class).putExtra("faq_come", "45"));
        // The FAQ request carries its own deviceId: for faq_come "45" the screen asks for "11",
        // the same mapping G4 checks for the manual.
        assertEquals("11", BackendServer.lastRequest("selectFaqInfo2").query.get("deviceId"));
        String shown = texts(faq.findViewById(R.id.expandList));
        // Both a child row and a second group heading being shown proves the groups start
        // expanded; the full text is the failure message so a mismatch is easy to read.
        assertTrue(shown, shown.contains("[Pairing][How do I pair my Arc II Standard?]") && shown.contains("[Battery]"));
        tap(faq, "How do I pair my Arc II Standard?");
        // next takes the activity that faq started and builds it, so the answer screen receives
        // the exact extras the FAQ screen put in.
        FaqDesActivity des = next(faq, FaqDesActivity.class);
        // The question appears in tvWaring and the answer in tvAnswer; only the start of the
        // answer is checked.
        assertEquals("How do I pair my Arc II Standard?", text(des, R.id.tvWaring));
        assertTrue(text(des, R.id.tvAnswer).startsWith("Switch Bluetooth on"));
    }

    // G3
    @Test
    public void userManualShowsThePagesOfTheProduct() {
        // come "41" leads to deviceId "8" in the manual request, a different mapping from the FAQ
        // ids.
        UserManualActivity manual = start(UserManualActivity.class, new Intent(app, UserManualActivity.class).putExtra("come", "41"));
        BackendServer.Request r = BackendServer.lastRequest("selectQsgInfo2");
        assertEquals("8", r.query.get("deviceId"));
        // The server returns two guide pages for this product, and the banner holds exactly those
        // two.
        assertEquals(2, ((Banner<?, ?>) manual.findViewById(R.id.bannerQsg)).getRealCount());
        // With pages present the no-data label stays GONE;
        // userManualWithoutPagesOrNetworkShowsNoData covers the VISIBLE cases.
        assertEquals(View.GONE, manual.findViewById(R.id.tvNoData).getVisibility());
    }

    // G4
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void helpCentreOpensManualAndFaqOfTheConnectedProduct() {
        // connected logs in and links product "45", productSettings opens its settings through the
        // page's gear, and via taps the help centre row there.
        HelpCenterActivity help = via(productSettings(connected("45")), R.id.tvHelpCenter, HelpCenterActivity.class);
        click(help, R.id.tvManual);
        // The manual gets the linked product id "45" and, as with the FAQ, sends deviceId "11" in
        // its request.
        assertEquals("45", next(help, UserManualActivity.class).getIntent().getStringExtra("come"));
        assertEquals("11", BackendServer.lastRequest("selectQsgInfo2").query.get("deviceId"));
        // The FAQ reached from the help centre shows the same questions as the one reached from
        // the picker in G2.
        click(help, R.id.tvHelp);
        FaqActivity faq = next(help, FaqActivity.class);
        assertTrue(texts(faq.findViewById(R.id.expandList)).contains("[How do I pair my Arc II Standard?]"));

        // Started with no extras, this help centre takes the product from BLManager, which still
        // holds "45" from connected().
        ArcIIHelpCenterActivity twin = start(ArcIIHelpCenterActivity.class);
        click(twin, R.id.tvManual);
        Intent guide = shadowOf(twin).getNextStartedActivity();
        assertEquals(QuickStartGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("45", guide.getStringExtra("come"));
        // The language extra must come out as 2 here; the default of 0 in getIntExtra would make a
        // missing extra fail the check.
        assertEquals(2, guide.getIntExtra("language", 0));
        click(twin, R.id.tvHelp);
        // The help entry of this screen passes come "30", not the linked product's id.
        assertEquals("30", shadowOf(twin).getNextStartedActivity().getStringExtra("come"));
    }

    // G5
    @Test
    public void oldHelpAndQuickStartScreensShowTheirContent() {
        // The older help screen lists questions for come "13"; tapping one opens HelpDesActivity
        // with its answer.
        HelpActivity help = start(HelpActivity.class, new Intent(app, HelpActivity.class).putExtra("come", "13"));
        tap(help, "How long does charging take?");
        HelpDesActivity des = next(help, HelpDesActivity.class);
        assertTrue(texts(des.getWindow().getDecorView()).contains("[About two hours for a full charge.]"));

        QuickStartGuideActivity guide = start(QuickStartGuideActivity.class,
                new Intent(app, QuickStartGuideActivity.class).putExtra("come", "46").putExtra("language", 2));
        // For come "46" the guide builds 9 page groups in llGroup; the same extras in the next
        // test give 9 pager pages.
        assertEquals(9, ((ViewGroup) guide.findViewById(R.id.llGroup)).getChildCount());

        // the ARC II help centre passes the linked product's id; an Arc III has no product pages, only the 4 base ones
        BLManager.getInstance().productId = ProductId.ARC_III_SPORT_PRO.id;
        // Started after productId was set, so the manual button passes the id derived from
        // BLManager instead of a fixed one.
        ArcIIHelpCenterActivity twin = start(ArcIIHelpCenterActivity.class);
        click(twin, R.id.tvManual);
        QuickStartGuideActivity arc3 = next(twin, QuickStartGuideActivity.class);
        assertEquals("4C", arc3.getIntent().getStringExtra("come"));
        // 4 groups: only the base pages, as the comment above says, against 9 for come "46".
        assertEquals(4, ((ViewGroup) arc3.findViewById(R.id.llGroup)).getChildCount());
    }

    // G5, A13: each quick-start page shows its own numbered placeholder, not the launcher icon
    @Test
    public void quickStartPagesShowTheirOwnPlaceholders() {
        // Same extras as the guide in G5, which gives 9 pages.
        QuickStartGuideActivity guide = start(QuickStartGuideActivity.class,
                new Intent(app, QuickStartGuideActivity.class).putExtra("come", "46").putExtra("language", 2));
        ViewPager2 pager = guide.findViewById(R.id.viewPager2);
        // Pages 1 to 4 show their picture in img1 to img4, and pages 5 to 9 use img1; index page -
        // 1 picks the view for each page.
        int[] ids = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img1, R.id.img1, R.id.img1, R.id.img1, R.id.img1};
        // page runs from 1 so it can be joined straight into the expected drawable name; the pager
        // and the arrays use page - 1.
        for (int page = 1; page <= 9; page++) {
            // Jumping without smooth scrolling lets settle bind the page at once, before its
            // fragment is looked up.
            pager.setCurrentItem(page - 1, false);
            settle();
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id,
            // which equals the position unless the adapter overrides ids; requireView fails the
            // test if the page was never created.
            ImageView picture = guide.getSupportFragmentManager().findFragmentByTag("f" + (page - 1)).requireView().findViewById(ids[page - 1]);
            // Compares the resource the drawable was inflated from: page 3, for example, must show
            // guide_page_3 in img3, so a page falling back to any other image fails.
            assertEquals("guide_page_" + page, app.getResources().getResourceEntryName(shadowOf(picture.getDrawable()).getCreatedFromResId()));
        }
    }

    // G6
    @Test
    public void feedbackWithTwoPhotosUploadsThemAndIsSent() throws Exception {
        // A signed-in user; the feedback form is reached from the Me tab.
        login("fb@example.com", "Fay");
        FeedbackActivity feedback = fromMe(start(MainActivity.class), R.id.rlFeedback, FeedbackActivity.class);
        // Picking the suggestion category is what makes the request carry feedType 3; the form
        // left as it opens sends 1, as the photo-less test shows.
        click(feedback, R.id.rlFeedbackSuggestion);
        type(feedback, R.id.etContent, "Left bud is quiet");
        type(feedback, R.id.contact, "fb@example.com");
        // Granted up front, so addPhotos can expect the photo-picker intent to be the next
        // activity started.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // photo writes two small files whose contents both start with "photo ", used below to
        // recognise an uploaded file.
        addPhotos(feedback, photo("a.jpg", "photo A"), photo("b.jpg", "photo B"));

        // Commit uploads the photos first and posts the feedback afterwards, off the main thread,
        // so the request is awaited rather than read at once.
        click(feedback, R.id.btCommit);
        await(() -> BackendServer.lastRequest("addGarvolinFeedback") != null);
        JsonObject sent = BackendServer.lastRequest("addGarvolinFeedback").json().getAsJsonObject();
        assertEquals("Left bud is quiet", sent.get("feedContent").getAsString());
        // 3 follows from the suggestion category chosen above.
        assertEquals(3, sent.get("feedType").getAsInt());
        // source is a fixed prefix followed by the product name; with no product extra the app
        // name is used, while "ARC" in feedbackNeedsTextAndGoesWithoutPhotos ends it in _ARC.
        assertEquals("android_garvolin_app_" + app.getString(R.string.app_name), sent.get("source").getAsString());
        assertEquals(2, sent.getAsJsonArray("imgCondList").size());
        // The first image URL is read back from the server's files; either photo may come first,
        // so only the shared prefix is checked.
        String url = sent.getAsJsonArray("imgCondList").get(0).getAsJsonObject().get("imgUrl").getAsString();
        assertTrue(new String(BackendServer.file(url)).startsWith("photo "));
        // The success toast comes before the screen closes; settle runs the queued finish so
        // isFinishing turns true.
        assertEquals(app.getString(R.string.FeedBackSuccess), ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(feedback.isFinishing());
    }

    // G7
    @Test
    public void feedbackReplyIsReadAndAnswered() {
        // login returns the new user's id, which earlierFeedback stores as the feedback owner.
        long me = login("fr@example.com", "Fred");
        String id = earlierFeedback(me, "No sound in left bud");
        // A reply added after the feedback is what the Me tab's ivNewReply marker reflects when
        // MainActivity starts.
        BackendServer.replyToFeedback(id, "Please reset the buds.");
        MainActivity main = start(MainActivity.class);
        assertEquals(View.VISIBLE, meTab(main).requireView().findViewById(R.id.ivNewReply).getVisibility());

        FeedbackListActivity list = start(FeedbackListActivity.class);
        tap(list, "No sound in left bud");
        // Tapping a row reports it as read with updateReadReply before the detail screen opens,
        // passing the feedback id.
        assertEquals(id, BackendServer.lastRequest("updateReadReply").query.get("id"));
        FeedBackDesActivity des = next(list, FeedBackDesActivity.class);
        assertTrue(texts(des.findViewById(R.id.recyclerReply)).contains("[Please reset the buds.]"));
        // Typing and sending goes to the server; the reply stored with contentType "1" must carry
        // the text.
        type(des, R.id.etReply, "Done, thanks");
        click(des, R.id.btnSendReply);
        assertEquals("Done, thanks", BackendServer.store().where("feedbackReplies", "contentType", "1").get(0).get("replyContent").getAsString());
        assertTrue(texts(des.findViewById(R.id.recyclerReply)).contains("[Done, thanks]"));
        // A sent reply empties the input, unlike a failed send in emptyOrFailedReplyIsNotPosted,
        // which keeps the text.
        assertEquals("", text(des, R.id.etReply));
    }

    // G8
    @Test
    public void brandStoryShowsTheBrandBanners() {
        // Brand-story banners are requested with type "2"; the shop in G18 uses type "3" on the
        // same endpoint.
        BrandHistoryActivity brand = fromMe(start(MainActivity.class), R.id.rlBrand, BrandHistoryActivity.class);
        assertEquals("2", BackendServer.lastRequest("kGarvolinBanner/getList").query.get("type"));
        assertEquals(1, ((Banner<?, ?>) brand.findViewById(R.id.bannerBrandStory)).getRealCount());
    }

    // G9
    @Test
    public void aboutShowsTheVersionAndOffersANewerRelease() {
        // versionCode 2 is newer than the installed app shown as "V 1.0", so opening About offers
        // this release.
        BackendServer.store().add("appVersions", release(2, "2.0"));
        SettingsActivity settings = fromMe(start(MainActivity.class), R.id.rlSettings, SettingsActivity.class);
        click(settings, R.id.rlAppVersion);
        AboutActivity about = next(settings, AboutActivity.class);
        assertEquals("V 1.0", text(about, R.id.tvAppVersion));
        assertTrue(text(about, R.id.tvICPNum).contains("ICP"));
        // The update offer is the latest AlertDialog; aboutOffersNothingWhenUpToDate checks that
        // none appears when no newer release is stored.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no update offered", dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("[V2.0]"));
        // Accepting downloads the APK in the background and then asks the system to install it,
        // hence the wait for a started activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved under the app's external files folder and named after the
        // versionCode, 2 in this case.
        assertTrue(new File(about.getExternalFilesDir(null), "garvolin_2.apk").exists());
    }

    // G10 (restart: A5): French, then Japanese; the product list shows its heading in each
    @Test
    public void changingTheLanguageRestartsTheAppInIt() {
        // main is replaced inside the loop, because each language change finishes the old
        // MainActivity and starts a new one.
        MainActivity main = start(MainActivity.class);
        int[] buttons = {R.id.rbFrench, R.id.rbJapanese};
        // Each row holds the index LocalLanguageUtil must save, the locale language the restarted
        // screen must use and the product heading it must show.
        String[][] expected = {{"7", "fr", "Oreilles libres"}, {"3", "ja", "オープンイヤー"}};
        for (int i = 0; i < buttons.length; i++) {
            // The request is peeked before next() consumes it, because receiveResult later needs
            // the intent MainActivity started for a result.
            click(meTab(main).requireView().findViewById(R.id.rlSettings));
            Intent request = shadowOf(main).peekNextStartedActivity();
            SettingsActivity settings = next(main, SettingsActivity.class);
            click(settings, R.id.rlAppLanguage);
            LanguageDialog dialog = fragment(settings, LanguageDialog.class);
            click(dialog.requireView().findViewById(buttons[i]));
            click(dialog.requireView().findViewById(R.id.btOk));
            // Confirming the dialog sets result code 998 and closes settings; MainActivity reacts
            // to that code by restarting.
            assertEquals(998, shadowOf(settings).getResultCode());
            assertTrue(settings.isFinishing());
            assertEquals(Integer.parseInt(expected[i][0]), LocalLanguageUtil.getInstance(app).getSelectLanguage());

            // Delivering 998 to MainActivity is what finishes it and starts the new MainActivity
            // taken below.
            shadowOf(main).receiveResult(request, 998, null);
            assertTrue(main.isFinishing());
            main = next(main, MainActivity.class);
            assertEquals(expected[i][1], main.getResources().getConfiguration().getLocales().get(0).getLanguage());
            // The heading is read from the restarted screen, so it proves the new resources are in
            // use, not only the saved setting.
            assertEquals(expected[i][2], text(main, R.id.tvOpenEarTitleInfo));
        }
    }

    // G11
    @Test
    public void permissionsListEachPermissionAndOpenTheAppSettings() {
        // The permissions screen is reached from settings, where G9 and G12 also start.
        SettingsActivity settings = fromMe(start(MainActivity.class), R.id.rlSettings, SettingsActivity.class);
        click(settings, R.id.rlSystemPermission);
        SystemPermissionsActivity permissions = next(settings, SystemPermissionsActivity.class);
        View rows = permissions.findViewById(R.id.recyclerPermissions);
        // One row per permission the screen explains: 6 children in the list.
        assertEquals(6, ((ViewGroup) rows).getChildCount());
        // Tapping the camera row opens the system's app-details page for this package rather than
        // asking for the permission.
        tap(permissions, app.getString(R.string.PermissionContentCamera));
        Intent open = shadowOf(permissions).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        assertEquals("package:com.garvolin.connect", open.getDataString());
    }

    // G12
    @Test
    public void privacyPolicyOpensInTheWebPageWhichThePageCanClose() {
        SettingsActivity settings = fromMe(start(MainActivity.class), R.id.rlSettings, SettingsActivity.class);
        click(settings, R.id.rlPrivacyPolicy);
        WebActivity web = next(settings, WebActivity.class);
        WebView view = web.findViewById(R.id.mWebView);
        // Either variant of the policy page passes, with or without White in its name.
        assertTrue(shadowOf(view).getLastLoadedUrl().matches("https://www\\.vendor\\.example/static/privacyPolicyEn(White)?\\.html"));
        assertTrue(view.getSettings().getJavaScriptEnabled());
        ((WebActivity.WebAppInterface) shadowOf(view).getJavascriptInterface("android")).toGo(1);
        assertTrue(web.isFinishing());
    }

    // G13
    @Test
    public void messagePushToggleSavesThatSettingOnly() {
        login("push@example.com", "Pam");
        NewMsgNotifyActivity screen = start(NewMsgNotifyActivity.class);
        // Comments start switched on for a new user, so the toggle below changes only likes.
        assertTrue(((CompoundButton) screen.findViewById(R.id.switchReceiveComments)).isChecked());
        click(screen, R.id.switchReceiveCompliment);
        // The user has one settings record; turning compliments off writes recvLike 0 and leaves
        // each other flag at 1.
        JsonObject saved = BackendServer.store().all("settings").get(0);
        assertEquals(0, saved.get("recvLike").getAsInt());
        for (String other : new String[]{"recvComment", "beingFollow", "openFollowList", "acceptUnFlowMsg", "showInterestContent", "recvRecommend"}) {
            assertEquals(other, 1, saved.get(other).getAsInt());
        }
    }

    // G14
    @Test
    public void privacySwitchesSaveNothing() {
        login("priv@example.com", "Pia");
        PrivacySettingActivity screen = start(PrivacySettingActivity.class);
        // Requests made while the screen loads are cleared, so the emptiness check covers only
        // those caused by the three switches.
        BackendServer.clearRequests();
        click(screen, R.id.switchReceiveNoAttentionMsg);
        click(screen, R.id.switchShowInterestedContent);
        click(screen, R.id.switchShowFollowFanList);
        // The switch still changes on screen even though nothing is saved.
        assertTrue(((CompoundButton) screen.findViewById(R.id.switchShowFollowFanList)).isChecked());
        assertTrue(BackendServer.requests("saveOrUpdateUserSettings").isEmpty());
    }

    // G15
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void healthDataOfAnArcIIIYoungOffersStepsSoundAndPosture() {
        // Product "4D" is the only one in this file whose Me tab shows the health centre;
        // meTabHidesHealthCentreWithoutArcIII covers the hidden case.
        MainActivity main = connected("4D");
        View row = meTab(main).requireView().findViewById(R.id.rlHealthCenter);
        assertTrue(row.isShown());
        click(row);
        HealthDataActivity health = next(main, HealthDataActivity.class);
        // For this product the health screen shows both the sound-pressure and sitting-posture
        // entries, and steps opens the step history.
        assertTrue(health.findViewById(R.id.llSoundPressure).isShown());
        assertTrue(health.findViewById(R.id.llSitPosture).isShown());
        click(health, R.id.llSteps);
        assertEquals(StepHealthHistoryActivity.class.getName(), shadowOf(health).getNextStartedActivity().getComponent().getClassName());
    }

    // G16
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void welfareCodeOfTheBudsIsCopiedForTheMiniProgram() {
        // Connecting the buds makes the app ask for a welfare password keyed by the buds' serial;
        // the test takes that serial from the request itself.
        MainActivity main = connected("45");
        await(() -> BackendServer.lastRequest("getLotteryPassword") != null);
        String sn = BackendServer.lastRequest("getLotteryPassword").query.get("sn");
        // The expected code is the one the server keeps for that serial, so the screens below must
        // show what the server returned.
        String code = BackendServer.store().first("lotteryCodes", "sn", sn).get("code").getAsString();
        // Fetching the code opens no screen on its own.
        assertNull(shadowOf(main).getNextStartedActivity());

        LotteryServiceActivity service = start(LotteryServiceActivity.class);
        assertEquals(app.getString(R.string.GetWelfare), text(service, R.id.btWelfare));
        // Opening the service screen records that its picture was shown, stored as 1 under
        // has_show_lottery_pic.
        assertEquals(1, (int) SettingsUtil.get("has_show_lottery_pic", 0));
        click(service, R.id.btWelfare);
        LotteryActivity lottery = next(service, LotteryActivity.class);
        assertEquals(code, text(lottery, R.id.tvCodeNumber));
        click(lottery, R.id.tvCopy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts exactly the code on the clipboard as the first item of the primary clip.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(lottery.findViewById(R.id.tvGoLottery).isEnabled());
        click(lottery, R.id.tvGoLottery);
        // Going to the lottery leaves the code screen open.
        assertFalse(lottery.isFinishing());
    }

    // G17
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void whisperIsSavedToTheBudsAndListedWithTheRecordings() {
        connected("4B");
        // The serial arrives after the connection, as hex text; the first 16 characters of its
        // ASCII form are the buds' serial the server keys recordings by.
        await(() -> Constants.sn != null);
        String sn = StringUtil.HexToASCII(Constants.sn).substring(0, 16);
        // The recording is stored on the server before TapeActivity starts, so the list screen
        // below can find it.
        JsonObject recorded = tape(sn);
        // The bean copies every field of the stored record, as the app would receive it, and
        // reaches TapeActivity as the tape_voice extra.
        TapeBean whisper = new TapeBean();
        whisper.earphoneSn = sn;
        whisper.path = recorded.get("path").getAsString();
        whisper.whispers = recorded.get("whispers").getAsString();
        whisper.bgColor = recorded.get("bgColor").getAsString();
        whisper.recordUrlTime = recorded.get("recordUrlTime").getAsString();
        whisper.recordingDuration = recorded.get("recordingDuration").getAsString();
        whisper.retain = recorded.get("retain").getAsString();
        TapeActivity tape = start(TapeActivity.class, new Intent(app, TapeActivity.class).putExtra("tape_voice", whisper));
        assertEquals("Happy birthday!", text(tape, R.id.tvWhisper));
        // The description row is tapped before saving, as a user would before keeping the whisper.
        click(tape, R.id.rlTapeDes);
        click(tape, R.id.btnSaveTape);
        assertTrue(tape.isFinishing());
        // Saving binds the recording to this serial and closes the screen.
        assertEquals(sn, BackendServer.lastRequest("bindRecord").query.get("earphoneSn"));

        TapeListActivity list = start(TapeListActivity.class);
        // The list shows each recording by its duration, 12" here.
        assertTrue(texts(list.findViewById(R.id.recyclerTape)).contains("[" + whisper.recordingDuration + "]"));
        click(findShown(list.findViewById(R.id.recyclerTape), R.id.rlTapeDes));
    }

    // G18
    @Test
    public void shopBannersOpenTheShopInTheBrowser() {
        MainActivity main = start(MainActivity.class);
        // FragmentShop is added by hand into the content view; commitNow creates it at once, so
        // its banner request has been made when settle returns.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentShop(main)).commitNow();
        settle();
        FragmentShop shop = fragment(main, FragmentShop.class);
        // Shop banners are type "3"; exactly one comes back and is shown.
        assertEquals("3", BackendServer.lastRequest("kGarvolinBanner/getList").query.get("type"));
        Banner<?, ?> banner = shop.requireView().findViewById(R.id.bannerMail);
        assertEquals(1, banner.getRealCount());
        View button = findShown(banner, R.id.bannerTitle);
        // The banner title gets a raw ACTION_UP touch instead of performClick; the resulting
        // intent opens the shop address in a browser.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://www.vendor.example/shop", browse.getDataString());
    }

    // G19
    @Test
    public void openingAdvertKeepsTheNewImageAndGetWelfareOpensTheLink() {
        DelayServiceActivity ad = start(DelayServiceActivity.class);
        assertNotNull(BackendServer.lastRequest("kCleeradvert/currentPic2"));
        // The advert image is saved under external cache when external storage is mounted and
        // under internal cache otherwise, so the test picks the folder the same way.
        File saved = new File(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? ad.getExternalCacheDir() : ad.getCacheDir(), "ad/openAd.png");
        // The image is downloaded in the background; the screen shows the has_show_ad_pic flag
        // once opened.
        await(saved::exists);
        assertEquals(1, (int) SettingsUtil.get("has_show_ad_pic", 0));
        click(ad, R.id.btWelfare);
        // Taking the welfare sets add_welfare and opens an https link; advertSkipCloses checks
        // that Skip leaves the flag false.
        assertTrue(SettingsUtil.get("add_welfare", false));
        Intent link = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().startsWith("https://"));
        // Coming back from the link, even cancelled, closes the advert.
        shadowOf(ad).receiveResult(link, Activity.RESULT_CANCELED, null);
        assertTrue(ad.isFinishing());
    }

    // G20
    @Test
    public void testBenchAnimatesCountsOnAndFollowsThePhoneLocation() {
        // The location permission is granted first, so the bench can start following the phone's
        // location when it opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A saved pause of 120 seconds shows as 00:02:00; the last digit may already have counted
        // on, so 00:02:0 followed by any digit is accepted.
        SettingsUtil.save("gomore_pause_duration", "120");
        SettingsUtil.save("gomore_distance", "1.5");
        TestActivity bench = start(TestActivity.class);
        // The SVGA file is parsed and set as an SVGADrawable; testBenchPlaysItsSvgaAnimation also
        // checks that it plays.
        assertTrue(((ImageView) bench.findViewById(R.id.svga)).getDrawable() instanceof SVGADrawable);
        assertEquals("1.5", text(bench, R.id.tvDistance));
        String shown = ((TextView) bench.findViewById(R.id.titleLayout).findViewById(R.id.tvLeft)).getText().toString();
        assertTrue(shown, shown.matches("00:02:0\\d"));
        // Tapping the loading view starts the video, seen through the VideoView shadow's state.
        click(bench, R.id.loadingView);
        assertEquals(ShadowVideoView.START, shadowOf((VideoView) bench.findViewById(R.id.videoView)).getCurrentVideoState());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        fix.setAltitude(12);
        fix.setTime(System.currentTimeMillis());
        // The fix is pushed through the LocationManager shadow, and settle delivers it to the
        // bench's listener.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        settle();
        // Stored as floats, so 22.54 and 114.06 are compared within 0.001.
        assertEquals(22.54f, Constants.LOCATION_LATITUDE, 0.001f);
        assertEquals(114.06f, Constants.LOCATION_LONGITUDE, 0.001f);
        // Following the location also sets both trace and gather flags in settings.
        assertTrue(SettingsUtil.get("is_trace_started", false) && SettingsUtil.get("is_gather_started", false));
    }

    // G20: the parsed SVGA animation is played, not only set
    @Test
    public void testBenchPlaysItsSvgaAnimation() {
        TestActivity bench = start(TestActivity.class);
        assertTrue(((SVGAImageView) bench.findViewById(R.id.svga)).isAnimating());
    }

    // G21
    @Test
    public void sidetoneInfoShowsItsTitleAndBackCloses() {
        SideToneActivity side = start(SideToneActivity.class);
        // The title comes from the Sidetone string, and the back button finishes the screen.
        assertEquals(app.getString(R.string.Sidetone), text(side, R.id.tvTitle));
        click(side, R.id.ibBack);
        assertTrue(side.isFinishing());
    }

    // G22
    @Test
    public void postureGuideShowsItsTitledParagraphs() {
        login("g@example.com", "Gus");
        // The guide is reached from the posture history, which a signed-in user opens.
        SitPostureHistoryActivity history = start(SitPostureHistoryActivity.class);
        click(history, R.id.rlKnowAboutSth);
        KnowSthActivity guide = next(history, KnowSthActivity.class);
        assertEquals(app.getString(R.string.SitPostureLevel), text(guide, R.id.tvTitle));
        String shown = text(guide, R.id.tvKnowSth);
        // Each level shows its title, a blank line, then its description; the text starts with the
        // good level and also holds the worse one.
        assertTrue(shown.startsWith(app.getString(R.string.SitPostureGood) + "\n\n" + app.getString(R.string.SitPostureGoodDes)));
        assertTrue(shown.contains(app.getString(R.string.SitPostureWorse)));
    }

    // G23
    @Test
    public void postPickersReturnModuleLabelsAndPlace() {
        login("post@example.com", "Pete");
        MainActivity main = start(MainActivity.class);
        // The community fragment is created first so it fills the app-wide module list that the
        // pickers and the check below read.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentCommunity(main)).commitNow();
        settle();
        ArticleActivity post = start(ArticleActivity.class);

        click(post, R.id.rlSelectModule);
        SelectModuleActivity module = next(post, SelectModuleActivity.class);
        // Picking a module returns result code 10 with the choice in the result intent.
        tap(module, "Sound");
        assertEquals(10, shadowOf(module).getResultCode());
        // An intent for the same component as the one post started carries the picker's result
        // back to the post screen.
        shadowOf(post).receiveResult(new Intent(post, SelectModuleActivity.class), 10, shadowOf(module).getResultIntent());
        assertEquals("Sound", text(post, R.id.tvModuleValue));
        // the picker hides "Recommend" (id 1) in its own rows only; the app-wide module list keeps it
        assertTrue(MyApplication.articleModuleList.stream().anyMatch(m -> m.id == 1));

        click(post, R.id.rlSelectLabel);
        SelectLabelActivity labels = next(post, SelectLabelActivity.class);
        // Two labels are chosen and confirmed; result code 11 brings them back, shown as #Tips,
        // two spaces, #Running once trimmed.
        tap(labels, "Tips");
        tap(labels, "Running");
        click(labels, R.id.btnSelectLabel);
        assertEquals(11, shadowOf(labels).getResultCode());
        shadowOf(post).receiveResult(new Intent(post, SelectLabelActivity.class), 11, shadowOf(labels).getResultIntent());
        assertEquals("#Tips  #Running", text(post, R.id.tvLabelValue).trim());

        click(post, R.id.rlSelectLocation);
        SelectCityActivity city = next(post, SelectCityActivity.class);
        // The second shown text of the city list is picked; its result must give
        // select_province_index 1 and result code 1.
        String first = ((TextView) find(city.findViewById(R.id.recyclerCity), 1)).getText().toString();
        tap(city, first);
        assertEquals(1, shadowOf(city).getResultCode());
        assertEquals(1, shadowOf(city).getResultIntent().getIntExtra("select_province_index", -1));
        shadowOf(post).receiveResult(new Intent(post, SelectCityActivity.class), 1, shadowOf(city).getResultIntent());
        // The post screen shows the same text that was tapped.
        assertEquals(first, text(post, R.id.tvLocationValue));
    }

    // G24
    @Test
    @Config(shadows = {FakeBluetooth.AdapterShadow.class, FakeBluetooth.DeviceShadow.class})
    public void featureExplanationsOpenTheirWebPages() {
        ArcIIFunctionDesActivity des = via(productSettings(connected("45")), R.id.tvFunctionDes, ArcIIFunctionDesActivity.class);
        // For this product the fall-contact row and the tvTencentXW row are hidden.
        assertFalse(des.findViewById(R.id.tvFallContact).isShown());
        assertFalse(des.findViewById(R.id.tvTencentXW).isShown());
        click(des, R.id.tvSmartLostReminder);
        Intent page = shadowOf(des).getNextStartedActivity();
        // Each feature opens WebActivity with a numbered page in URL_KEY and its own row text in
        // TITLE_KEY; the lost reminder is page 1, with or without White in the name.
        assertTrue(page.getStringExtra(WebActivity.URL_KEY).matches("https://www\\.audio-vendor\\.example/static/remarksEn(White)?1\\.html"));
        assertEquals(text(des, R.id.tvSmartLostReminder), page.getStringExtra(WebActivity.TITLE_KEY));
        click(des, R.id.tvSomatosensoryControl);
        // The somatosensory control row opens page 3.
        assertTrue(shadowOf(des).getNextStartedActivity().getStringExtra(WebActivity.URL_KEY).endsWith("3.html"));
    }

    // G25
    @Test
    public void websiteOpensInTheBrowserAndCustomerServiceNeedsWeChat() {
        // This picker comes from the user-manual row of the Me tab, not the FAQ row used in G1.
        DeviceListActivity list = fromMe(start(MainActivity.class), R.id.rlUserManual, DeviceListActivity.class);
        click(list, R.id.tvCustomerService);
        // Customer service starts no activity in this setup.
        assertNull(shadowOf(list).getNextStartedActivity());
        click(list, R.id.tvOfficialWeb);
        Intent browse = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://www.vendor.example/", browse.getDataString());
    }

    // ------------------------------------------------------------------ rules and branches

    /** G1 drawer: feedback asks a logged-out user to log in; a logged-in one gets the form for the last product. */
    @Test
    public void pickerDrawerFeedbackAndAbout() {
        // Not logged in yet, so the feedback entry first goes to the login screen.
        DeviceListActivity list = fromMe(start(MainActivity.class), R.id.rlUserManual, DeviceListActivity.class);
        click(list, R.id.rlFeedback);
        assertEquals("com.garvolin.connect.activity.LoginRegActivity", shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // After logging in, the same entry opens the feedback form with the app name as its
        // product.
        login("d@example.com", "Dee");
        click(list, R.id.rlFeedback);
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(app.getString(R.string.app_name), form.getStringExtra("feedback_product"));
        click(list, R.id.tvAbout);
        assertEquals(AboutActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // A product tapped in this picker opens its user manual; this row gives come "41", which
        // G3 uses.
        tap(list, "ARC");
        Intent manual = shadowOf(list).getNextStartedActivity();
        assertEquals(UserManualActivity.class.getName(), manual.getComponent().getClassName());
        assertEquals("41", manual.getStringExtra("come"));
    }

    /** G15: without an Arc III the Me tab shows no health centre. */
    @Test
    public void meTabHidesHealthCentreWithoutArcIII() {
        // The app starts with no linked product here, so the health centre row is not shown.
        assertFalse(meTab(start(MainActivity.class)).requireView().findViewById(R.id.rlHealthCenter).isShown());
    }

    /** G3: a product without pages, and a failed request, show "no data" (the failure also a toast). */
    @Test
    public void userManualWithoutPagesOrNetworkShowsNoData() {
        // come "-1" has no pages, so no-data appears even while the server runs.
        UserManualActivity none = start(UserManualActivity.class, new Intent(app, UserManualActivity.class).putExtra("come", "-1"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.tvNoData).getVisibility());
        // With the server stopped, loading fails: no-data appears after the failure is handled,
        // and a check-internet toast is the latest one.
        BackendServer.stop();
        try {
            UserManualActivity offline = start(UserManualActivity.class, new Intent(app, UserManualActivity.class).putExtra("come", "41"));
            await(() -> offline.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
            assertEquals(app.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        } finally {
            // Restarted in finally so a failed assertion does not leave the server down for the
            // next test.
            BackendServer.start();
        }
    }

    /** G6: empty text is refused; feedback without photos is sent at once. */
    @Test
    public void feedbackNeedsTextAndGoesWithoutPhotos() {
        // Opened with product "ARC", which the form shows and which ends the source field.
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent(app, FeedbackActivity.class).putExtra("feedback_product", "ARC"));
        assertEquals("ARC", text(feedback, R.id.tvSelectProduct));
        click(feedback, R.id.btCommit);
        // An empty text is refused with a toast and no request is made.
        assertEquals(app.getString(R.string.pleaseEnterFeedback), ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.lastRequest("addGarvolinFeedback"));
        type(feedback, R.id.etContent, "Great app");
        click(feedback, R.id.btCommit);
        await(() -> BackendServer.lastRequest("addGarvolinFeedback") != null);
        JsonObject sent = BackendServer.lastRequest("addGarvolinFeedback").json().getAsJsonObject();
        // No category chosen gives feedType 1, and no photos give an empty imgCondList.
        assertEquals(1, sent.get("feedType").getAsInt());
        assertEquals(0, sent.getAsJsonArray("imgCondList").size());
        assertEquals("android_garvolin_app_ARC", sent.get("source").getAsString());
    }

    /** G7: an empty reply is refused; a failed send keeps the text and tells to check the internet. */
    @Test
    public void emptyOrFailedReplyIsNotPosted() {
        long me = login("er@example.com", "Eric");
        String id = earlierFeedback(me, "Case does not charge");
        FeedbackListActivity list = start(FeedbackListActivity.class);
        tap(list, "Case does not charge");
        FeedBackDesActivity des = next(list, FeedBackDesActivity.class);
        // Sending with an empty box only shows a hint toast.
        click(des, R.id.btnSendReply);
        assertEquals(app.getString(R.string.HintInputReplyContent), ShadowToast.getTextOfLatestToast());
        // Removing every stored feedback makes the next reply fail on the server side.
        BackendServer.store().remove("feedback", x -> true);
        type(des, R.id.etReply, "Any news?");
        click(des, R.id.btnSendReply);
        assertEquals(app.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        // After the failure the typed text is still in the box.
        assertEquals("Any news?", text(des, R.id.etReply));
    }

    /** G9: a release no newer than the app offers nothing. */
    @Test
    public void aboutOffersNothingWhenUpToDate() {
        start(AboutActivity.class);
        // The version check does run, but with no stored release nothing is newer, so no dialog
        // appears.
        assertNotNull(BackendServer.lastRequest("getVersionByLastNew"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** G12: inline content, other bridge numbers, the file chooser and going offline. */
    @Test
    public void webPageContentBridgeChooserAndOffline() {
        // Given HTML content in CONTENT_KEY, the page loads that content with a base URL instead
        // of loading a URL.
        WebActivity web = start(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra(WebActivity.URL_KEY, "").putExtra(WebActivity.TITLE_KEY, "Notes")
                .putExtra(WebActivity.CONTENT_KEY, "<p>Hello</p>"));
        WebView view = web.findViewById(R.id.mWebView);
        assertEquals("<p>Hello</p>", shadowOf(view).getLastLoadDataWithBaseURL().data);
        ((WebActivity.WebAppInterface) shadowOf(view).getJavascriptInterface("android")).toGo(2);
        assertFalse(web.isFinishing());

        // A one-element array holds the callback's result, since the lambda cannot assign a local
        // variable.
        Uri[][] picked = new Uri[1][];
        // The chooser parameters ask for one image; the methods returning null are not used by the
        // checks below.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> picked[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Intent chooser = shadowOf(web).peekNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri file = Uri.parse("content://media/external/images/1");
        // Returning one content URI with RESULT_OK passes it to the page's callback as its only
        // element.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked[0][0]);

        // Removing the active network affects every screen started afterwards in this test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WebActivity offline = start(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra(WebActivity.URL_KEY, "https://www.vendor.example/").putExtra(WebActivity.TITLE_KEY, "Site"));
        // While offline, the page loads no URL and shows a toast asking to turn on the network.
        assertNull(shadowOf((WebView) offline.findViewById(R.id.mWebView)).getLastLoadedUrl());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("请打开网络后重新加载"));
    }

    /** G17: saving a whisper without an account asks to log in and sends nothing. */
    @Test
    public void savingAWhisperNeedsALogin() {
        // No login in this test, and the bean holds only a path and a colour.
        TapeBean whisper = new TapeBean();
        whisper.path = "https://www.vendor.example/whisper.mp3";
        whisper.bgColor = "#C72229";
        TapeActivity tape = start(TapeActivity.class, new Intent(app, TapeActivity.class).putExtra("tape_voice", whisper));
        click(tape, R.id.btnSaveTape);
        // Saving without an account opens the login screen, keeps the whisper screen open and
        // binds nothing.
        assertEquals("com.garvolin.connect.activity.LoginRegActivity", shadowOf(tape).getNextStartedActivity().getComponent().getClassName());
        assertFalse(tape.isFinishing());
        assertNull(BackendServer.lastRequest("bindRecord"));
    }

    /** G18: a failed load shows the retry button, which loads the banners. */
    @Test
    public void shopRetryLoadsTheBanners() {
        MainActivity main = start(MainActivity.class);
        // The shop is added while the server is down, so its first banner load fails and shows the
        // reload button.
        BackendServer.stop();
        try {
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentShop(main)).commitNow();
            FragmentShop shop = fragment(main, FragmentShop.class);
            await(() -> shop.requireView().findViewById(R.id.btnReload).isShown());
        } finally {
            // Restarted before the retry, and in finally so a failed wait does not leave it down.
            BackendServer.start();
        }
        // The fragment is looked up again because the one above is scoped to the try block.
        FragmentShop shop = fragment(main, FragmentShop.class);
        click(shop.requireView().findViewById(R.id.btnReload));
        assertEquals(View.VISIBLE, shop.requireView().findViewById(R.id.bannerMail).getVisibility());
        // setUp empties bannerMail, so exactly 1 entry shows that the retry loaded the single shop
        // banner.
        assertEquals(1, MyApplication.bannerMail.size());
    }

    /** G19: Skip closes the advert without taking the welfare. */
    @Test
    public void advertSkipCloses() {
        DelayServiceActivity ad = start(DelayServiceActivity.class);
        // Skip finishes the advert and leaves add_welfare false.
        click(ad, R.id.tvSkip);
        assertTrue(ad.isFinishing());
        assertFalse(SettingsUtil.get("add_welfare", false));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The main screen of a signed-in user whose headset of this product is in reach and was the
     * last one picked: the app connects it and shows its page.
     */
    private MainActivity connected(String productId) {
        // Every connected test signs in the same user, so product screens see a logged-in owner.
        login("owner@example.com", "Olly");
        String address = "00:11:22:33:44:55"; // one headset address: BLManager keeps the audio devices it saw before
        // Places a headset of this product at the address, in reach, for the app to find.
        FakeDevices.place(productId, address);
        // Remembered so tearDown takes this headset out of reach after the test.
        placed = address;
        // Saves the product as the last one picked, so MainActivity connects it on start.
        SettingsUtil.save("select_id", productId);
        MainActivity main = start(MainActivity.class);
        // Waits until the link is up and BLManager reports this product; a mismatch fails the test
        // here rather than in a later screen.
        assertTrue(FakeDevices.await(() -> V5BLManager.getInstance().isConnected() && productId.equals(BLManager.getInstance().productId)));
        // Lets the product page and its callbacks settle before the caller reads views.
        settle();
        return main;
    }

    /** The product settings the page's gear opens, with the extras the page sends. */
    private static ProductSettingActivity productSettings(MainActivity main) {
        // The product's page is taken as the main screen's first fragment, and its ibRight gear
        // opens the settings.
        Fragment page = main.getSupportFragmentManager().getFragments().get(0);
        click(page.requireView().findViewById(R.id.ibRight));
        return next(main, ProductSettingActivity.class);
    }

    /**
     * Clicks a row of from and returns the activity that click started, as type.
     */
    private static <T extends Activity> T via(Activity from, int row, Class<T> type) {
        click(from, row);
        return next(from, type);
    }

    /** A recording the vendor keeps for these buds. */
    private static JsonObject tape(String sn) {
        // The record holds the fields the app shows and saves for a whisper, keyed by the buds'
        // serial.
        JsonObject t = new JsonObject();
        t.addProperty("earphoneSn", sn);
        // putFile stores the bytes and returns the URL the app plays them from.
        t.addProperty("path", BackendServer.putFile("whisper.mp3", "audio/mpeg", "ID3 whisper".getBytes()));
        t.addProperty("whispers", "Happy birthday!");
        t.addProperty("bgColor", "#C72229");
        t.addProperty("recordUrlTime", "2024-05-01 10:00");
        t.addProperty("recordingDuration", "12\"");
        t.addProperty("retain", "Keep this whisper?");
        // Registers 12000 ms for that URL with Robolectric's media player, matching the 12"
        // duration stored below, so playback can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(t.get("path").getAsString()), new ShadowMediaPlayer.MediaInfo(12000, 0));
        // Returns the record as the store keeps it.
        return BackendServer.store().add("tapes", t);
    }

    /** Taps a row of the Me tab of the main screen and starts the screen it asks for. */
    private static <T extends Activity> T fromMe(MainActivity main, int row, Class<T> type) {
        // meTab first makes sure the Me tab is selected and its view exists.
        click(meTab(main).requireView().findViewById(row));
        return next(main, type);
    }

    /**
     * Selects the Me item in the bottom navigation and settles so FragmentMe is added and laid
     * out; the null check fails with a clear message if it is not.
     */
    private static FragmentMe meTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.btmView)).setSelectedItemId(R.id.navigation_me);
        settle();
        FragmentMe me = fragment(main, FragmentMe.class);
        assertNotNull(me);
        return me;
    }

    /** Taps the shown view with this text as a user would: its clickable row, or its list item. */
    private static void tap(Activity activity, String text) {
        // Searches the whole window, so views in the screen's decor are found too.
        tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * Finds the first shown TextView with exactly this text, then walks up its parents until one
     * can be tapped.
     */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        // The loop stops when a parent is not a View, at the root of the window.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            // A row inside an AdapterView gets an item click at its position, as a list does for a
            // user tap; this check comes before click listeners at each level.
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            // Outside lists, the nearest ancestor with a click listener is clicked instead, which
            // may be the text view itself.
            if (c.hasOnClickListeners()) {
                click(c);
                return;
            }
        }
        // Reached when the text is shown but nothing above it reacts to taps.
        fail("nothing to tap at " + text);
    }

    /**
     * Depth-first search in child order; hidden views and all their children are skipped, and only
     * an exact match of the whole text counts.
     */
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The n-th shown text under the view, in layout order. */
    private static View find(View view, int n) {
        // Collects all shown non-empty texts in layout order and returns the n-th, counting from
        // 0; an n beyond the list throws IndexOutOfBoundsException.
        List<TextView> all = new ArrayList<>();
        collect(view, all);
        return all.get(n);
    }

    /**
     * Hidden subtrees are skipped, and empty text views are left out so they do not shift the
     * count.
     */
    private static void collect(View view, List<TextView> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first shown view with this id in depth-first order, or null if none is shown.
     */
    private static View findShown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the app's background work (uploads, downloads) run until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // Gives the app up to 50 settle rounds, checking the condition before each one.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            settle();
        }
        // Fails with "waited in vain" when the condition is still false after the last round.
        assertTrue("waited in vain", condition.getAsBoolean());
    }

    /** Picks photos as the system photo picker returns them, through the add-photo cell. */
    private static void addPhotos(FeedbackActivity feedback, File... photos) {
        // The add-photo cell is the last cell of the photo grid.
        ViewGroup cells = feedback.findViewById(R.id.ryFeedPics);
        click(cells.getChildAt(cells.getChildCount() - 1));
        // Tapping it opens a sheet dialog, and the album choice starts the system photo picker for
        // a result.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(sheet, feedback.getString(R.string.choose_from_album));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.getAction());
        // The first photo becomes the ClipData built by newRawUri and each other photo is added as
        // an item, as the picker returns several selections.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(photos[0]));
        for (int i = 1; i < photos.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(photos[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // Delivered to the exact intent the form started, with RESULT_OK, then settled so the grid
        // updates.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, result);
        settle();
    }

    /**
     * Writes the text into a file in the app's cache folder and returns it, so it can be picked as
     * a photo.
     */
    private File photo(String name, String content) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes());
        return f;
    }

    /** A feedback the user sent earlier, as the server keeps it. */
    private static String earlierFeedback(long userId, String text) {
        // Built in the shape the app sends, with isReadReply true, so any unread reply shown later
        // comes from replyToFeedback.
        JsonObject f = new JsonObject();
        f.addProperty("feedContent", text);
        f.addProperty("feedType", "1");
        f.addProperty("feedContact", "");
        f.addProperty("source", "android_garvolin_app_ARC");
        f.add("imgCondList", new com.google.gson.JsonArray());
        f.addProperty("userId", userId);
        f.addProperty("time", "2024-05-01 10:00:00");
        f.addProperty("isReadReply", true);
        // The store returns the record with its new id, and feedbackId copies that id so the list
        // and reply requests can use it.
        f = BackendServer.store().add("feedback", f);
        f.addProperty("feedbackId", f.get("id").getAsString());
        return f.get("feedbackId").getAsString();
    }

    /**
     * Builds a release the version check returns; its downloadUrl points at a small file stored
     * under a name that includes code.
     */
    private static JsonObject release(int code, String name) {
        JsonObject r = new JsonObject();
        // appType 1 and brandType 2 are set as the release fields the app's version request reads.
        r.addProperty("appType", 1);
        r.addProperty("brandType", 2);
        r.addProperty("versionCode", code);
        r.addProperty("versionForShow", name);
        r.addProperty("forceUpdate", "false");
        r.addProperty("updateContent", "New release.");
        r.addProperty("updateContentEn", "New release.");
        r.addProperty("downloadUrl", BackendServer.putFile("garvolin-connect-" + code + ".apk",
                "application/vnd.android.package-archive", "apk bytes".getBytes()));
        return r;
    }
}
