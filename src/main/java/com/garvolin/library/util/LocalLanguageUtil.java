package com.garvolin.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * The language the user chose in the app, kept in the app's preferences: 0 (the default) means
 * "as the system", other values are the app's language codes (MyApplication's CHINESE, ENGLISH, ...).
 */
public class LocalLanguageUtil {

    private static final String PREFS = "language_setting";
    private static final String KEY = "select_language";

    private static LocalLanguageUtil instance;

    private final SharedPreferences preferences;

    private LocalLanguageUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized LocalLanguageUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocalLanguageUtil(context);
        }
        return instance;
    }

    public int getSelectLanguage() {
        return preferences.getInt(KEY, 0);
    }

    public void saveLanguage(int language) {
        preferences.edit().putInt(KEY, language).apply();
    }

    /**
     * The device's own first language, whatever language the app shows. Static, so it also serves
     * the calls made through getInstance(context).
     */
    public static Locale getSystemLocale(Context context) {
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
    }
}
