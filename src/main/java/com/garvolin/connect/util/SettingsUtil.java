package com.garvolin.connect.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvolin.library.APPLibrary;

/**
 * Static access to the private "garvolin_app_settings" file through the APPLibrary context. That
 * context must exist before any call.
 */
public class SettingsUtil {
    private static final String APP_SETTINGS = "garvolin_app_settings";

    private static final String DEVICE_LIST = "icon_device_list";
    private static final String ACTIVITY_HEIGHT = "activity_height";

    /**
     * Returns 0 until a height is saved.
     */
    public static int getActivityHeight() {
        return SettingsUtil.get(ACTIVITY_HEIGHT, 0);
    }

    public static void setActivityHeight(int activityHeight) {
        SettingsUtil.save(ACTIVITY_HEIGHT, activityHeight);
    }


    /**
     * save setting item
     *
     * @param key   item key
     * @param value item value
     */
    public static void save(String key, String value) {
        // apply updates memory at once, so get sees the value immediately. The disk write happens
        // later with no result reported, unlike the commits in SPUtils.
        SharedPreferences sharedPreferences =
                APPLibrary.getInstance().getContext().getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * save setting item
     *
     * @param key   item key
     * @param value item value
     */
    public static void save(String key, boolean value) {
        SharedPreferences sharedPreferences =
                APPLibrary.getInstance().getContext().getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * save setting item
     *
     * @param key   item key
     * @param value item value
     */
    public static void save(String key, int value) {
        SharedPreferences sharedPreferences =
                APPLibrary.getInstance().getContext().getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * get setting item value, if no cached returns defaultVal
     *
     * @param key        setting item key
     * @param defaultVal default value
     * @return the setting item value or defaultVal
     */
    public static String get(String key, String defaultVal) {
        SharedPreferences sharedPreferences =
                APPLibrary.getInstance().getContext().getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultVal);
    }

    /**
     * get setting item value, if no cached returns defaultVal
     *
     * @param key        setting item key
     * @param defaultVal default value
     * @return the setting item value or defaultVal
     */
    public static boolean get(String key, boolean defaultVal) {
        SharedPreferences sharedPreferences =
                APPLibrary.getInstance().getContext().getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultVal);
    }

    /**
     * get setting item value, if no cached returns defaultVal
     *
     * @param key        setting item key
     * @param defaultVal default value
     * @return the setting item value or defaultVal
     */
    public static int get(String key, int defaultVal) {
        // SharedPreferences throws ClassCastException when a key holds another type. Always save
        // and read a key with the same overload.
        SharedPreferences sharedPreferences =
                APPLibrary.getInstance().getContext().getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultVal);
    }

    /**
     * current setting item in settings or not
     *
     * @param key current item key
     * @return true if current item in settings, false otherwise
     */
    public static boolean contains(String key) {
        SharedPreferences sharedPreferences =
                APPLibrary.getInstance().getContext().getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
        // True whatever type the stored value has.
        return sharedPreferences.contains(key);
    }

    /**
     * remove setting item
     *
     * @param key item key
     */
    public static void remove(String key) {
        SharedPreferences sharedPreferences =
                APPLibrary.getInstance().getContext().getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // After removal, get returns the caller's default.
        editor.remove(key);
        editor.apply();
    }
}
