// Stand-in for htmlrichlibrary's RichEditor (a closed module): a WebView that shows the HTML it is given and reports
// taps on its images (their src) to an OnClickImageTagListener on the main thread.
package com.code.htmlrichlibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class RichEditor extends WebView {
    public interface OnClickImageTagListener {
        void onClick(String src);
    }

    private static final String SCRIPT = "<script>document.addEventListener('click',function(e){"
            + "if(e.target.tagName==='IMG')RichEditorBridge.onImageClick(e.target.src);});%s</script>";
    /** Videos without a poster load their first frame, which the browser shows in its place. */
    private static final String AUTO_POSTER = "document.querySelectorAll('video:not([poster])')"
            + ".forEach(function(v){v.preload='metadata';});";
    private OnClickImageTagListener imageListener;
    private boolean autoPoster;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onImageClick(String src) {
                post(() -> {
                    if (imageListener != null) imageListener.onClick(src);
                });
            }
        }, "RichEditorBridge");
    }

    public void setNeedAutoPosterUrl(boolean need) {
        autoPoster = need;
    }

    public void setOnClickImageTagListener(OnClickImageTagListener listener) {
        imageListener = listener;
    }

    public void loadRichEditorCode(String html) {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img,video{max-width:100%;height:auto}</style></head><body>" + (html == null ? "" : html)
                + String.format(SCRIPT, autoPoster ? AUTO_POSTER : "") + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
