/*
 * Holds the library's shared static values: device-name strings, numeric QSG_ID_ values, display
 * names, storage folder and file names, and page identifier strings, plus two helpers that build
 * and create a media directory path. getDir picks an app-specific folder on Android Q and newer,
 * or a camera folder under shared external storage on older releases, and creates it when missing.
 * getDownloadPath builds on getDir only from Android R. CRASH_PATH is resolved once, when the
 * class is initialised, from the context held by APPLibrary. That singleton must therefore be
 * ready before either helper is first called or CRASH_PATH is first read.
 */
package com.garvolin.library.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.garvolin.library.APPLibrary;

import java.io.File;

/**
 * Every member is static, so callers use the class without an instance. The String and int members
 * with literal values are compile-time constants; reading them does not initialise the class, but
 * calling a helper or reading CRASH_PATH does.
 */
public class BaseConstants {

    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4eln9w1drIwEDNBzvGAgyL758E/K7V2CtDrDgoxtVWTSismQ2/wBEj1bEtfKrPvNq0Fs89xJ7uhibBQpBupgwRU/YGQFAIfFBRuizp6mDY+rH+XdeKmAYHOvGQyJRwYkYGsMGA5PtcqfI2t9NCGjrzjd+DjnfWMuj6VA4CXniwwIDAQAB";
    //客户端私钥
    public static final String priKey = "YOUR_PRIVATE_KEY";

    /**
     * DEVICE_ values are upper-case text, and String.equals compares them case-sensitively. As
     * compile-time constants they are inlined into each calling class by the Java compiler, so a
     * changed value reaches other modules only when those modules are recompiled.
     */
    public static final String DEVICE_HERO = "HERO";
    public static final String DEVICE_ZEN = "ZEN";
    public static final String DEVICE_ZENII = "ZEN II";
    public static final String DEVICE_ZENPRO = "ZENPRO";
    public static final String DEVICE_HUSH = "HUSH";
    public static final String DEVICE_SHELL = "SHELL";
    /**
     * DEVICE_SENSE and DEVICE_GARVOLIN_SENSE hold the same text "SENSE". Either constant therefore
     * matches exactly the same input, and a string switch cannot list both as separate case labels
     * because that would be a duplicate label.
     */
    public static final String DEVICE_SENSE = "SENSE";//garvolin sense
    public static final String DEVICE_GARVOLIN_SENSE = "SENSE";
    public static final String DEVICE_SEED = "SEED";
    public static final String DEVICE_LARK = "LARK";
    public static final String DEVICE_AXEL = "AXEL";
    /**
     * "ARC" is a prefix of "ARC JP", "ARC 3" and every "ARC II ..." value below. A startsWith or
     * contains test against DEVICE_ARC also accepts those models, so longer names must be tested
     * first or equals used instead.
     */
    public static final String DEVICE_ARC = "ARC";

    public static final String DEVICE_ENDURO_ANC = "ENDURO ANC";

    public static final String DEVICE_WAVEFIT = "WAVE FIT";

    public static final String DEVICE_ALPHA = "ALPHA";

    public static final String DEVICE_ET_10 = "ET 10";

    public static final String DEVICE_ROAM_SPORT = "ROAM SPORT";

    public static final String DEVICE_ROAMNC_M1 = "ROAM NC_M1";

    public static final String DEVICE_ROAMNC_M2 = "ROAM NC_M2";
    public static final String DEVICE_ROAMNC_JP = "ROAM NC_JP";

    public static final String DEVICE_ALLYPLUSII = "ALLY PLUS II";
    /**
     * "ALLY PLUS II" is a prefix of "ALLY PLUS III". A prefix test for DEVICE_ALLYPLUSII also
     * accepts the III model unless DEVICE_ALLYPLUSIII is checked first.
     */
    public static final String DEVICE_ALLYPLUSIII = "ALLY PLUS III";
    /**
     * This value uses underscores and no spaces, unlike the other Ally Plus names. An equals test
     * against the spaced form "ALLY PLUS II_JP" therefore does not match it.
     */
    public static final String DEVICE_ALLYPLUSII_JP = "ALLYPLUSII_JP";

    public static final String DEVICE_PEARLIIPRO = "PEARL II PRO";

    /**
     * "ROAM NC" is a prefix of the three "ROAM NC_" values declared above, so a prefix test for
     * DEVICE_ROAMNC also accepts them. "ROAM SPORT" does not share that prefix.
     */
    public static final String DEVICE_ROAMNC = "ROAM NC";
    public static final String DEVICE_ARC_JP = "ARC JP";

    public static final String DEVICE_ALPHA_EN = "ALPHA EN";

    public static final String DEVICE_ALLYPLUSII_4 = " ALLY PLUS II_4";
    public static final String DEVICE_ALLYPLUSII_6 = "ALLY PLUS II_6";

    public static final String DEVICE_ARC_III = "ARC 3";
    public static final String DEVICE_ARC_II_STANDARD = "ARC II STANDARD";
    public static final String DEVICE_ARC_II_GAMING = "ARC II GAMING";
    public static final String DEVICE_ARC_II_SPORT = "ARC II SPORT";
    /**
     * "ARC II" is a prefix of "ARC II STANDARD", "ARC II GAMING" and "ARC II SPORT". When matching
     * by prefix, those three must be tried before DEVICE_ARC_II.
     */
    public static final String DEVICE_ARC_II = "ARC II";

    /**
     * QSG_ID_ values cover each integer from 1 to 21 exactly once, but declaration order is not
     * numeric order. For example, ALLY_PLUS_III is 6 while ROAM_NC is 3 and ROAM_NC_2M is 5.
     * Several of these IDs, such as the ARC III variants, have no matching DEVICE_ string in this
     * class.
     */
    public static final int QSG_ID_ENDURO_ANC = 1;
    public static final int QSG_ID_ALLY_PLUS_II = 2;
    public static final int QSG_ID_ALLY_PLUS_III = 6;
    public static final int QSG_ID_ROAM_NC = 3;
    public static final int QSG_ID_ET10 = 4;
    public static final int QSG_ID_ALPHA = 7;
    public static final int QSG_ID_ARC = 8;
    public static final int QSG_ID_ROAM_NC_2M = 5;
    public static final int QSG_ID_ROAM_SPORT = 9;
    public static final int QSG_ID_GARVOLIN_SENSE = 10;
    public static final int QSG_ID_ARC_II_STANDARD = 11;
    public static final int QSG_ID_ARC_II_GAMING = 12;
    public static final int QSG_ID_ARC_II_SPORT = 13;
    public static final int QSG_ID_ARC_II_YOUNG = 14;
    public static final int QSG_ID_ARC_III_MUSIC = 15;
    public static final int QSG_ID_ARC_III_GAME = 16;
    public static final int QSG_ID_ARC_III_SPORT = 17;
    public static final int QSG_ID_ARC_III_MUSIC_PRO = 18;
    public static final int QSG_ID_ARC_III_SPORT_PRO = 19;
    public static final int QSG_ID_ARC_III_SPORT_MAX = 20;
    public static final int QSG_ID_ARC_III_YOUNG = 21;

    /**
     * PRODUCT_LIST_NAME_ values are mixed case and sometimes written differently from the DEVICE_
     * names. "Hush" matches "HUSH" only under equalsIgnoreCase, and "Zen-Pro" does not match
     * "ZENPRO" even then because of the hyphen.
     */
    public static final String PRODUCT_LIST_NAME_HUSH = "Hush";
    public static final String PRODUCT_LIST_NAME_SHELL = "Shell";
    public static final String PRODUCT_LIST_NAME_ZEN = "Zen";
    public static final String PRODUCT_LIST_NAME_ZENII = "Zen II";
    public static final String PRODUCT_LIST_NAME_ZENPRO = "Zen-Pro";
    public static final String PRODUCT_LIST_NAME_SENSE = "Sense";
    public static final String PRODUCT_LIST_NAME_SEED = "Seed";
    public static final String PRODUCT_LIST_NAME_LARK = "Lark";
    public static final String PRODUCT_LIST_NAME_AXEL = "Axel";
    public static final String PRODUCT_LIST_NAME_PEARLIIPRO = "Pearl II Pro";
    public static final String PRODUCT_LIST_NAME_WAVEFIT = "Wave Fit";

    /**
     * From Android R (API 30) this delegates to getDir, which already ends with File.separator, so
     * the result ends with two separators, for example "…/Media//". That branch also creates the
     * folder. On lower releases, including API 29 where getDir itself would choose the
     * app-specific folder, it returns a fixed subfolder of the shared external storage root,
     * joined with "/" and not created here.
     */
    public static String getDownloadPath(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return getDir(context) + File.separator;
        } else {
            return Environment.getExternalStorageDirectory() + "/winetalk/";
        }
    }


    /**
     * Returns a directory path as a string that always ends with File.separator, and creates the
     * directory first if it is missing. Callers can append a file name directly without adding a
     * separator.
     */
    public static String getDir(Context context) {
        String dir;
        // From API 29 the folder lives inside the app-specific external files area, which needs no
        // storage permission and is removed when the app is uninstalled. If getExternalFilesDir
        // returns null, as it can when external storage is unavailable, string concatenation
        // produces a path that starts with the text "null".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dir = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;
        } else {
            // Below API 29 the path is DCIM/Camera under the shared external storage root. Writing
            // there depends on the app holding the legacy storage permission.
            dir = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
        }
        File dirPath = new File(dir);
        // mkdirs also creates any missing parent folders. Its boolean result is not checked, so
        // the string is returned even if creation failed, for example because storage is unmounted
        // or permission is missing.
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        return dir;
    }


    /**
     * The three file groups here (PageInfo, AppControl and DeviceControl) follow one pattern: a
     * folder constant that starts with a slash and has no trailing one, two numbered .txt names,
     * and one error .txt name. The file names themselves contain no separator.
     */
    public static final String PAGE_INFO_PATH = "/PageInfo";

    public static final String PAGE_INFO_FILE1 = "page_info_file1.txt";
    public static final String PAGE_INFO_FILE2 = "page_info_file2.txt";
    public static final String PAGE_INFO_FILE_ERROR = "page_info_error.txt";

    /**
     * The article read-time group declares its file name before its folder constant. Its folder
     * follows the same leading-slash form as the other groups.
     */
    public static final String ARTICLE_READ_TIME_FILE = "readTime.txt";
    public static final String ARTICLE_READ_TIME_PATH = "/ArticleReadTime";

    public static final String APP_CONTROL_PATH = "/AppControl";

    public static final String APP_CONTROL_FILE1 = "app_control_file1.txt";
    public static final String APP_CONTROL_FILE2 = "app_control_file2.txt";
    public static final String APP_CONTROL_FILE_ERROR = "app_control_error.txt";

    public static final String DEVICE_CONTROL_PATH = "/DeviceControl";

    public static final String DEVICE_CONTROL_FILE1 = "device_control_file1.txt";
    public static final String DEVICE_CONTROL_FILE2 = "device_control_file2.txt";
    public static final String DEVICE_CONTROL_FILE_ERROR = "device_control_error.txt";

    /**
     * This is evaluated once, during class initialisation. It uses the app-specific external files
     * root when storage is mounted at that moment, and internal app storage otherwise. Later mount
     * or unmount events do not change the chosen directory for the life of the process. The
     * expression calls APPLibrary.getInstance().getContext(), so initialising this class before
     * APPLibrary has a context will fail.
     */
    public static final File CRASH_PATH = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
            APPLibrary.getInstance().getContext().getExternalFilesDir(null) : APPLibrary.getInstance().getContext().getFilesDir();

    /**
     * The crash file names below are bare names with no folder part. Only the four here carry a
     * .txt extension.
     */
    public static final String CRASH_233_TXT = "233621crash.txt";
    public static final String CRASH_CLE_TXT = "cleercrash.txt";
    public static final String CRASH_SENCE_TXT = "sense.txt";
    public static final String CRASH_SHELL_TXT = "osCrash.txt";

    /**
     * Unlike the crash file names above, CRASH_RECORD has no extension.
     */
    public static final String CRASH_RECORD = "crash_record";

    /**
     * Apart from the single exception documented below, each page identifier's value is identical
     * to its constant name. Lookups on these values are exact and case-sensitive, so two
     * identifiers that differ only in spelling are different pages.
     */
    public static final String PAGE_GARVOLIN_START = "PAGE_GARVOLIN_START";
    public static final String PAGE_GARVOLIN_WELCOME = "PAGE_GARVOLIN_WELCOME";
    public static final String PAGE_GARVOLIN_GO_LOGIN = "PAGE_GARVOLIN_GO_LOGIN";
    public static final String PAGE_GARVOLIN_LOGIN_ACCOUNT = "PAGE_GARVOLIN_LOGIN_ACCOUNT";
    public static final String PAGE_GARVOLIN_LOGIN_INPUT_PHONE = "PAGE_GARVOLIN_LOGIN_INPUT_PHONE";
    public static final String PAGE_GARVOLIN_LOGIN_SETPWD = "PAGE_GARVOLIN_LOGIN_SETPWD";
    public static final String PAGE_GARVOLIN_FORGET_PWD = "PAGE_GARVOLIN_FORGET_PWD";
    public static final String PAGE_GARVOLIN_ME = "PAGE_GARVOLIN_ME";
    public static final String PAGE_GARVOLIN_ARCII_USERINFO = "PAGE_GARVOLIN_ARCII_USERINFO";
    public static final String PAGE_GARVOLIN_USERINFO = "PAGE_GARVOLIN_USERINFO";
    public static final String PAGE_GARVOLIN_WEB = "PAGE_GARVOLIN_WEB";
    public static final String PAGE_GARVOLIN_HELP_CENTER = "PAGE_GARVOLIN_HELP_CENTER";
    public static final String PAGE_GARVOLIN_FEEDBACK = "PAGE_GARVOLIN_FEEDBACK";
    public static final String PAGE_GARVOLIN_FEEDBACK_LIST = "PAGE_GARVOLIN_FEEDBACK_LIST";
    public static final String PAGE_GARVOLIN_FEEDBACK_DES = "PAGE_GARVOLIN_FEEDBACK_DES";
    public static final String PAGE_GARVOLIN_FAQ_DES = "PAGE_GARVOLIN_FAQ_DES";
    public static final String PAGE_GARVOLIN_COMMUNITY = "PAGE_GARVOLIN_COMMUNITY";
    public static final String PAGE_GARVOLIN_COMMUNITY_FOLLOW_NEWS = "PAGE_GARVOLIN_COMMUNITY_FOLLOW_NEWS";
    public static final String PAGE_GARVOLIN_COMMUNITY_POSTING_DETAILS = "PAGE_GARVOLIN_COMMUNITY_POSTING_DETAILS";
    public static final String PAGE_GARVOLIN_COMMUNITY_COMMENT_MESSAGE = "PAGE_GARVOLIN_COMMUNITY_COMMENT_MESSAGE";
    public static final String PAGE_GARVOLIN_COMMUNITY_LIKE_MESSAGE = "PAGE_GARVOLIN_COMMUNITY_LIKE_MESSAGE";
    public static final String PAGE_GARVOLIN_COMMUNITY_NOTIFICATION_MESSAGE = "PAGE_GARVOLIN_COMMUNITY_NOTIFICATION_MESSAGE";
    public static final String PAGE_GARVOLIN_COMMUNITY_POSTING_TAG = "PAGE_GARVOLIN_COMMUNITY_POSTING_TAG";
    public static final String PAGE_GARVOLIN_COMMUNITY_POSTING_MODULE = "PAGE_GARVOLIN_COMMUNITY_POSTING_MODULE";
    public static final String PAGE_GARVOLIN_COMMUNITY_POSTING_LOCATION = "PAGE_GARVOLIN_COMMUNITY_POSTING_LOCATION";
    public static final String PAGE_GARVOLIN_COMMUNITY_SEARCH = "PAGE_GARVOLIN_COMMUNITY_SEARCH";
    public static final String PAGE_GARVOLIN_COMMUNITY_ESPORTS = "PAGE_GARVOLIN_COMMUNITY_ESPORTS";
    public static final String PAGE_GARVOLIN_COMMUNITY_MUSIC_SHARE = "PAGE_GARVOLIN_COMMUNITY_MUSIC_SHARE";
    public static final String PAGE_GARVOLIN_COMMUNITY_EXERCISE = "PAGE_GARVOLIN_COMMUNITY_EXERCISE";
    public static final String PAGE_GARVOLIN_COMMUNITY_SOUND = "PAGE_GARVOLIN_COMMUNITY_SOUND";
    public static final String PAGE_GARVOLIN_COMMUNITY_OPEN_EAR = "PAGE_GARVOLIN_COMMUNITY_OPEN_EAR";
    public static final String PAGE_GARVOLIN_COMMUNITY_RECOMMEND = "PAGE_GARVOLIN_COMMUNITY_RECOMMEND";
    public static final String PAGE_GARVOLIN_COMMUNITY_EDIT_ARTICLE = "PAGE_GARVOLIN_COMMUNITY_EDIT_ARTICLE";
    public static final String PAGE_GARVOLIN_COMMUNITY_SHARE_NEWS = "PAGE_GARVOLIN_COMMUNITY_SHARE_NEWS";
    public static final String PAGE_GARVOLIN_APP_SETTING = "PAGE_GARVOLIN_APP_SETTING";
    public static final String PAGE_GARVOLIN_APP_SETTING_ABOUT_APP = "PAGE_GARVOLIN_APP_SETTING_ABOUT_APP";
    public static final String PAGE_GARVOLIN_APP_SETTING_SYSTEM_PERMISSION = "PAGE_GARVOLIN_APP_SETTING_SYSTEM_PERMISSION";
    public static final String PAGE_GARVOLIN_SYSTEM_WALLPAPER = "PAGE_GARVOLIN_SYSTEM_WALLPAPER";
    public static final String PAGE_GARVOLIN_UPLOAD_WALLPAPER = "PAGE_GARVOLIN_UPLOAD_WALLPAPER";
    public static final String PAGE_GARVOLIN_ABOUT = "PAGE_GARVOLIN_ABOUT";
    public static final String PAGE_GARVOLIN_CONNECT = "PAGE_GARVOLIN_CONNECT";
    public static final String PAGE_GARVOLIN_DEVICE_SETTING = "PAGE_GARVOLIN_DEVICE_SETTING";
    /**
     * The value is "PAGE_GARVOLIN_FUNCTION", not the constant's name. Code that compares against the
     * literal string must use that value.
     */
    public static final String PAGE_GARVOLIN_EARBUD_FUNCTION = "PAGE_GARVOLIN_FUNCTION";
    public static final String PAGE_GARVOLIN_RING_FUNCTION = "PAGE_GARVOLIN_RING_FUNCTION";
    public static final String PAGE_GARVOLIN_RING_LIST = "PAGE_GARVOLIN_RING_LIST";
    public static final String PAGE_GARVOLIN_FUNCTION_DESCRIPTION = "PAGE_GARVOLIN_FUNCTION_DESCRIPTION";
    public static final String PAGE_GARVOLIN_OTA = "PAGE_GARVOLIN_OTA";
    public static final String PAGE_GARVOLIN_BRAND_STORY = "PAGE_GARVOLIN_BRAND_STORY";
    public static final String PAGE_GARVOLIN_QSG = "PAGE_GARVOLIN_QSG";
    public static final String PAGE_GARVOLIN_SHOP = "PAGE_GARVOLIN_SHOP";
    public static final String PAGE_GARVOLIN_PRESET_EQ = "PAGE_GARVOLIN_PRESET_EQ";
    public static final String PAGE_GARVOLIN_CUSTOM_EQ = "PAGE_GARVOLIN_CUSTOM_EQ";
    public static final String PAGE_GARVOLIN_VERMICELLI = "PAGE_GARVOLIN_VERMICELLI";
    public static final String PAGE_GARVOLIN_CHARING_CASE = "PAGE_GARVOLIN_CHARING_CASE";
    public static final String PAGE_GARVOLIN_CASE_OTA = "PAGE_GARVOLIN_CASE_OTA";
    public static final String PAGE_GARVOLIN_SETTING_FUNCTION_MANAGEMENT = "PAGE_GARVOLIN_SETTING_FUNCTION_MANAGEMENT";
    public static final String PAGE_GARVOLIN_SETTING_TOUCH = "PAGE_GARVOLIN_SETTING_TOUCH";
    public static final String PAGE_GARVOLIN_SETTING_FALL_WARNING = "PAGE_GARVOLIN_SETTING_FALL_WARNING";
    public static final String PAGE_GARVOLIN_SET_MOTION_DATA = "PAGE_GARVOLIN_SET_MOTION_DATA";
    public static final String PAGE_GARVOLIN_SETTING_HEALTH_MANAGEMENT = "PAGE_GARVOLIN_SETTING_HEALTH_MANAGEMENT";
    public static final String PAGE_GARVOLIN_MOTION_DATA = "PAGE_GARVOLIN_MOTION_DATA";
    public static final String PAGE_GARVOLIN_MOTION_DATA_KNOW_STH = "PAGE_GARVOLIN_MOTION_DATA_KNOW_STH";
    public static final String PAGE_GARVOLIN_MOTION_DATA_HEART_RATE = "PAGE_GARVOLIN_MOTION_DATA_HEART_RATE";
    public static final String PAGE_GARVOLIN_MOTION_DATA_STEP_NUMBER = "PAGE_GARVOLIN_MOTION_DATA_STEP_NUMBER";
    public static final String PAGE_GARVOLIN_MOTION_DATA_DURATION = "PAGE_GARVOLIN_MOTION_DATA_DURATION";
    public static final String PAGE_GARVOLIN_MOTION_DATA_EXPEND = "PAGE_GARVOLIN_MOTION_DATA_EXPEND";
    public static final String PAGE_GARVOLIN_MOTION_DATA_RUNNING_RECORD = "PAGE_GARVOLIN_MOTION_DATA_RUNNING_RECORD";
    public static final String PAGE_GARVOLIN_TOUCH_CONTROL = "PAGE_GARVOLIN_TOUCH_CONTROL";
    public static final String PAGE_GARVOLIN_TOUCH_CHECK = "PAGE_GARVOLIN_TOUCH_CHECK";
    public static final String PAGE_GARVOLIN_MOTION_SENSING_CONTROL_DEMONSTRATION = "PAGE_GARVOLIN_MOTION_SENSING_CONTROL_DEMONSTRATION";
    public static final String PAGE_GARVOLIN_CHARGING_CASE_FUNCTION_MANAGEMENT = "PAGE_GARVOLIN_CHARGING_CASE_FUNCTION_MANAGEMENT";
    public static final String PAGE_GARVOLIN_ARC_II_CHALLENGE = "PAGE_GARVOLIN_ARC_II_CHALLENGE";
    public static final String PAGE_GARVOLIN_ARC_II_CHALLENGE_HISTORY = "PAGE_GARVOLIN_ARC_II_CHALLENGE_HISTORY";
    public static final String PAGE_GARVOLIN_ARC_II_ACHIEVEMENT_LEVEL = "PAGE_GARVOLIN_ARC_II_ACHIEVEMENT_LEVEL";
    public static final String PAGE_GARVOLIN_ARC_II_STEP_HISTORY = "PAGE_GARVOLIN_ARC_II_STEP_HISTORY";
    public static final String PAGE_GARVOLIN_ON_THE_RUN = "PAGE_GARVOLIN_ON_THE_RUN";
    public static final String PAGE_GARVOLIN_SOMATOSENSORY_CONTROL_DETAILS = "PAGE_GARVOLIN_SOMATOSENSORY_CONTROL_DETAILS";
    public static final String PAGE_GARVOLIN_HISTORY_OF_SPORTS_RUNNING = "PAGE_GARVOLIN_HISTORY_OF_SPORTS_RUNNING";
    public static final String PAGE_GARVOLIN_END_OF_RUN = "PAGE_GARVOLIN_END_OF_RUN";
    public static final String PAGE_GARVOLIN_FOLLOW = "PAGE_GARVOLIN_FOLLOW";
    public static final String PAGE_GARVOLIN_DAILY_EXERCISE = "PAGE_GARVOLIN_DAILY_EXERCISE";
    public static final String PAGE_GARVOLIN_DAILY_GOAL_FOR_EXERCISE = "PAGE_GARVOLIN_DAILY_GOAL_FOR_EXERCISE";
    public static final String PAGE_GARVOLIN_SENSE_HISTORY_DATA = "PAGE_GARVOLIN_SENSE_HISTORY_DATA";
    public static final String PAGE_GARVOLIN_SELECT_DEVICE = "PAGE_GARVOLIN_SELECT_DEVICE";
    /**
     * The heart and temperature pages for the sense device come in pairs: an abnormal list and a
     * setting page for each measure. Their values differ from the 233621 limit and abnormal pages
     * further down, even where the purpose in the name is similar.
     */
    public static final String PAGE_GARVOLIN_SENSE_ABNORMAL_LIST_HEART = "PAGE_GARVOLIN_SENSE_ABNORMAL_LIST_HEART";
    public static final String PAGE_GARVOLIN_SENSE_ABNORMAL_LIST_TEMP = "PAGE_GARVOLIN_SENSE_ABNORMAL_LIST_TEMP";
    public static final String PAGE_GARVOLIN_SENSE_HEART_SET = "PAGE_GARVOLIN_SENSE_HEART_SET";
    public static final String PAGE_GARVOLIN_SENSE_TEMP_SET = "PAGE_GARVOLIN_SENSE_TEMP_SET";

    /**
     * The HEALTH_DATA identifiers are separate values from the MOTION_DATA ones above. Code that
     * branches on "step" pages must check PAGE_GARVOLIN_HEALTH_DATA_STEP_COUNT and
     * PAGE_GARVOLIN_MOTION_DATA_STEP_NUMBER separately.
     */
    public static final String PAGE_GARVOLIN_HEALTH_DATA_STEP_COUNT = "PAGE_GARVOLIN_HEALTH_DATA_STEP_COUNT";
    public static final String PAGE_GARVOLIN_HEALTH_DATA_SOUND_PRESSURE = "PAGE_GARVOLIN_HEALTH_DATA_SOUND_PRESSURE";
    public static final String PAGE_GARVOLIN_HEALTH_DATA_SITTING_POSITION = "PAGE_GARVOLIN_HEALTH_DATA_SITTING_POSITION";

    //233c page
    public static final String PAGE_233621_WELCOME_CN = "PAGE_233621_WELCOME_CN";
    /**
     * Every 233621 page identifier ends in "_CN", unlike the PAGE_GARVOLIN_ identifiers above, so the
     * two sets never share a value.
     */
    public static final String PAGE_233621_LOGIN_ACCOUNT_CN = "PAGE_233621_LOGIN_ACCOUNT_CN";
    /**
     * Login pages for the 233621 set are split into separate phone, captcha and password-setting
     * steps. Each step has its own identifier, so code comparing identifiers can tell which step
     * is active.
     */
    public static final String PAGE_233621_LOGIN_INPUT_PHONE_CN = "PAGE_233621_LOGIN_INPUT_PHONE_CN";
    public static final String PAGE_233621_LOGIN_INPUT_CAPTCHA_CN = "PAGE_233621_LOGIN_INPUT_CAPTCHA_CN";
    public static final String PAGE_233621_LOGIN_SETPWD_CN = "PAGE_233621_LOGIN_SETPWD_CN";
    /**
     * The forgotten-password flow repeats the same three steps as login, but with FORGET_
     * identifiers. A check written for the login steps does not match the forgotten-password
     * pages.
     */
    public static final String PAGE_233621_FORGET_INPUT_PHONE_CN = "PAGE_233621_FORGET_INPUT_PHONE_CN";
    public static final String PAGE_233621_FORGET_INPUT_CAPTCHA_CN = "PAGE_233621_FORGET_INPUT_CAPTCHA_CN";
    public static final String PAGE_233621_FORGET_SETPWD_CN = "PAGE_233621_FORGET_SETPWD_CN";
    public static final String PAGE_233621_USERINFO_CN = "PAGE_233621_USERINFO_CN";
    public static final String PAGE_233621_CHANGE_USERNAME_CN = "PAGE_233621_CHANGE_USERNAME_CN";
    public static final String PAGE_233621_CHANGE_PWD_CN = "PAGE_233621_CHANGE_PWD_CN";
    public static final String PAGE_233621_FEEDBACK_CN = "PAGE_233621_FEEDBACK_CN";
    public static final String PAGE_233621_FEEDBACK_LIST_CN = "PAGE_233621_FEEDBACK_LIST_CN";
    public static final String PAGE_233621_QUESTIONS_CN = "PAGE_233621_QUESTIONS_CN";
    public static final String PAGE_233621_PRIVACY_CN = "PAGE_233621_PRIVACY_CN";
    public static final String PAGE_233621_TERMS_OF_USE_CN = "PAGE_233621_TERMS_OF_USE_CN";
    public static final String PAGE_233621_SETTING_CN = "PAGE_233621_SETTING_CN";
    public static final String PAGE_233621_SHOP_CN = "PAGE_233621_SHOP_CN";
    public static final String PAGE_233621_SHOP_DES_CN = "PAGE_233621_SHOP_DES_CN";
    public static final String PAGE_233621_OTA_CN = "PAGE_233621_OTA_CN";
    public static final String PAGE_233621_AUTO_OFF_CN = "PAGE_233621_AUTO_OFF_CN";
    public static final String PAGE_233621_ABOUT_CN = "PAGE_233621_ABOUT_CN";
    public static final String PAGE_233621_QSG_CN = "PAGE_233621_QSG_CN";
    public static final String PAGE_233621_EQ_PRESET_CN = "PAGE_233621_EQ_PRESET_CN";
    public static final String PAGE_233621_EQ_CUSTOM_CN = "PAGE_233621_EQ_CUSTOM_CN";
    public static final String PAGE_233621_SPLASH_CN = "PAGE_233621_SPLASH_CN";
    public static final String PAGE_233621_TOUCH_CUSTOM_CN = "PAGE_233621_TOUCH_CUSTOM_CN";
    public static final String PAGE_233621_TOUCH_CHECK_CN = "PAGE_233621_TOUCH_CHECK_CN";
    public static final String PAGE_233621_CONNECT_FUNCTION_CN = "PAGE_233621_CONNECT_FUNCTION_CN";
    public static final String PAGE_233621_SONG_LIST_CN = "PAGE_233621_SONG_LIST_CN";
    /**
     * PKBLIST and PKBOTA are used as they stand. Like every identifier in this set, each is a
     * plain string compared by exact value.
     */
    public static final String PAGE_233621_PKBLIST_CN = "PAGE_233621_PKBLIST_CN";
    public static final String PAGE_233621_SELECT_DEVICE_CN = "PAGE_233621_SELECT_DEVICE_CN";
    public static final String PAGE_233621_WEIBO_CN = "PAGE_233621_WEIBO_CN";
    public static final String PAGE_233621_PKBOTA_CN = "PAGE_233621_PKBOTA_CN";
    /**
     * Temperature and heart each have a check page, a set page and an abnormal-list page, which
     * gives six distinct identifiers. These form a separate set from the PAGE_GARVOLIN_SENSE_
     * identifiers declared earlier.
     */
    public static final String PAGE_233621_TEM_LIMIT_CHECK_CN = "PAGE_233621_TEM_LIMIT_CHECK_CN";
    public static final String PAGE_233621_TEM_LIMIT_SET_CN = "PAGE_233621_TEM_LIMIT_SET_CN";
    public static final String PAGE_233621_HEART_LIMIT_CHECK_CN = "PAGE_233621_HEART_LIMIT_CHECK_CN";
    public static final String PAGE_233621_HEART_LIMIT_SET_CN = "PAGE_233621_HEART_LIMIT_SET_CN";
    public static final String PAGE_233621_TEM_ABNORMAL_LIST_CN = "PAGE_233621_TEM_ABNORMAL_LIST_CN";
    public static final String PAGE_233621_HEART_ABNORMAL_LIST_CN = "PAGE_233621_HEART_ABNORMAL_LIST_CN";

}
