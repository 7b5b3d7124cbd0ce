/*
 * Static helpers that show, hide or query the soft keyboard, and that read, write or clear the
 * primary clipboard clip. Each method looks up InputMethodManager or ClipboardManager from the
 * given Context on every call, so no state is kept between calls and they can be called in any
 * order.
 */
package com.garvolin.library.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {

    /**
     * Returns InputMethodManager.isActive() with no view argument, which reports whether any view
     * is active for input, not whether the keyboard is on screen; a missing service gives false.
     */
    public static boolean getKeyboardState(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            return true;
        } else {
            return false;
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            // The token comes from the view's application window, so any view attached to that
            // window can be passed; nothing is sent when isActive() is false.
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        // Focus is requested first so the view is the input target when the keyboard is shown.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // showSoftInput only shows, so a keyboard that is already visible stays visible. It
            // acts on the focused editor, which requestFocus may have given to a child of view.
            View focused = view.findFocus();
            inputMethodManager.showSoftInput(focused != null ? focused : view, 0);
        }
    }

    public static void clearClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Exceptions from any of these clipboard calls are printed and swallowed, so the
            // caller gets no signal when the clipboard was left unchanged.
            try {
                ClipData primaryClip = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(primaryClip);
                clipboard.setText(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getClipboardContent(Context context) {
        CharSequence text = null;
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData primaryClip = clipboard.getPrimaryClip();
            // Only the first item is read, and coerceToText turns a non-text item such as a URI
            // into text; a missing clip, item or text ends in an empty string rather than null.
            if (primaryClip != null
                    && primaryClip.getItemCount() > 0) {
                ClipData.Item item = primaryClip.getItemAt(0);
                if (item != null) {
                    text = item.coerceToText(context);
                }
            }
        }

        if (text != null) {
            String content = text.toString();
            return content;
        }

        return "";
    }

    public static void copyClipboardContent(Context context, String name) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the fixed string "Label", and name becomes the plain text that
        // getClipboardContent later returns from the first item.
        ClipData clipData = ClipData.newPlainText("Label", name);
        clipboardManager.setPrimaryClip(clipData);
    }
}
