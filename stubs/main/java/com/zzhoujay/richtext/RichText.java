// Stand-in for RichText (com.zzhoujay.richtext, not served): renders the HTML into the TextView with Android's
// Html.fromHtml. Images in the HTML are not fetched, so there is no image cache to set up, clear or recycle.
package com.zzhoujay.richtext;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

public final class RichText {
    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText from(String html) {
        return new RichText(html == null ? "" : html);
    }

    public void into(TextView textView) {
        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(html));
    }

    /** Nothing is cached (images are not fetched), so there is no cache directory to prepare. */
    public static void initCacheDir(Context context) {
    }

    /** No image loads are pending for any tag, so there is nothing to clear. */
    public static void clear(Object tag) {
    }

    /** No image cache is held, so there is nothing to release. */
    public static void recycle() {
    }
}
