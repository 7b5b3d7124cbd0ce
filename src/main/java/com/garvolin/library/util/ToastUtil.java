package com.garvolin.library.util;

import android.widget.Toast;

import com.garvolin.library.APPLibrary;

/**
 * Toasts on the application context, so they outlive the screen that shows them. Must be called on
 * the main thread. Empty text shows nothing.
 */
public class ToastUtil {

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        if (StringUtil.isEmpty(text)) {
            return;
        }
        Toast.makeText(APPLibrary.getInstance().getContext(), text, duration).show();
    }
}
