/*
 * Switches the status bar text and icons between dark and light. From API 23 both public methods
 * toggle SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view. Below API 23, setDarkText falls back
 * to two reflective routines that write vendor-specific window flags and report whether the
 * classes and fields they need were found.
 */
package com.garvolin.library.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarTextUtil {

    public static boolean setDarkText(Activity activity) {
        // The flag is added to the flags already set, keeping any layout or
        // fullscreen flags set before. The light status bar flag takes effect from API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The || stops at the first routine that succeeds, so FlymeSetStatusBarLightMode runs
            // only when MIUISetStatusBarLightMode returns false; false from both means the text
            // colour was not changed.
            return MIUISetStatusBarLightMode(activity.getWindow(), true)
                    || FlymeSetStatusBarLightMode(activity.getWindow(), true);
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static boolean setLightText(Activity activity) {
        // Only the light status bar bit is cleared; other system UI flags are kept.
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // No API level check is made here, and true is returned in every case, unlike setDarkText.
        return true;
    }

    //设置小米手机为深色字体
    private static boolean MIUISetStatusBarLightMode(Window window, boolean darkMode) {
        boolean result = false;
        if (window != null) {
            try {
                Class clazz = window.getClass();
                Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // A missing class, field or method throws inside the try, the exception is
                // ignored, and result stays false.
                int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkMode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    //设置魅族手机为深色字体
    private static boolean FlymeSetStatusBarLightMode(Window window, boolean darkMode) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, so it is read with a null target, while meizuFlags
                // is read from and written to this window's own attributes object.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkMode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changing the LayoutParams object alone does not reach the window; setAttributes
                // applies the updated flags.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }
}
