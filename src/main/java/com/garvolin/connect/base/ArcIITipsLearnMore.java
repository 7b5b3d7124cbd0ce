/*
 * A clickable text span that, when tapped, opens its URL in WebActivity with the Remarks string as
 * the page title.
 */
package com.garvolin.connect.base;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.garvolin.connect.R;
import com.garvolin.connect.activity.WebActivity;

public class ArcIITipsLearnMore extends ClickableSpan {

    private Context context;

    private String url;

    public ArcIITipsLearnMore(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        WebActivity.loadUrl(context, url,context.getResources().getString(R.string.Remarks));
    }

    /**
     * Left empty so the span keeps the surrounding text's paint instead of the default link colour
     * and underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
    }

}
