/*
 * Android Application subclass that starts the process-wide libraries, prepares local data files
 * and cached UI resources, and keeps app-wide state in public static fields that screens read and
 * write directly. onCreate runs in a fixed order. It records the instance and loads fonts. It
 * initializes the communication, Bluetooth, crash, Mimi, upload and Baidu map libraries. It fills
 * default theme drawables and community lists, and creates cache and data files whose CSV headers
 * are written once per install. It then starts background threads that copy four raw videos and
 * grab a frame from each, and clears saved trace flags. initDeviceValue resolves languageTag and
 * fills the localized lookup maps, while the drawable helpers read deviceThemeColor when they are
 * called. checkStatisticInfo resends saved statistic lines in chunks of 500 and sets which of two
 * files each category points at.
 */
package com.garvolin.connect;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;
import com.garvolin.connect.bean.AdvertOpenBean;
import com.garvolin.connect.bean.BannerBean;
import com.garvolin.connect.bean.HearingLevelBean;
import com.garvolin.connect.bean.responseBean.ArticleLabelBean;
import com.garvolin.connect.bean.responseBean.ArticleModuleBean;
import com.garvolin.connect.network.bean.AppPageBean;
import com.garvolin.connect.network.bean.ButtonsBean;
import com.garvolin.connect.network.bean.DeviceControlBean;
import com.garvolin.connect.util.CommonUploadUtil;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.IOUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.BaseConstants;
import com.garvolin.library.util.CrashHandlerUtil;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.FileUtils;
import com.garvolin.library.util.JsonUtil;
import com.garvolin.library.util.LocalLanguageUtil;
import com.garvolin.library.util.Network;
import com.garvolin.library.util.ShapeUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.ble.BleManager;
import com.midetor.spplibrary.ble.RingManager;
import com.midetor.spplibrary.ble.VleManager;
import com.zzhoujay.richtext.RichText;

import io.mimi.sdk.core.MimiConfiguration;
import io.mimi.sdk.core.MimiCore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class MyApplication extends MultiDexApplication {

    /**
     * Set in onCreate to bare file names with no directory part; heartRatePath and temPath are set
     * alongside them to directories under the external storage root.
     */
    public static String heartRateFile;
    public static String temFile;

    public static int ArcIIIHeartValue;
    public static int ArcIIIOxygenValue;

    public static double TemValue;
    public static int HeartValue;

    public static File heartOxygenData;

    public static boolean ArcIIIHeartFirst;
    public static boolean ArcIIIOxygenFirst;

    /**
     * Boxed Booleans initialised to false, unlike the primitive flags above, so they unbox safely
     * unless a caller assigns null to them.
     */
    public static Boolean temFirst = false;
    public static Boolean heartFirst = false;

    public static File logFile;
    public static File userInfoFile;
    /**
     * Language codes stored in languageTag. The system-locale branch of initDeviceValue only
     * yields CHINESE, ENGLISH, JAPANESE, KOREAN and the two traditional Chinese codes, so FRENCH
     * and SPANISH can only arrive through a saved selection.
     */
    public static final int CHINESE = 1;

    public static final int ENGLISH = 2;
    public static final int JAPANESE = 3;
    public static final int TRADITIONAL_CHINESE_HK = 4;
    public static final int KOREAN = 5;
    public static final int TRADITIONAL_CHINESE_TW = 6;
    public static final int FRENCH = 7;
    public static final int SPANISH = 8;

    /**
     * Defaults to ENGLISH until initDeviceValue runs; that method overwrites it on every call.
     */
    public static int languageTag = MyApplication.ENGLISH;
    /**
     * The saved language when a device main screen opened, -1 until one has; its settings screen
     * compares it with the language saved since.
     */
    public static int oldLanguage = -1;
    /**
     * Set to 1 by a settings screen whose language changed; -1 means no change, so the main
     * screen need not restart when the settings screen returns.
     */
    public static int change = -1;

    public static boolean isGetHeartRateInHome = false; // 是否在首页测量心跳
    public static boolean isConnected = true;
    public static int positionFragment = 0;
    public static boolean isOut = false;
    /**
     * Ten slots, matching the ten colors getCustomEqColors builds; that method replaces the whole
     * array on each call rather than filling this one.
     */
    public static int[] customEqColors = new int[10];
    /**
     * Placeholder arrays; during onCreate, initDevicesInfo replaces each one with a new array of
     * localized strings of the same length, so readers after startup see filled entries.
     */
    public static String[] friendTeamTitles = new String[2];
    public static String[] communityMsgTitles = new String[5];
    public static String[] followAndFanTitles = new String[2];
    public static String[] arcIIISportProMaxTitles = new String[2];
    public static String[] arcIIIYoungTitles = new String[2];
    public static boolean isCheckArc3Show;
    /**
     * Assigned right after super.onCreate, so the library init calls later in onCreate and any
     * screen can already reach the running application through this field or getInstance.
     */
    public static MyApplication instance = null;
    /**
     * Keyed by the strings "1" to "4". initDeviceValue puts the same four keys each time without
     * clearing, so a repeated call only replaces the labels with those of the current language.
     */
    public static final LinkedHashMap<String, String> feedBackTypes = new LinkedHashMap<>();
    /**
     * Equalizer label maps keyed by preset number. initDeviceValue clears and refills them, and
     * because they are LinkedHashMaps, iteration follows the insertion order used there rather
     * than numeric key order.
     */
    public static LinkedHashMap<Integer, String> arcEqs = new LinkedHashMap<>();
    public static LinkedHashMap<Integer, String> enduroEqs = new LinkedHashMap<>();
    public static LinkedHashMap<Integer, String> alphaEqs = new LinkedHashMap<>();
    public static LinkedHashMap<Integer, String> allyRoamEqs = new LinkedHashMap<>();
    public static LinkedHashMap<Integer, String> arcIIStandardEqs = new LinkedHashMap<>();
    public static LinkedHashMap<Integer, String> arcIIGamingEqs = new LinkedHashMap<>();
    public static LinkedHashMap<Integer, String> arcIISportEqs = new LinkedHashMap<>();
    /**
     * Keys are 0, 15, 30 and 60, paired with the Never, S15Minutes, S30Minutes and S60Minutes
     * labels.
     */
    public static LinkedHashMap<Integer, String> arcIIAutoShutDown = new LinkedHashMap<>();
    public static LinkedHashMap<Integer, String> arcIIIMusicEqs = new LinkedHashMap<>();//音乐
    public static LinkedHashMap<Integer, String> arcIIIGamingEqs = new LinkedHashMap<>();//游戏
    public static LinkedHashMap<Integer, String> arcIIISportEqs = new LinkedHashMap<>();//运动
    /**
     * Key 1 holds the male label and key 0 the female label; male is inserted first, so it is
     * listed first when the map is iterated.
     */
    public static LinkedHashMap<Integer, String> gender = new LinkedHashMap<>();
    /**
     * Keyed by product id string; the extra key "-1" holds the app name, for use when no product
     * applies.
     */
    public static LinkedHashMap<String, String> feedbackMaps = new LinkedHashMap<>();
    /**
     * Maps a product id string to a quick-start id from BaseConstants; the key "-1" maps to -1.
     */
    public static LinkedHashMap<String, Integer> qsgFaqIdMap = new LinkedHashMap<>();
    //天气类型对应的id
    public static LinkedHashMap<String, Integer> weatherInfo = new LinkedHashMap<>();
    /**
     * Keys 1, 2 and 3 line up with the same keys in arcAgeStateDrawable, so one state number
     * selects both the label and the icon.
     */
    public static LinkedHashMap<Integer, String> arcAgeState = new LinkedHashMap<>();
    //年龄状态对应的图标
    public static LinkedHashMap<Integer, Drawable> arcAgeStateDrawable = new LinkedHashMap<>();

    public static boolean isExercise;
    public static boolean exerciseUiResume;

    //锻炼过程中的心率
    public static List<Integer> heartTempList = new ArrayList<>();

    /**
     * arc3心率
     */
    public static int arc3HrTimeOut = 0;

    /**
     * arc3血氧
     */
    public static int arc3OxTimeOut = 0;
    public static boolean isStartGomore = false;

    //首页的资讯数据
    public static List<BannerBean> bannerMail = new ArrayList<>();
    /**
     * generateCommunityLabelList appends to this list and the next two during onCreate, giving one
     * entry per string-array item; a second call would append duplicates, because nothing clears
     * them first.
     */
    public static List<ArticleModuleBean> articleModuleList = new ArrayList<>(); //动态模块列表
    public static List<ArticleLabelBean> articleLabelList = new ArrayList<>(); // 动态标签列表
    public static List<HearingLevelBean> hearingLevelBeanList = new ArrayList<>(); // 听力等级
    public static List<AdvertOpenBean> advertOpenBeanList = new ArrayList<>();
    public static List<Integer> advertType = new ArrayList<>();
    public static boolean hasRefreshMail = false;
    /**
     * initDevicesInfo assigns one StateListDrawable object to both defaultDrawable and
     * deviceThemeDrawable, and deviceTextColorDrawable refers to it as well. Reassigning one field
     * leaves the others alone, but changing that object changes all three.
     */
    public static Drawable defaultDrawable;//默认主题色

    //选择主题色
    public static Drawable deviceThemeDrawable;
    /**
     * Uses the reverse pattern of defaultDrawable: the selected state shows the gray color and the
     * unselected state shows the default theme color.
     */
    public static Drawable defaultTextColorDrawable;//默认的文字主题色

    //设备的文字主题色
    public static Drawable deviceTextColorDrawable;

    /**
     * Cached by getLanguageLeftDrawable, getLanguageCenterDrawable and getLanguageRightDrawable;
     * each field stays null until its getter runs, and every call replaces the cached object.
     */
    public static Drawable languageLeftDrawable;
    public static Drawable languageCenterDrawable;
    public static Drawable languageRightDrawable;

    //选择的主题色
    public static int deviceThemeColor;
    //默认主题色
    public static int defaultColor;

    public static boolean showArc3 = true;

    //点头，摇头，左右转头视频的帧
    public static Bitmap bitmap1;
    /**
     * bitmap1 to bitmap4 stay null until the background frame grab for their video finishes, and
     * stay null if the copy or the grab fails, so readers must handle null.
     */
    public static Bitmap bitmap2;
    public static Bitmap bitmap3;
    public static Bitmap bitmap4;
    /**
     * Each retriever is created in initVideo and fed its video file on a background thread.
     * initVideoControl tells them apart by reference to choose which bitmap to fill, so these
     * fields must not be reassigned while those threads run.
     */
    public static MediaMetadataRetriever media1;
    public static MediaMetadataRetriever media2;
    public static MediaMetadataRetriever media3;
    public static MediaMetadataRetriever media4;
    /**
     * File names of the copies written to the app's external files directory; getVideoFile joins a
     * name to that directory, and CopyFileToSdcardThread gets the name so it can find the copy
     * again.
     */
    public String nodHeadPath = "nod_head.mp4";
    public String shakeHeadPath = "shake_head.mp4";
    public String turnLeftPath = "turn_left.mp4";
    public String turnRightPath = "turn_right.mp4";

    //点头，摇头，左右转头的视频
    public static String videoPath1;
    public static String videoPath2;
    public static String videoPath3;
    public static String videoPath4;

    /**
     * Flags held in process memory only, separate from the persisted is_trace_started and
     * is_gather_started settings that getCurrentLocation checks and clearTraceStatus removes.
     */
    public static boolean isTraceStarted = false;
    public static boolean isGatherStarted = false;
    public static boolean isRegisterReceiver = false; // 标记是否动态注册广播
    public static boolean gpsTaskEnable = true;
    public static Boolean isGetLotteryStatu = true; // 是否获取过抽奖的情况
    //调试用的传感器数据
    public static File testFile;
    //实时运动数据
    public static File realFile;
    //运动结束后的数据
    public static File endFile;
    /**
     * LaLu.csv in the files directory; its header row of time, longitude and latitude is written
     * only on the first launch, guarded by the isWriteJw setting.
     */
    public static File jwFile;
    /**
     * Timestamp from DateUtils.getTime(), taken once per process start; it becomes part of the
     * name of the heartOxygenData file for this launch.
     */
    public static String fileName;
    /**
     * 定位轨迹点记录
     */
    public static File trackPointsFile;

    public static Typeface defaultBold;
    public static Typeface boldPro;
    public static Typeface lightPro;
    public static Typeface semiBoldPro;
    public static Typeface regularPro;
    public static String currentTime;
    public static String lotteryCode = "";

    /**
     * Replaced on every fallback call of getCurrentLocation, so it holds only the latest real-time
     * location request.
     */
    private LocRequest locRequest = null;
    /**
     * An AtomicBoolean, so the flag can be set and read from different threads without extra
     * locking.
     */
    public static AtomicBoolean hasReadArticleDetail = new AtomicBoolean(false);

    /**
     * Directory paths with a trailing slash, built in onCreate from the external storage root;
     * nothing in this class creates these directories.
     */
    public static String heartRatePath;
    public static String temPath;

    /**
     * After startup this returns the object that onCreate stored in instance; it is synchronized,
     * so threads calling at the same time all get one result.
     */
    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * Runs only when the isAgreement setting is true and a UnId other than -1 is saved. For three
     * categories (page info, device control, app control) it resends the saved lines of an error
     * file and then of one of two rotating files. It also sets pageInfoWriteFile,
     * deviceControlWriteFile or buttonInfoWriteFile to show which rotating file is current next.
     * Each line becomes a bean and each chunk is serialized as one JSON array.
     */
    private void checkStatisticInfo() {
        if (SettingsUtil.get("isAgreement", false) && SettingsUtil.get("UnId", -1) != -1) {
            // Error-file lines are turned into AppPageBeans one line at a time and handed to
            // CommonUploadUtil with their folder and file name; a null or empty read counts as no
            // data, and this step never changes pageInfoWriteFile.
            List<String> app_page_info_error_strs = IOUtils.bufReadList(this, "/PageInfo/page_info_error.txt");
            if (app_page_info_error_strs != null && !app_page_info_error_strs.isEmpty()) {
                List<AppPageBean> appPageBeans = new ArrayList<>();
                for (String str : app_page_info_error_strs) {
                    AppPageBean appPageBean = JsonUtil.getDomain(str, AppPageBean.class);
                    appPageBeans.add(appPageBean);
                }

                // Each chunk holds at most 500 beans and becomes one upload call; for example,
                // 1,201 saved lines give three uploads of 500, 500 and 201 beans.
                List<List<?>> list = generateList(appPageBeans);
                for (List<?> pageBeans : list) {
                    CommonUploadUtil.getInstance().uploadPageInfo("/PageInfo", "page_info_error.txt", JsonUtil.getJson(pageBeans));
                }
            }
            List<String> pageFile1 = IOUtils.bufReadList(this, "/PageInfo/page_info_file1.txt");
            List<String> pageFile2 = IOUtils.bufReadList(this, "/PageInfo/page_info_file2.txt");
            // file1 takes priority. If it has lines, only file1 is uploaded and the flag becomes
            // 2, even when file2 also has lines. If only file2 has lines, file2 is uploaded and
            // the flag becomes 1. If both are empty or missing, the flag is reset to 1.
            if ((pageFile1 != null && !pageFile1.isEmpty()) || (pageFile2 != null && !pageFile2.isEmpty())) {
                if (pageFile1 != null && !pageFile1.isEmpty()) {
                    List<AppPageBean> appPageBeans = new ArrayList<>();
                    for (String str : pageFile1) {
                        AppPageBean appPageBean = JsonUtil.getDomain(str, AppPageBean.class);
                        appPageBeans.add(appPageBean);
                    }
                    List<List<?>> list = generateList(appPageBeans);
                    for (List<?> pageBeans : list) {
                        CommonUploadUtil.getInstance().uploadPageInfo("/PageInfo", "page_info_file1.txt", JsonUtil.getJson(pageBeans));
                    }
                    pageInfoWriteFile = 2;
                } else {
                    List<AppPageBean> appPageBeans = new ArrayList<>();
                    for (String str : pageFile2) {
                        AppPageBean appPageBean = JsonUtil.getDomain(str, AppPageBean.class);
                        appPageBeans.add(appPageBean);
                    }
                    List<List<?>> list = generateList(appPageBeans);
                    for (List<?> pageBeans : list) {
                        CommonUploadUtil.getInstance().uploadPageInfo("/PageInfo", "page_info_file2.txt", JsonUtil.getJson(pageBeans));
                    }
                    pageInfoWriteFile = 1;
                }

            } else {
                pageInfoWriteFile = 1;
            }

            // Same error-file step as for page info, applied to device control records; these
            // uploads leave deviceControlWriteFile as it is.
            List<String> command_info_error_strs = IOUtils.bufReadList(this, "/DeviceControl/device_control_error.txt");
            if (command_info_error_strs != null && !command_info_error_strs.isEmpty()) {
                List<DeviceControlBean> deviceControlBeanList = new ArrayList<>();
                for (String str : command_info_error_strs) {
                    DeviceControlBean deviceControlBean = JsonUtil.getDomain(str, DeviceControlBean.class);
                    deviceControlBeanList.add(deviceControlBean);
                }

                List<List<?>> lists = generateList(deviceControlBeanList);
                for (List<?> deviceControlBeans : lists) {
                    CommonUploadUtil.getInstance().uploadCommandInfo("/DeviceControl", "device_control_error.txt", JsonUtil.getJson(deviceControlBeans));
                }
            }

            List<String> commandFile1 = IOUtils.bufReadList(this, "/DeviceControl/device_control_file1.txt");
            List<String> commandFile2 = IOUtils.bufReadList(this, "/DeviceControl/device_control_file2.txt");
            // Same file1-first choice as for page info: uploading file1 sets
            // deviceControlWriteFile to 2, uploading only file2 or finding no data sets it to 1.
            if ((commandFile1 != null && !commandFile1.isEmpty()) || (commandFile2 != null && !commandFile2.isEmpty())) {
                if (commandFile1 != null && !commandFile1.isEmpty()) {
                    List<DeviceControlBean> deviceControlBeanList = new ArrayList<>();
                    for (String str : commandFile1) {
                        DeviceControlBean deviceControlBean = JsonUtil.getDomain(str, DeviceControlBean.class);
                        deviceControlBeanList.add(deviceControlBean);
                    }

                    List<List<?>> lists = generateList(deviceControlBeanList);
                    for (List<?> deviceControlBeans : lists) {
                        CommonUploadUtil.getInstance().uploadCommandInfo("/DeviceControl", "device_control_file1.txt", JsonUtil.getJson(deviceControlBeans));
                    }
                    deviceControlWriteFile = 2;
                } else {
                    List<DeviceControlBean> deviceControlBeanList = new ArrayList<>();
                    for (String str : commandFile2) {
                        DeviceControlBean deviceControlBean = JsonUtil.getDomain(str, DeviceControlBean.class);
                        deviceControlBeanList.add(deviceControlBean);
                    }

                    List<List<?>> lists = generateList(deviceControlBeanList);
                    for (List<?> deviceControlBeans : lists) {
                        CommonUploadUtil.getInstance().uploadCommandInfo("/DeviceControl", "device_control_file2.txt", JsonUtil.getJson(deviceControlBeans));
                    }

                    deviceControlWriteFile = 1;
                }
            } else {
                deviceControlWriteFile = 1;
            }

            // Same error-file step again, for app control button records, sent through
            // uploadButtonInfo.
            List<String> button_info_error_strs = IOUtils.bufReadList(this, "/AppControl/app_control_error.txt");
            if (button_info_error_strs != null && !button_info_error_strs.isEmpty()) {
                List<ButtonsBean> buttonList = new ArrayList<>();
                for (String str : button_info_error_strs) {
                    ButtonsBean buttonsBean = JsonUtil.getDomain(str, ButtonsBean.class);
                    buttonList.add(buttonsBean);
                }

                List<List<?>> list = generateList(buttonList);
                for (List<?> buttonsBeans : list) {
                    CommonUploadUtil.getInstance().uploadButtonInfo("/AppControl", "app_control_error.txt", JsonUtil.getJson(buttonsBeans));
                }
            }

            List<String> buttonFile1 = IOUtils.bufReadList(this, "/AppControl/app_control_file1.txt");
            List<String> buttonFile2 = IOUtils.bufReadList(this, "/AppControl/app_control_file2.txt");
            // Same file1-first choice, with buttonInfoWriteFile as the flag: 2 after file1 is
            // uploaded, otherwise 1.
            if ((buttonFile1 != null && !buttonFile1.isEmpty()) || (buttonFile2 != null && !buttonFile2.isEmpty())) {
                if (buttonFile1 != null && !buttonFile1.isEmpty()) {
                    List<ButtonsBean> buttonList = new ArrayList<>();
                    for (String str : buttonFile1) {
                        ButtonsBean buttonsBean = JsonUtil.getDomain(str, ButtonsBean.class);
                        buttonList.add(buttonsBean);
                    }

                    List<List<?>> lists = generateList(buttonList);
                    for (List<?> buttonsBeans : lists) {
                        CommonUploadUtil.getInstance().uploadButtonInfo("/AppControl", "app_control_file1.txt", JsonUtil.getJson(buttonsBeans));
                    }
                    buttonInfoWriteFile = 2;
                } else {
                    List<ButtonsBean> buttonList = new ArrayList<>();
                    for (String str : buttonFile2) {
                        ButtonsBean buttonsBean = JsonUtil.getDomain(str, ButtonsBean.class);
                        buttonList.add(buttonsBean);
                    }

                    List<List<?>> lists = generateList(buttonList);
                    for (List<?> buttonsBeans : lists) {
                        CommonUploadUtil.getInstance().uploadButtonInfo("/AppControl", "app_control_file2.txt", JsonUtil.getJson(buttonsBeans));
                    }
                    buttonInfoWriteFile = 1;
                }
            } else {
                buttonInfoWriteFile = 1;
            }
        }
    }

    /**
     * Splits the input into consecutive chunks of 500. The chunk count is rounded up, so a partial
     * last chunk is kept, and an empty input gives an empty result with no upload. Each chunk is a
     * subList view backed by the input list, so the input must not be changed structurally while
     * the chunks are in use.
     */
    private List<List<?>> generateList(List<?> lists) {
        int total = 500;
        int pageSize;
        // Worked values: 1,000 items give 1000 / 500 = 2 chunks with no remainder; 1,001 items
        // give 1001 / 500 + 1 = 3 chunks, the last one holding 1 item.
        if (lists.size() % total == 0) {
            pageSize = lists.size() / total;
        } else {
            pageSize = lists.size() / total + 1;
        }

        List<List<?>> finalList = new ArrayList<>();
        for (int i = 0; i < pageSize; i++) {
            //将集合分割成500大小的子集合
            List<?> distList;
            // The last chunk ends at the list size instead of (i + 1) * 500, so a partial final
            // chunk never indexes past the end; for 1,001 items it is subList(1000, 1001).
            if (i == pageSize - 1) {
                distList = lists.subList(i * total, lists.size());
            } else {
                distList = lists.subList(i * total, (i + 1) * total);
            }
            finalList.add(distList);
        }
        return finalList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so the library init calls below and any getInstance call
        // during startup already see this object.
        instance = this;

        // Day or night resources follow the system setting for every activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        // defaultBold is set first and always gets a value. If one asset fails to load, the
        // exception skips the remaining fonts in this block, which then stay null, and startup
        // goes on.
        try {
            AssetManager mgr = getAssets();
            defaultBold = Typeface.DEFAULT_BOLD;
            boldPro = Typeface.createFromAsset(mgr, "font/proxima_nova_bold.otf");
            lightPro = Typeface.createFromAsset(mgr, "font/proxima_nova_light.otf");
            semiBoldPro = Typeface.createFromAsset(mgr, "font/proxima_nova_semibold.otf");
            regularPro = Typeface.createFromAsset(mgr, "font/proxima_nova_regular.otf");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both paths end with a slash, so callers can append heartRateFile or temFile directly.
        heartRatePath = Environment.getExternalStorageDirectory() + "/Garvolin/AllyPlusIII/Heart/";
        temPath = Environment.getExternalStorageDirectory() + "/Garvolin/AllyPlusIII/Tem/";
        heartRateFile = "heartRate.csv";
        temFile = "tem.csv";

        //初始化通信库
        APPLibrary.getInstance().init(this, false);
        RichText.initCacheDir(this);
        //蓝牙设备管理初始化
        BLManager.getInstance().init();
        BLManager.getInstance().initGaia3VB();
        BLManager.getInstance().initGaia3V5();

        VleManager.getInstance().init();//sense
        BleManager.getInstance().init();//ble服务
        RingManager.getInstance().init();//ring

        // This local variable named instance hides the static instance field for the rest of
        // onCreate; the static field set at the top is not touched.
        CrashHandlerUtil instance = CrashHandlerUtil.getInstance();
        //注册crashHandler
        instance.init(this, 1);

        // jump is reset to false on every process start, so a value saved by an earlier run never
        // carries over into this one.
        SettingsUtil.save("jump", false);

        // The three booleans go to MimiConfiguration in positional order, and the SDK is started
        // in its production environment with this application as its context.
        MimiConfiguration mimiConfiguration = new MimiConfiguration(true, false, false);
        MimiCore.start(this, io.mimi.sdk.core.Environment.PRODUCTION, "YOUR_MIMI_CLIENT_ID", "YOUR_MIMI_CLIENT_SECRET", mimiConfiguration);

        // Both counters go back to 0 on every process start, so the ad and lottery pictures are
        // counted again from zero each run.
        SettingsUtil.save("has_show_ad_pic", 0);
        SettingsUtil.save("has_show_lottery_pic", 0);

        CommonUploadUtil.getInstance().init();

        // Must run after APPLibrary init, because initDevicesInfo reads its default color through
        // APPLibrary.getInstance().getContext().
        initDevicesInfo();

        File cacheFile;
        // Chooses the external cache directory whenever external storage is mounted, otherwise the
        // internal one; testFile, logFile, userInfoFile, realFile and endFile are all placed in
        // the directory chosen here.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //外部存储(SD卡)的cache目录         /storage/sdcard/Android/data/包名/cache
            cacheFile = this.getExternalCacheDir();
        } else {
            //手机自带内存的cache目录          /data/data/包名/cache
            cacheFile = this.getCacheDir();
        }

        //初始化百度地图sdk
        SDKInitializer.setAgreePrivacy(this, true);
        // Privacy consent is given before initialize. A BaiduMapSDKException is only printed, so
        // startup continues even if the map SDK did not initialize.
        try {
            SDKInitializer.initialize(this);
        } catch (BaiduMapSDKException e) {
            e.printStackTrace();
        }

        // Only File objects at this point; the try block below creates each file if it is missing,
        // and an IOException there is printed and stops the remaining steps of that block.
        testFile = new File(cacheFile, "DebugInfo.csv");
        logFile = new File(cacheFile, "LogInfo.txt");
        userInfoFile = new File(cacheFile, "UserInfo.txt");

        try {
            if (!testFile.exists()) {
                testFile.createNewFile();
            }
            // isWrite defaults to true, so only the first launch writes the sensor CSV header. The
            // flag is saved as false before the write, so later launches never write it again,
            // even if the file has been deleted and recreated empty.
            if (SettingsUtil.get("isWrite", true)) {
                SettingsUtil.save("isWrite", false);
                FileUtils.writeFileFromString(testFile, "time,accX(0),accX(1),accX(2),accX(3),accX(4),accY(0),accY(1),accY(2),accY(3),accY(4),accZ(0),accZ(1),accZ(2),accZ(3),accZ(4),gyroX(0),gyroX(1),gyroX(2),gyroX(3),gyroX(4),gyroY(0),gyroY(1),gyroY(2),gyroY(3),gyroY(4),gyroZ(0),gyroZ(1),gyroZ(2),gyroZ(3),gyroZ(4),altitude,speedRef,hrRef\n", true);
            }
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            if (!userInfoFile.exists()) {
                userInfoFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        File filesFile;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //外部存储(SD卡)的files目录         /storage/sdcard/Android/data/包名/files
            filesFile = this.getExternalFilesDir(null);
        } else {
            //手机自带内存的files目录          /data/data/包名/files
            filesFile = this.getFilesDir();
        }
        // A new timestamp each launch, so every launch gets its own heartOxygenData file in the
        // Arc3 directory.
        fileName = DateUtils.getTime();
        jwFile = new File(filesFile, "LaLu.csv");
        //定位轨迹点记录
        trackPointsFile = new File(filesFile, "track.csv");
        // Subdirectories of the chosen files directory; each is made only when it does not exist
        // yet, and mkdirs also creates any missing parents.
        File ployVantageDirectory = new File(filesFile + "/Polar");
        File hrBoDirectory = new File(filesFile + "/Arc3");
        try {
            if (!jwFile.exists()) {
                jwFile.createNewFile();
            }
            if (!trackPointsFile.exists()) {
                trackPointsFile.createNewFile();
            }
            if (!ployVantageDirectory.exists() && !ployVantageDirectory.isDirectory()) {
                ployVantageDirectory.mkdirs();
            }
            //arc3记录心率血氧
            if (!hrBoDirectory.exists() && !hrBoDirectory.isDirectory()) {
                hrBoDirectory.mkdirs();
            }
            if (SettingsUtil.get("isWriteJw", true)) {
                SettingsUtil.save("isWriteJw", false);
                FileUtils.writeFileFromString(jwFile, "time,LONGITUDE,LATITUDE\n", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //arc3 在"/Arc3"文件夹里存放心率，血氧数据，以时间命名
        heartOxygenData = new File(hrBoDirectory, "hrBoData" + "_" + fileName + ".csv");

        // realFile and endFile use the cache directory chosen earlier, not the files directory
        // used for jwFile and trackPointsFile.
        realFile = new File(cacheFile, "realData.csv");
        endFile = new File(cacheFile, "endData.csv");
        try {
            if (!realFile.exists()) {
                realFile.createNewFile();
            }

            // Same once-per-install header rule as the sensor file, guarded by isWriteReal; the
            // flag is cleared before the write.
            if (SettingsUtil.get("isWriteReal", true)) {
                SettingsUtil.save("isWriteReal", false);
                FileUtils.writeFileFromString(realFile, "time,kcal,metOut,fatOut,carbOut,metsOut(0),metsOut(1),metsOut(2),metsOut(3),metsOut(4),calibStatusOut,stamina,aerobic,anaerobic,cadence,stance,flight,stanceFlightRatio,verticalOscillation,testamina,teAerobic,teAnaerobic, activityKcalOut,hrRef, speedRef, fallDetect\n", true);
            }

            if (!endFile.exists()) {
                endFile.createNewFile();

            }

            // Same rule again for the end-of-exercise file, guarded by isWriteEnd.
            if (SettingsUtil.get("isWriteEnd", true)) {
                SettingsUtil.save("isWriteEnd", false);
                FileUtils.writeFileFromString(endFile, "time,meanCadence,meanStance,meanFlight,meanStaFliRatio,meanVerticalOscillation,vValueOut(0),vValueOut(1),personalZone(0),personalZone(1),personalZone(2),personalZone(3),personalZone(4),personalZone(5),personalZone(6),pace(0),pace(1),runLevelOut(0),runLevelOut(1),runLevelOut(2),runLevelOut(3),runLevelOut(4),runLevelOut(5),runLevelOut(6),runLevelOut(7),runLevelOut(8),fitnessAge(0), fitnessAge(1),bestRunTime(0),bestRunTime(1),bestRunTime(2),bestRunTime(3),bestRunTime(4),bestRunTime(5),bestRunTime(6),bestRunTime(7),bestRunTime(8),bestRunTime(9),bestRunTime(10),trainingLoad(忽略即可),recoveryTime\n", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initVideo only starts threads and returns at once. clearTraceStatus then removes the
        // persisted trace flags, so each new process starts on the real-time location path of
        // getCurrentLocation.
        initVideo();
        clearTraceStatus();
    }

    /**
     * Always resolves the name against getExternalFilesDir(null), without the mounted-storage
     * check that onCreate uses for its other files.
     */
    public File getVideoFile(String path) {
        String videoPath = getExternalFilesDir(null).getAbsolutePath();
        return new File(videoPath, path);
    }

    /**
     * Runs on a new thread so opening the video and decoding a frame stay off the caller's thread.
     * The retriever reads the file through its descriptor inside try-with-resources, which closes
     * the stream once the frame is taken. The Bitmap is then stored in the static field that
     * matches the retriever.
     */
    private void initVideoControl(MediaMetadataRetriever media, File file) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try (FileInputStream fis = new FileInputStream(file)) {
                    media.setDataSource(fis.getFD());
                    // Matches by reference against media1 to media4. For media1, OPTION_NEXT_SYNC
                    // takes the first sync frame at or after 1 microsecond; the other three use
                    // OPTION_CLOSEST_SYNC, the sync frame nearest to that time.
                    if (media == media1) {
                        bitmap1 = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_NEXT_SYNC);
                    } else if (media == media2) {
                        bitmap2 = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    } else if (media == media3) {
                        bitmap3 = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    } else if (media == media4) {
                        bitmap4 = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * For each of the four videos it creates a retriever and checks for a copy in the external
     * files directory. If the copy is missing, a copy thread writes it and then calls
     * initVideoControl; if present, initVideoControl starts right away. All four run in parallel,
     * so the bitmaps can be filled in any order.
     */
    private void initVideo() {
        // These URIs point at the raw resources inside the package, not at the copied files, so
        // they can be used even before any copy exists.
        videoPath1 = "android.resource://" + getPackageName() + "/" + R.raw.nod_head;
        videoPath2 = "android.resource://" + getPackageName() + "/" + R.raw.shake_head;
        videoPath3 = "android.resource://" + getPackageName() + "/" + R.raw.turn_left;
        videoPath4 = "android.resource://" + getPackageName() + "/" + R.raw.turn_right;
        media1 = new MediaMetadataRetriever();
        File file1 = getVideoFile(nodHeadPath);
        // A copy only happens when the file is absent; an existing file is never checked against
        // the resource, so a copy from an earlier launch is reused as it is.
        if (!file1.exists()) {
            Thread t = new CopyFileToSdcardThread(file1.getAbsolutePath(), nodHeadPath, R.raw.nod_head, media1);
            t.start();
        } else {
            initVideoControl(media1, file1);
        }
        media2 = new MediaMetadataRetriever();
        File file2 = getVideoFile(shakeHeadPath);
        if (!file2.exists()) {
            Thread t = new CopyFileToSdcardThread(file2.getAbsolutePath(), shakeHeadPath, R.raw.shake_head, media2);
            t.start();
        } else {
            initVideoControl(media2, file2);
        }
        media3 = new MediaMetadataRetriever();
        File file3 = getVideoFile(turnLeftPath);
        if (!file3.exists()) {
            Thread t = new CopyFileToSdcardThread(file3.getAbsolutePath(), turnLeftPath, R.raw.turn_left, media3);
            t.start();
        } else {
            initVideoControl(media3, file3);
        }
        media4 = new MediaMetadataRetriever();
        File file4 = getVideoFile(turnRightPath);
        if (!file4.exists()) {
            Thread t = new CopyFileToSdcardThread(file4.getAbsolutePath(), turnRightPath, R.raw.turn_right, media4);
            t.start();
        } else {
            initVideoControl(media4, file4);
        }
    }

    /**
     * Fills articleModuleList, articleLabelList and hearingLevelBeanList from three string arrays,
     * appending one bean per item. Each id equals the item's position plus one; for example, the
     * third label gets id 3 and, in the first two lists, sort 3. Every bean starts unselected.
     */
    private void generateCommunityLabelList() {
        String[] communityLabels = getResources().getStringArray(R.array.CommunityLabelListName);
        String[] communityTitle = getResources().getStringArray(R.array.CommunityTitleRecommend);
        //社区动态的模块
        for (int i = 0; i < communityLabels.length; i++) {
            ArticleModuleBean articleModuleBean = new ArticleModuleBean();
            articleModuleBean.id = i + 1;
            articleModuleBean.selected = false;
            articleModuleBean.sort = i + 1;
            articleModuleBean.name = communityLabels[i];
            articleModuleList.add(articleModuleBean);
        }
        //社区动态的标签
        for (int i = 0; i < communityTitle.length; i++) {
            ArticleLabelBean articleLabelBean = new ArticleLabelBean();
            articleLabelBean.id = i + 1;
            articleLabelBean.selected = false;
            articleLabelBean.sort = i + 1;
            articleLabelBean.name = communityTitle[i];
            articleLabelList.add(articleLabelBean);
        }

        //听力保护的标题
        String[] hearingLevelTitles = getResources().getStringArray(R.array.HearingProtectionLevel);
        // HearingLevelBean gets only id, name and selected here; no sort value is set.
        for (int i = 0; i < hearingLevelTitles.length; i++) {
            HearingLevelBean articleLabelBean = new HearingLevelBean();
            articleLabelBean.id = i + 1;
            articleLabelBean.name = hearingLevelTitles[i];
            articleLabelBean.selected = false;
            hearingLevelBeanList.add(articleLabelBean);
        }
    }

    /**
     * 复制视频到sd卡
     */
    private class CopyFileToSdcardThread extends Thread {
        private final String mDestPath; // 目标文件路径
        private final String name;//文件名称
        private final int desId;//文件的id
        private final MediaMetadataRetriever media;

        public CopyFileToSdcardThread(String destPath, String name, int desId, MediaMetadataRetriever media) {
            this.mDestPath = destPath;
            this.name = name;
            this.desId = desId;
            this.media = media;
        }

        @Override
        public void run() {
            super.run();
            Log.w("wsz", "copy audio file to the external sdcard...");
            try {
                InputStream inputStream = getResources().openRawResource(desId);
                File targetFile = new File(mDestPath);
                FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                int byteCount = 0;
                byte[] buffer = new byte[1024];
                // read returns -1 at end of stream and ends the loop; the loop also stops on a
                // zero-length read.
                while ((byteCount = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, byteCount);
                }
                fileOutputStream.flush(); // 清空输出流中的缓冲字节
                inputStream.close();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // With the partial file deleted, the next launch finds it missing and copies
                // again, while the call in finally cannot open it and leaves the bitmap null.
                new File(mDestPath).delete();
            } finally {
                //复制结束后初始化视频数据源
                initVideoControl(media, getVideoFile(name));
            }
        }
    }

    private void initDevicesInfo() {
        //默认的主题色
        deviceThemeColor = defaultColor = APPLibrary.getInstance().getContext().getResources().getColor(R.color.color_A78E5B);

        //社区模块的数据
        generateCommunityLabelList();

        // Each array replaces the placeholder declared with the field and keeps the same length:
        // five message titles and two titles for each of the other groups.
        communityMsgTitles = new String[]{getResources().getString(R.string.ComMsgTitleLike),
                getResources().getString(R.string.ComMsgTitleComment),
                getResources().getString(R.string.ComMsgTitleShare),
                getResources().getString(R.string.ComMsgTitleAttention),
                getResources().getString(R.string.ComMsgTitleNotify)};

        friendTeamTitles = new String[]{getResources().getString(R.string.MyFriendsTitle),
                getResources().getString(R.string.MyTeamTitle)};

        followAndFanTitles = new String[]{getResources().getString(R.string.Followers),
                getResources().getString(R.string.Fans)};

        arcIIISportProMaxTitles = new String[]{getResources().getString(R.string.TitleExercise),
                getResources().getString(R.string.TitleFunction)};

        arcIIIYoungTitles = new String[]{getResources().getString(R.string.TitleHealth),
                getResources().getString(R.string.TitleFunction)};

        // StateListDrawable picks the first state set that matches, so the selected entry must
        // come before the not-selected one; with them swapped, a selected view would still match
        // the first entry.
        StateListDrawable drawable = new StateListDrawable();
        Drawable d1 = getResources().getDrawable(R.color.white);
        Drawable d2 = getResources().getDrawable(R.color.color_A78E5B);
        drawable.addState(new int[]{android.R.attr.state_selected}, d2);
        drawable.addState(new int[]{-android.R.attr.state_selected}, d1);
        defaultDrawable = drawable;
        deviceThemeDrawable = drawable;

        // Mirrors the pattern above, but here the selected state shows the gray color and the
        // unselected state shows the theme color.
        StateListDrawable textDrawable = new StateListDrawable();
        Drawable textDrawable1 = getResources().getDrawable(R.color.color_BAB8B8);
        Drawable textDrawable2 = getResources().getDrawable(R.color.color_A78E5B);
        textDrawable.addState(new int[]{android.R.attr.state_selected}, textDrawable1);
        textDrawable.addState(new int[]{-android.R.attr.state_selected}, textDrawable2);
        defaultTextColorDrawable = textDrawable;

        deviceTextColorDrawable = defaultDrawable;
    }

    /**
     * 初始化设备参数,语言等改变加载
     */
    public void initDeviceValue(Context context) {
        // A saved selection of 0 means follow the system locale. Any other value is taken as a
        // language code and copied into languageTag unchanged.
        int selectLanguage = LocalLanguageUtil.getInstance(this).getSelectLanguage();
        //获得当地的语言
        if (selectLanguage == 0) {
            LocalLanguageUtil instance = LocalLanguageUtil.getInstance(this);
            int tag = MyApplication.ENGLISH;
            Locale local = instance.getSystemLocale(this);
            // Only the prefix and suffix of the tag are checked. "zh-CN" gives CHINESE,
            // "zh-Hant-TW" gives TRADITIONAL_CHINESE_TW and "ko-KR" gives KOREAN. "en-JP" gives
            // JAPANESE because only the suffix is checked, while "ja" with no region, or "fr-FR",
            // keeps ENGLISH.
            String languageTags = local.toLanguageTag();
            if (languageTags.startsWith("zh") && languageTags.endsWith("CN")) {
                tag = CHINESE;
            } else if (languageTags.startsWith("zh") && languageTags.endsWith("HK")) {
                tag = TRADITIONAL_CHINESE_HK;
            } else if (languageTags.startsWith("zh") && languageTags.endsWith("TW")) {
                tag = TRADITIONAL_CHINESE_TW;
            } else if (languageTags.endsWith("JP")) {
                tag = JAPANESE;
            } else if (languageTags.endsWith("KR")) {
                tag = KOREAN;
            }

            languageTag = tag;
        } else {
            LocalLanguageUtil instance = LocalLanguageUtil.getInstance(this);
            languageTag = instance.getSelectLanguage();
        }


        // Labels come from the context passed in, so calling this again after a language change
        // replaces the text under the same keys.
        feedBackTypes.put("1", context.getResources().getString(R.string.Bluetooth));
        feedBackTypes.put("2", context.getResources().getString(R.string.FirmwareUpgrade));
        feedBackTypes.put("3", context.getResources().getString(R.string.Suggestions));
        feedBackTypes.put("4", context.getResources().getString(R.string.Others));
        //arc的
        arcEqs.clear();
        //Enduro
        enduroEqs.clear();
        //Alpha
        alphaEqs.clear();
        //Ally Roam
        allyRoamEqs.clear();
        //Arc II standard
        arcIIStandardEqs.clear();
        //Arc II Gaming
        arcIIGamingEqs.clear();
        //Arc II Sport
        arcIISportEqs.clear();
        //Arc II autoShutDown
        arcIIAutoShutDown.clear();
        //Arc III EQs
        arcIIIMusicEqs.clear();//音乐
        // Only the equalizer maps are cleared. The maps filled after them keep fixed keys, so a
        // repeated call simply overwrites their labels with those of the context's current
        // language.
        arcIIIGamingEqs.clear();//游戏
        arcIIISportEqs.clear();//运动

        //耳机均衡器
        arcEqs.put(0, context.getResources().getString(R.string.Flat));
        // Keys 0 to 5 are inserted in order, with the custom preset last at key 5;
        // arcIIStandardEqs and arcIIIMusicEqs use the same layout.
        arcEqs.put(1, context.getResources().getString(R.string.ROCK));
        arcEqs.put(2, context.getResources().getString(R.string.JAZZ));
        arcEqs.put(3, context.getResources().getString(R.string.Classical));
        arcEqs.put(4, context.getResources().getString(R.string.POP));
        arcEqs.put(5, context.getResources().getString(R.string.CustomEQ));


        // Ten presets keyed 0 to 9, with Flat at key 7 and two custom slots at 8 and 9; alphaEqs
        // uses the same keys but with Flat at 0 and Rock at 7.
        enduroEqs.put(0, context.getResources().getString(R.string.ROCK));
        enduroEqs.put(1, context.getResources().getString(R.string.POP));
        enduroEqs.put(2, context.getResources().getString(R.string.HIPHOP));
        enduroEqs.put(3, context.getResources().getString(R.string.DANCE));
        enduroEqs.put(4, context.getResources().getString(R.string.JAZZ));
        enduroEqs.put(5, context.getResources().getString(R.string.Classical));
        enduroEqs.put(6, context.getResources().getString(R.string.Acoustic));
        enduroEqs.put(7, context.getResources().getString(R.string.Flat));
        enduroEqs.put(8, context.getResources().getString(R.string.CustomEQ1));
        enduroEqs.put(9, context.getResources().getString(R.string.CustomEQ2));

        alphaEqs.put(0, context.getResources().getString(R.string.Flat));
        alphaEqs.put(1, context.getResources().getString(R.string.POP));
        alphaEqs.put(2, context.getResources().getString(R.string.HIPHOP));
        alphaEqs.put(3, context.getResources().getString(R.string.DANCE));
        alphaEqs.put(4, context.getResources().getString(R.string.JAZZ));
        alphaEqs.put(5, context.getResources().getString(R.string.Classical));
        alphaEqs.put(6, context.getResources().getString(R.string.Acoustic));
        alphaEqs.put(7, context.getResources().getString(R.string.ROCK));
        alphaEqs.put(8, context.getResources().getString(R.string.CustomEQ1));
        alphaEqs.put(9, context.getResources().getString(R.string.CustomEQ2));

        // Keys start at 1 rather than 0, with Flat at 1 and the custom preset at 6.
        allyRoamEqs.put(1, context.getResources().getString(R.string.Flat));
        allyRoamEqs.put(2, context.getResources().getString(R.string.Classical));
        allyRoamEqs.put(3, context.getResources().getString(R.string.JAZZ));
        allyRoamEqs.put(4, context.getResources().getString(R.string.POP));
        allyRoamEqs.put(5, context.getResources().getString(R.string.ROCK));
        allyRoamEqs.put(6, context.getResources().getString(R.string.CustomEQ));

        arcIIStandardEqs.put(0, context.getResources().getString(R.string.Flat));
        arcIIStandardEqs.put(1, context.getResources().getString(R.string.ROCK));
        arcIIStandardEqs.put(2, context.getResources().getString(R.string.JAZZ));
        arcIIStandardEqs.put(3, context.getResources().getString(R.string.Classical));
        arcIIStandardEqs.put(4, context.getResources().getString(R.string.POP));
        arcIIStandardEqs.put(5, context.getResources().getString(R.string.CustomEQ));

        arcIIGamingEqs.put(0, context.getResources().getString(R.string.Flat));
        arcIIGamingEqs.put(1, context.getResources().getString(R.string.ROCK));
        arcIIGamingEqs.put(2, context.getResources().getString(R.string.JAZZ));
        arcIIGamingEqs.put(3, context.getResources().getString(R.string.Classical));
        arcIIGamingEqs.put(4, context.getResources().getString(R.string.POP));
        // Keys 11 and 12 are inserted before key 5, so iteration gives 0, 1, 2, 3, 4, 11, 12, 5
        // and the custom preset stays last in lists built from this map.
        arcIIGamingEqs.put(11, context.getResources().getString(R.string.GameEq1));
        arcIIGamingEqs.put(12, context.getResources().getString(R.string.GameEq2));
        arcIIGamingEqs.put(5, context.getResources().getString(R.string.CustomEQ));

        arcIISportEqs.put(0, context.getResources().getString(R.string.Flat));
        arcIISportEqs.put(1, context.getResources().getString(R.string.ROCK));
        arcIISportEqs.put(2, context.getResources().getString(R.string.JAZZ));
        arcIISportEqs.put(3, context.getResources().getString(R.string.Classical));
        arcIISportEqs.put(4, context.getResources().getString(R.string.POP));
        // Key 21 is inserted before key 5, so iteration gives 0 to 4, then 21, then 5.
        arcIISportEqs.put(21, context.getResources().getString(R.string.SportEq1));
        arcIISportEqs.put(5, context.getResources().getString(R.string.CustomEQ));

        // Each key pairs with the label of the same number, and 0 pairs with Never.
        arcIIAutoShutDown.put(0, context.getResources().getString(R.string.Never));
        arcIIAutoShutDown.put(15, context.getResources().getString(R.string.S15Minutes));
        arcIIAutoShutDown.put(30, context.getResources().getString(R.string.S30Minutes));
        arcIIAutoShutDown.put(60, context.getResources().getString(R.string.S60Minutes));


        gender.put(1, context.getResources().getString(R.string.Male));
        gender.put(0, context.getResources().getString(R.string.Female));
        // Several product ids share one label, and the JP variants get "JP" appended to the base
        // label.
        feedbackMaps.put("-1", context.getResources().getString(R.string.app_name));
        feedbackMaps.put(ProductId.ARC_II_STANDARD.id, context.getResources().getString(R.string.ArcIIStandard));
        feedbackMaps.put(ProductId.ARC_II_GAMING.id, context.getResources().getString(R.string.ArcIIGaming));
        feedbackMaps.put(ProductId.ARC_II_SPORT.id, context.getResources().getString(R.string.ArcIISport));
        feedbackMaps.put(ProductId.ARC.id, context.getResources().getString(R.string.Arc));
        feedbackMaps.put(ProductId.ARC_JP.id, context.getResources().getString(R.string.Arc) + "JP");
        feedbackMaps.put(ProductId.ENDURO_ANC_GARVOLIN.id, context.getResources().getString(R.string.EnduroAnc));
        feedbackMaps.put(ProductId.ALPHA.id, context.getResources().getString(R.string.Alpha));
        feedbackMaps.put(ProductId.ALLY_PLUS_V1.id, context.getResources().getString(R.string.AllyPlus));
        feedbackMaps.put(ProductId.ALLY_PLUS_V2.id, context.getResources().getString(R.string.AllyPlus));
        feedbackMaps.put(ProductId.ALLY_PLUS_II_JP.id, context.getResources().getString(R.string.AllyPlus) + "JP");
        feedbackMaps.put(ProductId.ROAM_NC.id, context.getResources().getString(R.string.RoamNC));
        feedbackMaps.put(ProductId.ROAM_NC_2M.id, context.getResources().getString(R.string.RoamNC));
        feedbackMaps.put(ProductId.ROAM_NC_2M_JP.id, context.getResources().getString(R.string.RoamNC) + "JP");
        feedbackMaps.put(ProductId.ROAM_SPORT.id, context.getResources().getString(R.string.RoamSport));
        feedbackMaps.put(ProductId.ET_10.id, context.getResources().getString(R.string.ET10));
        feedbackMaps.put(ProductId.Garvolin_SENSE.id, context.getResources().getString(R.string.Sense));
        feedbackMaps.put(ProductId.ARC_III_MUSIC.id, context.getResources().getString(R.string.ArcIII));
        feedbackMaps.put(ProductId.ARC_III_MUSIC_PRO.id, context.getResources().getString(R.string.ArcIII));
        feedbackMaps.put(ProductId.ARC_III_SPORT.id, context.getResources().getString(R.string.ArcIII));
        feedbackMaps.put(ProductId.ARC_III_SPORT_PRO.id, context.getResources().getString(R.string.ArcIII));
        feedbackMaps.put(ProductId.ARC_III_SPORT_MAX.id, context.getResources().getString(R.string.ArcIII));
        feedbackMaps.put(ProductId.ARC_III_GAME.id, context.getResources().getString(R.string.ArcIII));
        feedbackMaps.put(ProductId.ARC_III_YOUNG.id, context.getResources().getString(R.string.ArcIII));

        //天气信息
        weatherInfo.put("xue", 0);
        // The nine keys map to ids 0 to 8 in insertion order; get returns null for any other key,
        // so callers unboxing the value to int must check for null first.
        weatherInfo.put("lei", 1);
        weatherInfo.put("shachen", 2);
        weatherInfo.put("wu", 3);
        weatherInfo.put("bingbao", 4);
        weatherInfo.put("yun", 5);
        weatherInfo.put("yu", 6);
        weatherInfo.put("yin", 7);
        weatherInfo.put("qing", 8);

        // Some product ids share one quick-start id, such as the two Arc ids and the two
        // ROAM_NC_2M ids.
        qsgFaqIdMap.put(String.valueOf(-1), -1);
        qsgFaqIdMap.put(ProductId.ENDURO_ANC_GARVOLIN.id, BaseConstants.QSG_ID_ENDURO_ANC);
        qsgFaqIdMap.put(ProductId.ALPHA.id, BaseConstants.QSG_ID_ALPHA);
        qsgFaqIdMap.put(ProductId.ALLY_PLUS_V1.id, BaseConstants.QSG_ID_ALLY_PLUS_II);
        qsgFaqIdMap.put(ProductId.ALLY_PLUS_II_JP.id, BaseConstants.QSG_ID_ALLY_PLUS_II);
        qsgFaqIdMap.put(ProductId.ROAM_NC.id, BaseConstants.QSG_ID_ROAM_NC);
        qsgFaqIdMap.put(ProductId.ROAM_NC_2M.id, BaseConstants.QSG_ID_ROAM_NC_2M);
        qsgFaqIdMap.put(ProductId.ROAM_NC_2M_JP.id, BaseConstants.QSG_ID_ROAM_NC_2M);
        qsgFaqIdMap.put(ProductId.ROAM_SPORT.id, BaseConstants.QSG_ID_ROAM_SPORT);
        qsgFaqIdMap.put(ProductId.ET_10.id, BaseConstants.QSG_ID_ET10);
        qsgFaqIdMap.put(ProductId.ARC.id, BaseConstants.QSG_ID_ARC);
        qsgFaqIdMap.put(ProductId.ARC_JP.id, BaseConstants.QSG_ID_ARC);
        qsgFaqIdMap.put(ProductId.Garvolin_SENSE.id, BaseConstants.QSG_ID_GARVOLIN_SENSE);
        qsgFaqIdMap.put(ProductId.ARC_II_STANDARD.id, BaseConstants.QSG_ID_ARC_II_STANDARD);
        qsgFaqIdMap.put(ProductId.ARC_II_GAMING.id, BaseConstants.QSG_ID_ARC_II_GAMING);
        qsgFaqIdMap.put(ProductId.ARC_II_SPORT.id, BaseConstants.QSG_ID_ARC_II_SPORT);
        qsgFaqIdMap.put(ProductId.ARC_III_MUSIC.id, BaseConstants.QSG_ID_ARC_III_MUSIC);
        qsgFaqIdMap.put(ProductId.ARC_III_MUSIC_PRO.id, BaseConstants.QSG_ID_ARC_III_MUSIC_PRO);
        qsgFaqIdMap.put(ProductId.ARC_III_SPORT.id, BaseConstants.QSG_ID_ARC_III_SPORT);
        qsgFaqIdMap.put(ProductId.ARC_III_SPORT_PRO.id, BaseConstants.QSG_ID_ARC_III_SPORT_PRO);
        qsgFaqIdMap.put(ProductId.ARC_III_SPORT_MAX.id, BaseConstants.QSG_ID_ARC_III_SPORT_MAX);
        qsgFaqIdMap.put(ProductId.ARC_III_YOUNG.id, BaseConstants.QSG_ID_ARC_III_YOUNG);
        qsgFaqIdMap.put(ProductId.ARC_III_GAME.id, BaseConstants.QSG_ID_ARC_III_GAME);

        // The three Arc III maps use exactly the same keys and insertion order as their Arc II
        // counterparts above.
        arcIIIMusicEqs.put(0, context.getResources().getString(R.string.Flat));
        arcIIIMusicEqs.put(1, context.getResources().getString(R.string.ROCK));
        arcIIIMusicEqs.put(2, context.getResources().getString(R.string.JAZZ));
        arcIIIMusicEqs.put(3, context.getResources().getString(R.string.Classical));
        arcIIIMusicEqs.put(4, context.getResources().getString(R.string.POP));
        arcIIIMusicEqs.put(5, context.getResources().getString(R.string.CustomEQ));

        arcIIIGamingEqs.put(0, context.getResources().getString(R.string.Flat));
        arcIIIGamingEqs.put(1, context.getResources().getString(R.string.ROCK));
        arcIIIGamingEqs.put(2, context.getResources().getString(R.string.JAZZ));
        arcIIIGamingEqs.put(3, context.getResources().getString(R.string.Classical));
        arcIIIGamingEqs.put(4, context.getResources().getString(R.string.POP));
        arcIIIGamingEqs.put(11, context.getResources().getString(R.string.GameEq1));
        arcIIIGamingEqs.put(12, context.getResources().getString(R.string.GameEq2));
        arcIIIGamingEqs.put(5, context.getResources().getString(R.string.CustomEQ));

        arcIIISportEqs.put(0, context.getResources().getString(R.string.Flat));
        arcIIISportEqs.put(1, context.getResources().getString(R.string.ROCK));
        arcIIISportEqs.put(2, context.getResources().getString(R.string.JAZZ));
        arcIIISportEqs.put(3, context.getResources().getString(R.string.Classical));
        arcIIISportEqs.put(4, context.getResources().getString(R.string.POP));
        arcIIISportEqs.put(21, context.getResources().getString(R.string.SportEq1));
        arcIIISportEqs.put(5, context.getResources().getString(R.string.CustomEQ));

        // Each put overwrites the previous value for keys 1 to 3, so repeated calls do not grow
        // this map or arcAgeStateDrawable.
        arcAgeState.put(1, context.getResources().getString(R.string.Younger));
        arcAgeState.put(2, context.getResources().getString(R.string.MatchActualAge));
        arcAgeState.put(3, context.getResources().getString(R.string.Older));
        //年龄状态的图标：更年轻，符合实际年龄，更老
        arcAgeStateDrawable.put(1, context.getResources().getDrawable(R.mipmap.icon_age_younger));
        arcAgeStateDrawable.put(2, context.getResources().getDrawable(R.mipmap.icon_age_fact));
        arcAgeStateDrawable.put(3, context.getResources().getDrawable(R.mipmap.icon_age_older));
    }

    /**
     * Values are 1 or 2; checkStatisticInfo sets each one after choosing which rotating file of
     * its category to upload.
     */
    public static int pageInfoWriteFile = 1;
    public static int deviceControlWriteFile = 1;
    public static int buttonInfoWriteFile = 1;


    /**
     * Removes both persisted trace flags if either one exists; with neither key present,
     * getCurrentLocation takes its real-time location path.
     */
    public static void clearTraceStatus() {
        if (SettingsUtil.contains("is_trace_started") ||
                SettingsUtil.contains("is_gather_started")) {
            SettingsUtil.remove("is_trace_started");
            SettingsUtil.remove("is_gather_started");
        }
    }

    /**
     * Empties the track file by deleting and recreating it, but only if it exists; a missing file
     * is left missing, and any exception is printed.
     */
    public static void clearRebuildTrackFile() {
        try {
            if (trackPointsFile.exists()) {
                trackPointsFile.delete();
                trackPointsFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据网络和轨迹服务状态查询最新轨迹点或实时位置
    public void getCurrentLocation(LBSTraceClient lbsTraceClient, OnEntityListener entityListener, OnTrackListener trackListener) {
        // With a null client it returns without calling either listener, so callers waiting on a
        // callback get none.
        if (lbsTraceClient == null) {
            return;
        }

        //有网络，并且已经开启轨迹服务
        if (Network.getInstance().isAvailable() && SettingsUtil.contains("is_trace_started") && SettingsUtil.contains("is_gather_started") && SettingsUtil.get("is_trace_started", false) && SettingsUtil.get("is_gather_started", false)) {
            // The counter is new on each call, so the request tag is always 1; the next two
            // arguments are the same fixed number passed to LocRequest below and
            // Constants.entityName.
            final AtomicInteger atomicInteger = new AtomicInteger();
            LatestPointRequest request = new LatestPointRequest(atomicInteger.incrementAndGet(), 238959L, Constants.entityName);
            // Denoising, thinning and the walking transport mode from getBaiduTrackProcessOption
            // are applied to the latest-point query only, not to the real-time fallback.
            ProcessOption processOption = getBaiduTrackProcessOption();
            request.setProcessOption(processOption);
            lbsTraceClient.queryLatestPoint(request, trackListener);
        } else { //没网或没开启服务时使用实时定位请求
            // Taken when there is no network or when either persisted flag is missing or false;
            // the result goes to entityListener instead of trackListener.
            locRequest = new LocRequest(238959L);
            lbsTraceClient.queryRealTimeLoc(locRequest, entityListener);
        }

    }

    /**
     * 创建纠偏参数
     */
    public static ProcessOption getBaiduTrackProcessOption() {
        // A new object is built on every call, so a caller can change the returned options without
        // affecting other requests; map matching stays off.
        ProcessOption processOption = new ProcessOption();
        processOption.setNeedDenoise(true); // 去噪
        processOption.setDenoiseStrength(4); // 去噪强度
        processOption.setNeedVacuate(true); // 抽稀
        processOption.setVacuateStrength(2); // 抽稀强度
        processOption.setNeedMapMatch(false); //绑路
        processOption.setRadiusThreshold(30); // 漂移阈值
        processOption.setTransportMode(TransportMode.walking);
        return processOption;
    }

    /**
     * 创建百度定位的参数
     */
    public static LocationClientOption getLocationClientOption() {
        // A scan span of 1000 ms asks for a location fix every second, and the coordinates come
        // back in the bd09ll type.
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setScanSpan(1000); // 实时定位时间
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setOpenGps(true);
        locationClientOption.setOpenGnss(true);
        locationClientOption.setIsNeedLocationDescribe(true);
        locationClientOption.setIsNeedAltitude(true);
        locationClientOption.setLocationNotify(true);
        locationClientOption.setIgnoreKillProcess(true);
        //定位模式：高精度
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClientOption.setIsNeedAltitude(true);
        // 60 * 5 * 1000 = 300,000 ms, the five-minute Wi-Fi cache timeout noted beside it.
        locationClientOption.setWifiCacheTimeOut(60 * 5 * 1000);  //缓存时间5分钟
        locationClientOption.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC);
        return locationClientOption;
    }

    @Override
    public void onTerminate() {
        // Disconnects the BLManager singleton before destroying it, then releases both vendor
        // managers. It finishes every stored activity, recycles RichText, and finally exits the
        // process.
        super.onTerminate();

        BLManager.getInstance().disconnect();
        BLManager.getInstance().destroy();

        VBLManager.getInstance().releaseVendor();
        V5BLManager.getInstance().releaseVendor();


        // Null entries are skipped; the list is not cleared here, because the process ends right
        // after.
        for (Activity activity : mList) {
            if (null != activity) {
                activity.finish();
            }
        }

        RichText.recycle();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Activities enter through addActivity and leave only all at once through finishAll, so the
     * list keeps them referenced until then.
     */
    public List<Activity> mList = new LinkedList<>();

    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    /**
     * Finishes every stored non-null activity, then empties the list so the same activities are
     * not finished twice.
     */
    public void finishAll() {
        for (Activity activity : mList) {
            if (null != activity) {
                activity.finish();
            }
        }
        mList.clear();
    }

    public int[] getCustomEqColors(Context context) {
        // Reads the product id of the current BLManager connection and returns ten colors, whose
        // last entry is always the bg color. Sport and Gaming get their own palettes, while
        // Standard and every other id share the same palette. The result is also stored in
        // customEqColors.
        String productId = BLManager.getInstance().productId;
        if (productId.equals(ProductId.ARC_II_SPORT.id)) {
            customEqColors = new int[]{context.getResources().getColor(R.color.color_EE0034),
                    context.getResources().getColor(R.color.color_EF315A),
                    context.getResources().getColor(R.color.color_F14A6E),
                    context.getResources().getColor(R.color.color_F26382),
                    context.getResources().getColor(R.color.color_F27B95),
                    context.getResources().getColor(R.color.color_F495A9),
                    context.getResources().getColor(R.color.color_F5ADBC),
                    context.getResources().getColor(R.color.color_F7C7D1),
                    context.getResources().getColor(R.color.color_F8DFE4),
                    context.getResources().getColor(R.color.bg)};
        } else if (productId.equals(ProductId.ARC_II_GAMING.id)) {
            customEqColors = new int[]{context.getResources().getColor(R.color.color_7B47AF),
                    context.getResources().getColor(R.color.color_9369BD),
                    context.getResources().getColor(R.color.color_A07BC5),
                    context.getResources().getColor(R.color.color_AC8DCC),
                    context.getResources().getColor(R.color.color_B89ED3),
                    context.getResources().getColor(R.color.color_C6B1DB),
                    context.getResources().getColor(R.color.color_D2C2E2),
                    context.getResources().getColor(R.color.color_DFD5EA),
                    context.getResources().getColor(R.color.color_EBE6F1),
                    context.getResources().getColor(R.color.bg)};
        } else if (productId.equals(ProductId.ARC_II_STANDARD.id)) {
            customEqColors = new int[]{context.getResources().getColor(R.color.color_A78E5B),
                    context.getResources().getColor(R.color.color_B6A279),
                    context.getResources().getColor(R.color.color_BFAD89),
                    context.getResources().getColor(R.color.color_C7B899),
                    context.getResources().getColor(R.color.color_CFC2A8),
                    context.getResources().getColor(R.color.color_D8CEB9),
                    context.getResources().getColor(R.color.color_DFD8C8),
                    context.getResources().getColor(R.color.color_E8E3D9),
                    context.getResources().getColor(R.color.color_F0EDE8),
                    context.getResources().getColor(R.color.bg)};
        } else {
            customEqColors = new int[]{context.getResources().getColor(R.color.color_A78E5B),
                    context.getResources().getColor(R.color.color_B6A279),
                    context.getResources().getColor(R.color.color_BFAD89),
                    context.getResources().getColor(R.color.color_C7B899),
                    context.getResources().getColor(R.color.color_CFC2A8),
                    context.getResources().getColor(R.color.color_D8CEB9),
                    context.getResources().getColor(R.color.color_DFD8C8),
                    context.getResources().getColor(R.color.color_E8E3D9),
                    context.getResources().getColor(R.color.color_F0EDE8),
                    context.getResources().getColor(R.color.bg)};
        }
        return customEqColors;
    }

    //默认的主题设置
    public Drawable getDefaultThemeSelectDrawable(Context context) {
        // Reads defaultColor, so it keeps the default theme even after deviceThemeColor changes;
        // both states use a 6 dp corner radius converted to pixels.
        StateListDrawable drawable = new StateListDrawable();

        int color = context.getResources().getColor(R.color.color_whiteBg);
        GradientDrawable normal = ShapeUtil.getShapeDrawable(color, DpUtil.dp2px(context, 6));
        GradientDrawable check = ShapeUtil.getShapeDrawable(defaultColor, DpUtil.dp2px(context, 6));
        drawable.addState(new int[]{android.R.attr.state_selected}, check);
        drawable.addState(new int[]{-android.R.attr.state_selected}, normal);
        return drawable;
    }

    /**
     * 配置SeekBar的样式和图标
     *
     * @param context
     * @param seekBar
     */
    public void resetSeekBar(Context context, SeekBar seekBar) {
        // The SeekBar's progress drawable must be a LayerDrawable whose progress layer is a
        // ClipDrawable wrapping a GradientDrawable; any other drawable makes these casts throw
        // ClassCastException.
        LayerDrawable layerDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        Drawable drawableBack = ShapeUtil.getShapeDrawable(context.getResources().getColor(R.color.color_seekbar_bg), DpUtil.dp2px(context, 15));
        layerDrawable.setDrawableByLayerId(android.R.id.background, drawableBack);

        //查找SeekBar的进度图层
        ClipDrawable clipDrawable = (ClipDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);
        //获取进度图层的Drawable
        Object progressDrawabl = clipDrawable.getDrawable();
        GradientDrawable gradientDrawable = (GradientDrawable) progressDrawabl;
        // Sets the color on the existing progress GradientDrawable in place, using
        // deviceThemeColor as it stands at the time of the call.
        gradientDrawable.setColor(deviceThemeColor);

        // Every layer is set to 8 dp high and centered, so background and progress line up along
        // the thumb's axis.
        for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
            //修改进度条的高度
            layerDrawable.setLayerHeight(i, DpUtil.dp2px(context, 8));
            layerDrawable.setLayerGravity(i, Gravity.CENTER);
        }
        seekBar.invalidate();
        // The thumb is rebuilt from deviceThemeColor on each call, so calling this after a theme
        // change recolors both the progress and the thumb.
        Drawable dragDrawable = ShapeUtil.getShapeDrawable(deviceThemeColor, DpUtil.dp2px(context, 90),
                DpUtil.dp2px(context, 1), context.getResources().getColor(R.color.bg),
                DpUtil.dp2px(context, 20), DpUtil.dp2px(context, 20));

        seekBar.setThumb(dragDrawable);

    }

    //设备的主题设置
    public Drawable getDeviceThemeSelectDrawable(Context context) {
        // Reads deviceThemeColor when called; a drawable built earlier keeps the old color, so
        // views must rebuild it after a theme change.
        StateListDrawable drawable = new StateListDrawable();

        int color = context.getResources().getColor(R.color.color_whiteBg);
        GradientDrawable normal = ShapeUtil.getShapeDrawable(color, DpUtil.dp2px(context, 6));
        GradientDrawable check = ShapeUtil.getShapeDrawable(deviceThemeColor, DpUtil.dp2px(context, 6));
        drawable.addState(new int[]{android.R.attr.state_selected}, check);
        drawable.addState(new int[]{-android.R.attr.state_selected}, normal);
        return drawable;
    }

    //设备的主题设置
    public Drawable getDeviceThemeSelectDrawableColor(Context context, int checkColor) {
        // The caller's checkColor is used for the unselected state, while the selected state still
        // follows deviceThemeColor.
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable normal = ShapeUtil.getShapeDrawable(checkColor, DpUtil.dp2px(context, 6));
        GradientDrawable check = ShapeUtil.getShapeDrawable(deviceThemeColor, DpUtil.dp2px(context, 6));
        drawable.addState(new int[]{android.R.attr.state_selected}, check);
        drawable.addState(new int[]{-android.R.attr.state_selected}, normal);
        return drawable;
    }

    public Drawable getDeviceThemeSelectDrawableRadius(Context context, int radius) {
        // The radius is cast straight to float with no dp conversion, so callers must pass pixels.
        StateListDrawable drawable = new StateListDrawable();

        int color = context.getResources().getColor(R.color.color_EDEDED);
        GradientDrawable normal = ShapeUtil.getShapeDrawable(color, (float) radius);
        GradientDrawable check = ShapeUtil.getShapeDrawable(deviceThemeColor, (float) radius);
        drawable.addState(new int[]{android.R.attr.state_selected}, check);
        drawable.addState(new int[]{-android.R.attr.state_selected}, normal);
        return drawable;
    }

    public Drawable getDeviceThemeSelectDrawableRadius(Context context, int color, int radius) {
        // Same as the two-argument overload, but the caller supplies the unselected color as well
        // as the radius in pixels.
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable normal = ShapeUtil.getShapeDrawable(color, (float) radius);
        GradientDrawable check = ShapeUtil.getShapeDrawable(deviceThemeColor, (float) radius);
        drawable.addState(new int[]{android.R.attr.state_selected}, check);
        drawable.addState(new int[]{-android.R.attr.state_selected}, normal);
        return drawable;
    }

    public Drawable getDeviceThemeCheckDrawable(Context context) {
        // Keyed on state_checked rather than state_selected, for checkable views; the 90 dp radius
        // turns the shape into a pill or circle.
        StateListDrawable drawable = new StateListDrawable();

        int color = context.getResources().getColor(R.color.color_BAB8B8);
        GradientDrawable normal = ShapeUtil.getShapeDrawable(color, DpUtil.dp2px(context, 90));
        GradientDrawable check = ShapeUtil.getShapeDrawable(deviceThemeColor, DpUtil.dp2px(context, 90));
        drawable.addState(new int[]{android.R.attr.state_checked}, check);
        drawable.addState(new int[]{-android.R.attr.state_checked}, normal);
        return drawable;
    }


    public Drawable getDeviceThemeCheckDrawableSize(Context context, int width, int height) {
        // width and height go to setSize in pixels on both states, so the drawable has a fixed
        // size.
        StateListDrawable drawable = new StateListDrawable();

        int color = context.getResources().getColor(R.color.color_BAB8B8);
        GradientDrawable normal = ShapeUtil.getShapeDrawable(color, DpUtil.dp2px(context, 90));
        normal.setSize(width, height);
        GradientDrawable check = ShapeUtil.getShapeDrawable(deviceThemeColor, DpUtil.dp2px(context, 90));
        check.setSize(width, height);
        drawable.addState(new int[]{android.R.attr.state_checked}, check);
        drawable.addState(new int[]{-android.R.attr.state_checked}, normal);
        return drawable;
    }

    public Drawable getDeviceThemeRadioButtonDrawable(Context context) {
        // Builds the same checked and unchecked states as getDeviceThemeCheckDrawable, using
        // deviceThemeColor at call time.
        StateListDrawable drawable = new StateListDrawable();

        int color = context.getResources().getColor(R.color.color_BAB8B8);
        GradientDrawable normal = ShapeUtil.getShapeDrawable(color, DpUtil.dp2px(context, 90));
        GradientDrawable check = ShapeUtil.getShapeDrawable(deviceThemeColor, DpUtil.dp2px(context, 90));
        drawable.addState(new int[]{android.R.attr.state_checked}, check);
        drawable.addState(new int[]{-android.R.attr.state_checked}, normal);
        return drawable;
    }

    //语言设置左侧
    public Drawable getLanguageLeftDrawable(Context context) {
        // Always uses the base theme color, not deviceThemeColor, and rounds two corners by 2 dp;
        // the result is also cached in languageLeftDrawable.
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable normal = ShapeUtil.getShapeDrawable(context.getResources().getColor(R.color.color_circle_bg),
                DpUtil.dp2px(context, 2), 0.0F, 0.0F,
                DpUtil.dp2px(context, 2), 0, 0);

        GradientDrawable check = ShapeUtil.getShapeDrawable(context.getResources().getColor(R.color.color_A78E5B),
                DpUtil.dp2px(context, 2), 0.0F, 0.0F,
                DpUtil.dp2px(context, 2), 0, 0);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, check);
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, normal);

        languageLeftDrawable = stateListDrawable;
        return stateListDrawable;
    }

    //语言设置右侧
    public Drawable getLanguageRightDrawable(Context context) {
        // Same colors as the left variant, with the 2 dp rounding in the other two corner
        // positions; cached in languageRightDrawable.
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable normal = ShapeUtil.getShapeDrawable(context.getResources().getColor(R.color.color_circle_bg),
                0.0F, DpUtil.dp2px(context, 2), DpUtil.dp2px(context, 2), 0.0F, 0, 0);

        GradientDrawable check = ShapeUtil.getShapeDrawable(context.getResources().getColor(R.color.color_A78E5B),
                0.0F, DpUtil.dp2px(context, 2), DpUtil.dp2px(context, 2), 0.0F, 0, 0);

        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, check);
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, normal);

        languageRightDrawable = stateListDrawable;
        return stateListDrawable;
    }

    //语言设置中间
    public Drawable getLanguageCenterDrawable(Context context) {
        // Rounds all corners by 2 dp and caches the result in languageCenterDrawable, replacing
        // any earlier one.
        StateListDrawable stateListDrawable = new StateListDrawable();

        GradientDrawable normal = ShapeUtil.getShapeDrawable(context.getResources().getColor(R.color.color_circle_bg),
                DpUtil.dp2px(context, 2));

        GradientDrawable check = ShapeUtil.getShapeDrawable(context.getResources().getColor(R.color.color_A78E5B),
                DpUtil.dp2px(context, 2));

        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, check);
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, normal);

        languageCenterDrawable = stateListDrawable;
        return stateListDrawable;
    }

}
