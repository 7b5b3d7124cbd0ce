/*
 * Drives the profile, main-tab and account screens end to end under Robolectric against an
 * in-process BackendServer. For each change it checks three places: the request the app sent, the
 * server's stored rows, and the SPUtils preferences the app reads back. Most tests log in through
 * Screens or the login screen, start an activity, and act on views, dialog fragments and
 * WheelPicker wheels through the private helpers at the end. The server is reset before each test,
 * and the connected product and language are reset after it. userId must be set before user() is
 * called.
 */
package com.garvolin.connect.jobs;

import static com.garvolin.connect.Screens.click;
import static com.garvolin.connect.Screens.fragment;
import static com.garvolin.connect.Screens.next;
import static com.garvolin.connect.Screens.settle;
import static com.garvolin.connect.Screens.start;
import static com.garvolin.connect.Screens.text;
import static com.garvolin.connect.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.ArticleDetailActivity;
import com.garvolin.connect.activity.BrandHistoryActivity;
import com.garvolin.connect.activity.DeviceListActivity;
import com.garvolin.connect.activity.FeedbackActivity;
import com.garvolin.connect.activity.HealthDataActivity;
import com.garvolin.connect.activity.ForgetPwdActivity;
import com.garvolin.connect.activity.LoginPwdActivity;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.MyDeviceActivity;
import com.garvolin.connect.activity.PersonalDataActivity;
import com.garvolin.connect.activity.SettingsActivity;
import com.garvolin.connect.activity.Sense.AddGuardActivity;
import com.garvolin.connect.activity.Sense.AddGuardianActivity;
import com.garvolin.connect.activity.Sense.HealthCloudActivity;
import com.garvolin.connect.activity.Sense.UserInfoActivity;
import com.garvolin.connect.activity.arcii.ArcIIUserActivity;
import com.garvolin.connect.activity.arciii.DataCenterActivity;
import com.garvolin.connect.dailog.CommonSingleSelectDialog;
import com.garvolin.connect.dailog.CustomEditDialog;
import com.garvolin.connect.dailog.DateOfBirthDialog;
import com.garvolin.connect.dailog.GenderDialog;
import com.garvolin.connect.dailog.HeightDialog;
import com.garvolin.connect.dailog.SelectCityDialog;
import com.garvolin.connect.dailog.WeightDialog;
import com.garvolin.connect.fragment.FragmentMe;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.host.server.BackendServer;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.LocalLanguageUtil;
import com.garvolin.library.widgets.WheelPicker;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area B profile jobs (B8-B16), the main tabs (A3) and the Me tab (A4). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ProfileJobsTest {

    /**
     * Preferences over the test application, the same store the screens write, so assertions see
     * what the app saved.
     */
    private final SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication());
    /**
     * Id of the account the current test logged in as; user() looks rows up by it.
     */
    private long userId;

    @Before
    public void setUp() {
        // Clears the in-process server so requests and rows from earlier tests cannot satisfy
        // lastRequest or store lookups.
        BackendServer.reset();
        // "-1" is the no-product value; with it the device row on My Devices is hidden, as the
        // product test checks.
        BLManager.getInstance().productId = "-1";
    }

    @After
    public void noProductAndSystemLanguage() {
        // Reset again afterwards because tests set the product id on the BLManager singleton,
        // which outlives a single test.
        BLManager.getInstance().productId = "-1";
        // Language 0 is saved back so the Chinese choice made by the city test does not carry into
        // later tests.
        LocalLanguageUtil.getInstance(RuntimeEnvironment.getApplication()).saveLanguage(0);
    }

    private JsonObject user() {
        // Reads the live stored row, so it reflects server-side edits and returns null once the
        // account is deleted.
        return BackendServer.store().first("users", "userId", userId);
    }

    private JsonObject lastProfileSent() {
        // Body of the latest modifyUser call; the profile screen sends the whole profile each
        // time, which is why the intro edit still carries the nickname.
        return BackendServer.lastRequest("modifyUser").json().getAsJsonObject();
    }

    // A3
    @Test
    public void switchingTabsUploadsTheArticleReadTimes() {
        userId = Screens.login("amy@example.com", "Amy");
        // Any stored article serves; its id ties the opened article to the read-time rows checked
        // later.
        long articleId = BackendServer.store().all("articles").get(0).get("id").getAsLong();
        MainActivity main = start(MainActivity.class);
        // Starting the main screen alone fetches banners with query type "2" and calls showTrack.
        assertEquals("2", BackendServer.lastRequest("kGarvolinBanner/getList").query.get("type"));
        assertNotNull(BackendServer.lastRequest("kGarvolinMine/showTrack"));

        // Opens the article as the community list would, with the item id narrowed to int and
        // action 3; finishing it leaves a read time to upload.
        ArticleDetailActivity article = start(ArticleDetailActivity.class, new Intent(main, ArticleDetailActivity.class)
                .putExtra("community_flag_item_id", (int) articleId).putExtra("community_des_action", 3));
        article.finish();
        ViewPager2 pages = main.findViewById(R.id.viewPager2Main);
        // Switching tabs triggers the upload: one readTimes row for this article and user, and the
        // local file /ArticleReadTime/readTime.txt is emptied afterwards.
        tab(main, R.id.navigation_me);
        assertEquals(1, pages.getCurrentItem());
        assertNotNull(fragment(main, FragmentMe.class));
        List<JsonObject> read = BackendServer.store().where("readTimes", "articleId", articleId);
        assertEquals(1, read.size());
        assertEquals(userId, read.get(0).get("userId").getAsLong());
        assertEquals(List.of(), com.garvolin.connect.util.IOUtils.bufReadList(main, "/ArticleReadTime/readTime.txt"));

        // The pager holds two pages: device and shop land on page 0, community and me on page 1.
        tab(main, R.id.navigation_device);
        assertEquals(0, pages.getCurrentItem());
        tab(main, R.id.navigation_community);
        assertEquals(1, pages.getCurrentItem());
        tab(main, R.id.navigation_device);
        tab(main, R.id.navigation_shop);
        assertEquals(0, pages.getCurrentItem());
        // Later switches upload nothing more, since the first upload emptied the local list.
        assertEquals(1, BackendServer.requests("addReadTime").size());
    }

    // A4
    @Test
    public void theMeTabShowsTheUserAndOpensItsRows() {
        // Nobody is logged in yet, so the counters show "--" and the avatar leads to the login
        // screen without fetching the home page.
        MainActivity main = start(MainActivity.class);
        tab(main, R.id.navigation_me);
        FragmentMe me = fragment(main, FragmentMe.class);
        assertEquals("--", text(main, R.id.tvFansNum));
        click(me.requireView().findViewById(R.id.circleHeadImg));
        next(main, LoginRegActivity.class);
        assertNull(BackendServer.lastRequest("personHomePage"));

        userId = Screens.login("bea@example.com", "Bea");
        // The brief is set only in preferences; the Me tab shows it from there.
        sp.setBrief("Runner");
        // A second account following this one gives a fan count of 1 and a following count of 0.
        long fan = BackendServer.registerUser("fan@example.com", "Fan");
        JsonObject follow = new JsonObject();
        follow.addProperty("userId", fan);
        follow.addProperty("followUserId", userId);
        BackendServer.store().add("follows", follow);
        JsonObject feedback = new JsonObject();
        feedback.addProperty("feedbackId", "7");
        feedback.addProperty("userId", userId);
        feedback.addProperty("feedContent", "Sound drops");
        // The feedback row starts as read; the reply added by replyToFeedback is what the Me tab
        // shows as the new-reply dot.
        feedback.addProperty("isReadReply", true);
        BackendServer.store().add("feedback", feedback);
        BackendServer.replyToFeedback("7", "Please update the firmware");
        // Started again so the Me tab is built with the logged-in user and the new rows.
        main = start(MainActivity.class);
        tab(main, R.id.navigation_me);
        me = fragment(main, FragmentMe.class);

        assertEquals("Bea", text(main, R.id.tvNickName));
        assertEquals("Runner", text(main, R.id.tvBrief));
        assertEquals("1", text(main, R.id.tvFansNum));
        assertEquals("0", text(main, R.id.tvFollowersNum));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivNewReply).getVisibility());
        // Without a connected product these containers are gone.
        for (int hidden : new int[]{R.id.shadowCommunityLayout, R.id.rlSnVoice, R.id.rlCustomers, R.id.tvSign,
                R.id.rlJifenLayout, R.id.shadowFriendTeamLayout, R.id.shadowDataLayout}) {
            assertEquals(View.GONE, main.findViewById(hidden).getVisibility());
        }
        for (int row : new int[]{R.id.rlMyFriend, R.id.rlMyTeam, R.id.tvAchievement, R.id.tvJiFen, R.id.tvUseJiFen}) {
            assertFalse(main.findViewById(row).isShown()); // they stand in the hidden containers
        }

        click(main, R.id.circleHeadImg);
        next(main, PersonalDataActivity.class);
        click(main, R.id.rlBrand);
        next(main, BrandHistoryActivity.class);
        click(main, R.id.rlFaqs);
        // The same list screen serves FAQs (type 1) and user manuals (type 0), told apart by this
        // extra.
        assertEquals(1, next(main, DeviceListActivity.class).getIntent().getIntExtra("device_list_to_type", -1));
        click(main, R.id.rlUserManual);
        assertEquals(0, next(main, DeviceListActivity.class).getIntent().getIntExtra("device_list_to_type", -1));
        click(main, R.id.rlFeedback);
        next(main, FeedbackActivity.class);
        click(main, R.id.rlSettings);
        // Settings is started for a result, so it is looked up in the for-result queue rather than
        // through next().
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // An Arc III Sport Pro adds the health and data centre rows.
        BLManager.getInstance().productId = ProductId.ARC_III_SPORT_PRO.id;
        // Started again so the Me tab is built with the product set.
        main = start(MainActivity.class);
        tab(main, R.id.navigation_me);
        assertEquals(View.VISIBLE, main.findViewById(R.id.shadowDataLayout).getVisibility());
        click(main, R.id.rlHealthCenter);
        assertEquals(HealthDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.rlDataCenter);
        assertEquals(DataCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // B8
    @Test
    public void editsNicknameAndIntro() {
        userId = Screens.login("cal@example.com", "Cal");
        PersonalDataActivity profile = start(PersonalDataActivity.class);
        assertEquals("Cal", text(profile, R.id.tvNickname));

        click(profile, R.id.rlNickName);
        CustomEditDialog edit = dialog(profile, CustomEditDialog.class);
        assertEquals(profile.getString(R.string.Nickname), dialogText(edit, R.id.tvDialogTitle));
        assertEquals("Cal", dialogText(edit, R.id.etContent));
        ((TextView) edit.getDialog().findViewById(R.id.etContent)).setText("Calvin the Long Runner");
        tap(edit, R.id.btOk);
        // Names are cut to 15 characters: "Calvin the Long Runner" is sent, shown, stored and
        // saved as "Calvin the Long".
        assertEquals("Calvin the Long", lastProfileSent().get("nickName").getAsString());
        assertEquals("Calvin the Long", text(profile, R.id.tvNickname));
        assertEquals("Calvin the Long", sp.getUserName());
        assertEquals("Calvin the Long", user().get("nickName").getAsString());

        click(profile, R.id.rlBriefIntroduce);
        edit = dialog(profile, CustomEditDialog.class);
        ((TextView) edit.getDialog().findViewById(R.id.etContent)).setText("Trail running and mountain bikes, always");
        tap(edit, R.id.btOk);
        // The intro is cut to 30 characters, and the row shows it broken after 15: "Trail running
        // a", a line break, then "nd mountain bik".
        assertEquals("Trail running and mountain bik", sp.getBrief());
        assertEquals("Trail running a\nnd mountain bik", text(profile, R.id.tvBriefIntroduce));
        assertEquals("Calvin the Long", lastProfileSent().get("nickName").getAsString());

        // An empty intro is accepted and saved as the empty string both locally and on the server.
        click(profile, R.id.rlBriefIntroduce);
        edit = dialog(profile, CustomEditDialog.class);
        ((TextView) edit.getDialog().findViewById(R.id.etContent)).setText("");
        tap(edit, R.id.btOk);
        assertEquals("", sp.getBrief());
        assertEquals("", user().get("intro").getAsString());
    }

    // B9
    @Test
    public void editsGenderBirthdayHeightAndWeight() {
        userId = Screens.login("dan@example.com", "Dan");
        PersonalDataActivity profile = start(PersonalDataActivity.class);

        click(profile, R.id.rlGender);
        GenderDialog gender = dialog(profile, GenderDialog.class);
        // Female goes to the server as "2" but is saved locally as 0 and shown from
        // MyApplication.gender index 0; male goes out as "1".
        tap(gender, R.id.rbFemale);
        tap(gender, R.id.btOk);
        assertEquals("2", lastProfileSent().get("gender").getAsString());
        assertEquals(MyApplication.gender.get(0), text(profile, R.id.tvGender));
        assertEquals(0, (int) sp.getGender());
        click(profile, R.id.rlGender);
        gender = dialog(profile, GenderDialog.class);
        tap(gender, R.id.rbMale);
        tap(gender, R.id.btOk);
        assertEquals("1", user().get("gender").getAsString());

        click(profile, R.id.rlBirthday);
        // With no birthday set, OK on the untouched dialog saves 2012-10-24; age is the bare year
        // difference, so month and day play no part.
        tap(dialog(profile, DateOfBirthDialog.class), R.id.btOk);
        assertEquals("2012-10-24", user().get("birthday").getAsString());
        assertEquals("2012-10-24", sp.getBirthday());
        assertEquals(Integer.parseInt(DateUtils.getToday().substring(0, 4)) - 2012, (int) sp.getAge());
        // another month puts the day wheel back on the 1st, and the 1st is what is saved
        click(profile, R.id.rlBirthday);
        DateOfBirthDialog birth = dialog(profile, DateOfBirthDialog.class);
        // The day is moved first so the later month change can be seen overriding it.
        spin(birth.getDialog().findViewById(R.id.dayWheelView), 3);
        spin(birth.getDialog().findViewById(R.id.monthWheelView), 1);
        tap(birth, R.id.btOk);
        assertEquals("2012-11-01", user().get("birthday").getAsString());

        // Mistake: an unset height (-1) is not on the wheel, so it opens at -1 and OK keeps it unset.
        click(profile, R.id.rlBodyHeight);
        // Heights are sent as floats, so the unset value goes out as "-1.0".
        tap(dialog(profile, HeightDialog.class), R.id.btOk);
        assertEquals("-1.0", lastProfileSent().get("high").getAsString());
        click(profile, R.id.rlBodyHeight);
        HeightDialog height = dialog(profile, HeightDialog.class);
        // 140 rows from the opening position land on 170, shown as "170cm" and saved as 170.0 on
        // the server and 170f locally.
        spin(height.getDialog().findViewById(R.id.heightWheelView), 140);
        tap(height, R.id.btOk);
        assertEquals("170cm", text(profile, R.id.tvBodyHeight));
        assertEquals("170.0", user().get("high").getAsString());
        assertEquals(170f, sp.getBodyHeight(), 0);

        click(profile, R.id.rlBodyWeight);
        WeightDialog weight = dialog(profile, WeightDialog.class);
        // 200 rows on the weight wheel land on 150 kg.
        spin(weight.getDialog().findViewById(R.id.weightWheelView), 200);
        tap(weight, R.id.btOk);
        assertEquals("150kg", text(profile, R.id.tvBodyWeight));
        assertEquals(150f, sp.getBodyWeight(), 0);
    }

    // B10: a new account's HR max comes from its age, rest and VO2max are 60 and 35 until edited.
    @Test
    public void editsHeartRatesAndVo2Max() {
        // The account is registered without logging in so a birthday can be stored first; logging
        // in through the real screen then lets the app derive the heart-rate defaults from it.
        userId = BackendServer.registerUser("eli@example.com", "Eli");
        user().addProperty("birthday", "1990-05-01");
        LoginPwdActivity login = start(LoginPwdActivity.class);
        type(login, R.id.etPhone, "eli@example.com");
        type(login, R.id.etPwd, "abc123");
        click(login, R.id.rbAgree);
        click(login, R.id.btnLogin);
        // Expected HR max is 208 - 0.7 × age, rounded, with age as a bare year difference: at age
        // 34, 208 - 23.8 = 184.2 gives 184.
        int hrMax = Math.round(208 - 0.7f * (Integer.parseInt(DateUtils.getToday().substring(0, 4)) - 1990));
        PersonalDataActivity profile = start(PersonalDataActivity.class);
        String bpm = profile.getString(R.string.UnitHeartRate);
        assertEquals(hrMax + bpm, text(profile, R.id.tvHrMax));
        assertEquals(60 + bpm, text(profile, R.id.tvHrRest));
        assertEquals(35 + profile.getString(R.string.UnitVo2Max), text(profile, R.id.tvVo2Max));

        click(profile, R.id.rlHrMax);
        CommonSingleSelectDialog select = dialog(profile, CommonSingleSelectDialog.class);
        assertEquals(profile.getString(R.string.HrMax), dialogText(select, R.id.tvDialogTitle));
        // Two rows back lowers HR max by 2; the server stores it as a float string such as
        // "182.0", preferences as an int.
        spin(select.getDialog().findViewById(R.id.commonWheelView), -2);
        tap(select, R.id.btOk);
        assertEquals((hrMax - 2) + ".0", user().get("heartRateMax").getAsString());
        assertEquals(hrMax - 2, (int) sp.getHrMax());

        click(profile, R.id.rlHrRest);
        select = dialog(profile, CommonSingleSelectDialog.class);
        // Five rows up from the default 60 gives 65 bpm.
        spin(select.getDialog().findViewById(R.id.commonWheelView), 5);
        tap(select, R.id.btOk);
        assertEquals(65 + bpm, text(profile, R.id.tvHrRest));
        assertEquals("65.0", user().get("heartRateMin").getAsString());

        click(profile, R.id.rlVo2Max);
        select = dialog(profile, CommonSingleSelectDialog.class);
        // One row up from the default 35 gives a VO2max of 36.
        spin(select.getDialog().findViewById(R.id.commonWheelView), 1);
        tap(select, R.id.btOk);
        assertEquals(36f, sp.getVo2(), 0);
        assertEquals("36.0", user().get("oxygenUptakeMax").getAsString());
    }

    // B11: the city row is offered for the Chinese languages (tags 1, 4, 6).
    @Test
    public void editsProvinceAndCity() {
        userId = Screens.login("fei@example.com", "Fei");
        // The user picks Chinese in the app's language setting, as SettingsActivity stores it.
        MyApplication.languageTag = MyApplication.CHINESE;
        // Both the runtime tag and the saved language are set to Chinese; the after-method puts
        // the saved one back.
        LocalLanguageUtil.getInstance(RuntimeEnvironment.getApplication()).saveLanguage(MyApplication.CHINESE);
        PersonalDataActivity profile = start(PersonalDataActivity.class);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rlCity).getVisibility());
        click(profile, R.id.rlCity);
        SelectCityDialog city = dialog(profile, SelectCityDialog.class);
        // Province row 2 and city row 1 give the pair asserted below; the row shows both names
        // separated by a space, while province and city are stored separately.
        spin(city.getDialog().findViewById(R.id.provinceWheelView), 2);
        spin(city.getDialog().findViewById(R.id.cityWheelView), 1);
        tap(city, R.id.btOk);
        assertEquals("广东省 深圳市", text(profile, R.id.tvLocateCity));
        assertEquals("广东省", user().get("province").getAsString());
        assertEquals("深圳市", sp.getCity());
    }

    // B12
    @Test
    public void changesTheAvatar() throws Exception {
        userId = Screens.login("gus@example.com", "Gus");
        PersonalDataActivity profile = start(PersonalDataActivity.class);
        click(profile, R.id.ivAvatar);
        // Without the media permission the avatar tap first shows a rationale dialog; its left
        // button cancels and its right button opens the app's system settings page.
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertEquals(profile.getString(R.string.PermissionRequestTitle), ((TextView) rationale.findViewById(R.id.title)).getText().toString());
        click(rationale.findViewById(R.id.leftTextView));
        click(profile, R.id.ivAvatar);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTextView));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(profile).getNextStartedActivity().getAction());

        // With READ_MEDIA_IMAGES granted the tap opens the picker activity, once the double-tap
        // guard is reset.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        resetPickerDoubleTapGuard();
        click(profile, R.id.ivAvatar);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        File photo = new File(profile.getCacheDir(), "me.jpg");
        // A five-byte file; its length is checked again on the server after upload.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // The picker's result is delivered directly, then the test waits for the upload to end in
        // a modifyUser call carrying the new URL.
        pick(photo.getPath());
        awaitRequest("modifyUser");

        String url = lastProfileSent().get("headImg").getAsString();
        // The avatar URL points into the test server, which holds the uploaded bytes; the same URL
        // is stored on the user and in preferences.
        assertTrue(url, url.startsWith(BackendServer.baseUrl()));
        assertEquals(5, BackendServer.file(url).length);
        assertEquals(url, user().get("headImg").getAsString());
        assertEquals(url, sp.getHeadImg());

        // A path that does not exist makes the upload fail: the loop waits up to 5 s of real time
        // for the failure toast, and the saved avatar stays the previous one.
        pick("/no/such/photo.jpg");
        for (long end = System.currentTimeMillis() + 5000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
            settle();
        }
        assertEquals("头像上传失败，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals(url, sp.getHeadImg());
    }

    // B13
    @Test
    public void logsOut() {
        Screens.login("hue@example.com", "Hue");
        String token = sp.getToken();
        // Set before logout to show that logout clears it.
        SettingsUtil.save("isLotteryTime", true);
        PersonalDataActivity profile = start(PersonalDataActivity.class);
        click(profile, R.id.btLogout);
        // Logout sends the current token, the server drops it, and locally the login flag and
        // token are cleared, isLotteryTime is saved as false (the default true would show
        // otherwise), and the screen finishes.
        assertEquals(token, BackendServer.lastRequest("token/logout").token);
        assertNull(BackendServer.store().first("tokens", "token", token));
        assertFalse(sp.getIsLogin());
        assertEquals("", sp.getToken());
        assertFalse(SettingsUtil.get("isLotteryTime", true));
        assertTrue(profile.isFinishing());
    }

    // B14
    @Test
    public void deletesTheAccount() {
        userId = Screens.login("ida@example.com", "Ida");
        PersonalDataActivity profile = start(PersonalDataActivity.class);
        click(profile, R.id.rlAccountCancellation);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Deletion asks first: the dialog's message is AccountCancleInfo and its right button
        // confirms.
        assertEquals(profile.getString(R.string.AccountCancleInfo), ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        click(confirm.findViewById(R.id.rightTextView));
        // A 200 reply removes the account row on the server and clears the local login before the
        // screen finishes.
        assertEquals(200, BackendServer.lastRequest("logOffApp").replyCode);
        assertNull(user());
        assertFalse(sp.getIsLogin());
        assertTrue(profile.isFinishing());

        // the same from the Sense account screen (UserInfoActivity)
        userId = Screens.login("ivo@example.com", "Ivo");
        // The Sense account screen offers the same deletion through llLogoff, and it also clears
        // the token.
        UserInfoActivity sense = start(UserInfoActivity.class);
        click(sense, R.id.llLogoff);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTextView));
        assertEquals(200, BackendServer.lastRequest("logOffApp").replyCode);
        assertNull(user());
        assertFalse(sp.getIsLogin());
        assertEquals("", sp.getToken());
        assertTrue(sense.isFinishing());
    }

    // B8, B13, B14: with a refused token (10021) edits stay unsaved, logout keeps the session, deletion shows the server's message.
    @Test
    public void refusedCallsKeepTheSession() {
        userId = Screens.login("jo@example.com", "Jo");
        // From here the server answers each call with code 10021, the refused-token reply.
        BackendServer.expireTokens();
        PersonalDataActivity profile = start(PersonalDataActivity.class);
        click(profile, R.id.rlNickName);
        CustomEditDialog edit = dialog(profile, CustomEditDialog.class);
        ((TextView) edit.getDialog().findViewById(R.id.etContent)).setText("Joanna");
        tap(edit, R.id.btOk);
        // A refused edit changes nothing locally or on the server.
        assertEquals(10021, BackendServer.lastRequest("modifyUser").replyCode);
        assertEquals("Jo", sp.getUserName());
        assertEquals("Jo", user().get("nickName").getAsString());

        click(profile, R.id.btLogout);
        // A refused logout leaves the session and keeps the screen open.
        assertEquals(10021, BackendServer.lastRequest("token/logout").replyCode);
        assertTrue(sp.getIsLogin());
        assertFalse(profile.isFinishing());

        click(profile, R.id.rlAccountCancellation);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTextView));
        // A refused deletion shows the server's message as a toast and removes nothing.
        assertEquals("Login expired, please log in again", ShadowToast.getTextOfLatestToast());
        assertNotNull(user());
        assertTrue(sp.getIsLogin());
    }

    // B15
    @Test
    public void myDevicesShowsTheConnectedProduct() {
        Screens.login("kai@example.com", "Kai");
        PersonalDataActivity profile = start(PersonalDataActivity.class);
        click(profile, R.id.rlMyDevice);
        MyDeviceActivity devices = next(profile, MyDeviceActivity.class);
        assertEquals(View.GONE, devices.findViewById(R.id.rlMyDevice).getVisibility());

        // Changed without restarting the profile screen; each opening of My Devices reads the
        // current product.
        BLManager.getInstance().productId = ProductId.ARC_II_SPORT.id;
        click(profile, R.id.rlMyDevice);
        devices = next(profile, MyDeviceActivity.class);
        assertEquals(View.VISIBLE, devices.findViewById(R.id.rlMyDevice).getVisibility());
        assertEquals(ProductId.ARC_II_SPORT.deviceName, text(devices, R.id.tvName));
        // The device name comes from the local product id; no getDevice request is made.
        assertNull(BackendServer.lastRequest("getDevice"));
    }

    // B16
    @Test
    public void theAccountCentresOpenTheAccountRows() {
        // Type 1 is the FAQ list, as in the Me tab test.
        Intent drawer = new Intent(RuntimeEnvironment.getApplication(), DeviceListActivity.class).putExtra("device_list_to_type", 1);
        DeviceListActivity list = start(DeviceListActivity.class, drawer);
        // Logged out, the login sign opens the login screen.
        click(list, R.id.tvLoginSign);
        next(list, LoginRegActivity.class);

        userId = Screens.login("lea@example.com", "Lea");
        list = start(DeviceListActivity.class, drawer);
        click(list, R.id.tvLoginSign);
        // Logged in, it opens the account centre for a result with request code 1, showing the
        // login email as the account.
        assertEquals(1, shadowOf(list).peekNextStartedActivityForResult().requestCode);
        ArcIIUserActivity centre = next(list, ArcIIUserActivity.class);
        assertEquals("lea@example.com", text(centre, R.id.tvAccountValue));
        click(centre, R.id.tvChangePassword);
        assertEquals("reset", next(centre, ForgetPwdActivity.class).getIntent().getStringExtra("type"));
        click(centre, R.id.tvMyDevice);
        next(centre, MyDeviceActivity.class);

        // The Sense account screen shows the same account and opens the guard, guardian, password
        // and health cloud screens.
        UserInfoActivity sense = start(UserInfoActivity.class);
        assertEquals("lea@example.com", text(sense, R.id.tvAccountNum));
        click(sense, R.id.llGuard);
        next(sense, AddGuardActivity.class);
        click(sense, R.id.llGuardian);
        next(sense, AddGuardianActivity.class);
        click(sense, R.id.llChangePwd);
        next(sense, ForgetPwdActivity.class);
        click(sense, R.id.llHealth);
        next(sense, HealthCloudActivity.class);

        // Logging out from the account centre behaves as from the profile screen.
        click(centre, R.id.btLogout);
        assertEquals(200, BackendServer.lastRequest("token/logout").replyCode);
        assertFalse(sp.getIsLogin());
        assertTrue(centre.isFinishing());

        // Without a stored login name (a WeChat account) the account rows are hidden.
        sp.setMobile("");
        // Each screen is started fresh so it reads the emptied login name.
        assertEquals(View.GONE, start(ArcIIUserActivity.class).findViewById(R.id.tvChangePassword).getVisibility());
        sense = start(UserInfoActivity.class);
        assertEquals(View.GONE, sense.findViewById(R.id.llAccount).getVisibility());
        assertEquals(View.GONE, sense.findViewById(R.id.llChangePwd).getVisibility());
    }

    private static void tab(MainActivity main, int item) {
        // Clicks the item view inside the bottom navigation bar, which both selects the tab and
        // moves the pager.
        click(main.findViewById(R.id.btmView).findViewById(item));
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity screen, Class<T> type) {
        // Looks the dialog up as a fragment of the activity and fails unless it is both attached
        // and showing, so the helpers below can rely on getDialog() being non-null.
        T dialog = fragment(screen, type);
        assertNotNull(type.getSimpleName() + " not shown", dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    private static String dialogText(DialogFragment dialog, int id) {
        // Searches the dialog's own window, since dialog views are not in the activity's view
        // tree.
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    private static void tap(DialogFragment dialog, int id) {
        click(dialog.getDialog().findViewById(id));
    }

    /** Drags a wheel by the given number of rows (positive: towards later items) and lets it settle. */
    private static void spin(WheelPicker wheel, int rows) {
        // A third of the wheel's height counts as one row: on a wheel 300 px high, 3 rows drag 300
        // px upward, and upward means towards later items.
        float row = (float) wheel.getHeight() / 3;
        long t = SystemClock.uptimeMillis();
        // The events are spaced 20 s apart so the drag is very slow and leaves no fling, and the
        // wheel settles on the row it was dragged to.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 20_000, MotionEvent.ACTION_MOVE, 10, 10 - rows * row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 40_000, MotionEvent.ACTION_UP, 10, 10 - rows * row, 0));
        // 20 steps of 50 ms, 1 s of looper time in all, let the scroll finish; computeScroll is
        // called by hand to advance it.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            wheel.computeScroll();
        }
    }

    /** The image picker returns the chosen picture. */
    private static void pick(String path) {
        // Only the real path is set on the media item.
        LocalMedia media = new LocalMedia();
        media.setRealPath(path);
        ArrayList<LocalMedia> result = new ArrayList<>(List.of(media));
        // Calls the listener the app registered in the picker's shared config, as the picker would
        // on returning, then runs queued work.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        settle();
    }

    /**
     * The picker ignores an open within 600 ms of the last one (by SystemClock), a static that
     * survives from earlier tests while Robolectric's clock starts again: as in a new process.
     */
    private static void resetPickerDoubleTapGuard() throws ReflectiveOperationException {
        // Reflection reaches the private static field.
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Backdating the last click by 600 ms makes the next open count as a fresh one.
        last.setLong(null, SystemClock.elapsedRealtime() - 600);
    }

    private static void awaitRequest(String pathEnd) {
        // Polls with real time, up to 5 s, because the request does not arrive within a single
        // settle(); settle() runs queued work between checks.
        for (long end = System.currentTimeMillis() + 5000; BackendServer.lastRequest(pathEnd) == null && System.currentTimeMillis() < end; ) {
            settle();
        }
        // One more settle after the request arrives lets the app handle the reply before the
        // caller asserts.
        settle();
        assertNotNull(pathEnd + " not requested", BackendServer.lastRequest(pathEnd));
    }
}
