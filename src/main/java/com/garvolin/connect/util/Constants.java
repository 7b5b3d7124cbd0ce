package com.garvolin.connect.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.BaseVersionUtil;

import java.util.Locale;

/**
 * App-wide state shared by the screens: the connected device and its versions, the ring and case,
 * the last location fix, the Mimi values read from the headset, and the phone and app details that
 * every statistics record carries. The screens write most fields; the phone details are taken once,
 * when the class is first used, which is after MyApplication has initialised APPLibrary.
 */
public class Constants {

    private static final Context context = APPLibrary.getInstance().getContext();

    /** 1 is the light theme (the app's own theme), which picks the "White" web pages; anything else the dark ones. */
    public static int currentTheme = 1;

    // The connected headset: Bluetooth address, brand name, firmware version and serial number (hex text).
    public static String blAddress;
    public static String deviceType;
    public static String firmwareVersion;
    public static String sn;

    // The Arc III ring and charging case.
    public static String ringSn;
    public static String ringVersion;
    public static String ringName;
    public static String ringAddr;
    public static String caseVersion;

    /** Set after a token check or a sign-in, so the token is checked once per run. */
    public static boolean isCheckToken;
    /** Whether the run screens show the GPS track (the server's showTrack flag). */
    public static boolean showTrace;
    public static boolean isGetCommunityModuleList;
    public static boolean isGetCommunityLabelList;

    /** Baidu trace entity the run track is recorded under. */
    public static String entityName;
    /** GNSS accuracy of the last fix: 0 unknown, 1 good, 2 fair, 3 poor; -1 before the first fix. */
    public static int GOMORE_GNSS_STATUS = -1;
    // The last fix, sent to the headset as floats.
    public static float LOCATION_LATITUDE;
    public static float LOCATION_LONGITUDE;
    public static float LOCATION_ALTITUDE;
    public static float LOCATION_SPEED;
    public static float LOCATION_INCLINE;

    // Mimi (hearing test) values as the headset answered them, raw bytes.
    public static byte[] USER_ID_VALUE;
    public static byte[] RSA_ABLE_VALUE;
    public static byte[] POWER_VALUE;
    public static byte[] MIMI_VERSION_VALUE;
    public static byte[] PRESET_ID_VALUE;
    public static byte[] MIMI_BYTES;

    // Phone and app details of the statistics and OTA records.
    /** The phone's unique id (Android id). */
    public static String mid = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    /** 1 iOS, 2 Android. */
    public static int phoneType = 2;
    public static String phoneBrand = Build.BRAND;
    public static String phone = Build.MODEL;
    /** System version, e.g. "14". */
    public static String phoneInfo = Build.VERSION.RELEASE;
    /** The phone's build of the system. */
    public static String phoneOs = Build.DISPLAY;
    public static String appVersion = context == null ? null : BaseVersionUtil.getVerName(context);
    public static String area = Locale.getDefault().getCountry();
    /** Open anonymous device id; there is no OAID provider in the app, so none is sent. */
    public static String oaid;
}
