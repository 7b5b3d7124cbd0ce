package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Draws the words of its text (split at white space, e.g. android:text="100Hz 300Hz 1kHz 3kHz
 * 10kHz") each centred in an equally wide column, in the view's text colour and size: the band
 * labels under EqualizerCustomView, whose points sit in the middle of the same columns.
 */
public class EquipartitionTextView extends TextView {

    public EquipartitionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString().trim();
        if (text.isEmpty()) return;
        String[] words = text.split("\\s+");
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - (fm.ascent + fm.descent) / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < words.length; i++) {
            canvas.drawText(words[i], getPaddingLeft() + width * (2 * i + 1) / (2f * words.length), baseline, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
