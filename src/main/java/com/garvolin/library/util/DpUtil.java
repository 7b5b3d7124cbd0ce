package com.garvolin.library.util;

import android.content.Context;

/**
 * Converts dp and sp to pixels (rounded) and gives the current screen size in pixels, which
 * follows rotation.
 */
public class DpUtil {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Uses the font scale, so the result grows with the user's text size setting.
     */
    public static int sp2px(Context context, float sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
