package com.garvolin.library.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version strings are compared part by part as numbers: "3.10.0" is newer than "3.9.2". A missing
 * part counts as 0, so "3.2" equals "3.2.0"; non-digits in a part are ignored ("V3" is 3), and an
 * empty or null version is "0".
 */
public class BaseVersionUtil {

    /**
     * 1 when version1 is newer than version2, -1 when older, 0 when equal.
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = String.valueOf(version1).split("\\.");
        String[] parts2 = String.valueOf(version2).split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int diff = Long.compare(part(parts1, i), part(parts2, i));
            if (diff != 0) {
                return diff > 0 ? 1 : -1;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int index) {
        String digits = index < parts.length ? parts[index].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * The app's versionName, or "" if the package is not found.
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
