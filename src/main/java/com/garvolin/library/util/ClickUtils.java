package com.garvolin.library.util;

/**
 * Shortest time in ms between two clicks that both count. Screens set it for the whole app.
 */
public class ClickUtils {

    public static int MIN_CLICK_DELAY_TIME = 1000;
}
