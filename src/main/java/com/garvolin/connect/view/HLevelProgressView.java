package com.garvolin.connect.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.garvolin.connect.R;

/**
 * Horizontal level bar: the limits {l0, l1, ..., ln} give n equally wide segments, shaded from
 * light to the theme colour, and a triangle above the bar marks the value. Inside segment i the
 * marker moves linearly from li to l(i+1), so unequal ranges share the bar evenly; values below l0
 * or above ln sit at the ends.
 */
public class HLevelProgressView extends View {

    private int[] limits = new int[0];
    private float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path marker = new Path();
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private final int color;

    public HLevelProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = getResources().getColor(R.color.color_A78E5B);
    }

    public void setLevelLimitValue(int[] limits) {
        this.limits = limits;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Where the value sits along the bar, from 0 to 1.
     */
    private float fraction() {
        int n = limits.length - 1;
        if (n < 1 || progress <= limits[0]) return 0;
        if (progress >= limits[n]) return 1;
        int i = 0;
        while (i < n - 1 && progress >= limits[i + 1]) i++;
        float span = limits[i + 1] - limits[i];
        return (i + (span == 0 ? 0 : (progress - limits[i]) / span)) / n;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = limits.length - 1;
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float width = getWidth() - left - getPaddingRight();
        float markerH = Math.min(8 * density, getHeight() / 3f);
        float barTop = getPaddingTop() + markerH + 2 * density;
        float barBottom = getHeight() - getPaddingBottom();
        float gap = n > 1 ? 2 * density : 0;
        for (int i = 0; i < n; i++) {
            paint.setColor((Integer) evaluator.evaluate(n == 1 ? 1f : (float) i / (n - 1), 0xFFEDE5D5, color));
            float l = left + width * i / n + (i == 0 ? 0 : gap / 2);
            float r = left + width * (i + 1) / n - (i == n - 1 ? 0 : gap / 2);
            canvas.drawRect(l, barTop, r, barBottom, paint);
        }
        if (n < 1) return;
        float x = left + width * fraction();
        marker.reset();
        marker.moveTo(x - markerH * 0.6f, getPaddingTop());
        marker.lineTo(x + markerH * 0.6f, getPaddingTop());
        marker.lineTo(x, getPaddingTop() + markerH);
        marker.close();
        paint.setColor(color);
        canvas.drawPath(marker, paint);
    }
}
