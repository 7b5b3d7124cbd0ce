package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.garvolin.connect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Live line chart on a grid (heart rate, temperature, sound level). showLine adds a reading at the
 * right and the older ones scroll left, the last 20 being shown; setData shows a whole series
 * instead. minValue is the bottom and maxValue the top; readings outside are drawn at the edge.
 */
public class WaveView extends View {

    private static final int POINTS = 20;
    private static final int GRID_ROWS = 4;
    private final List<Float> values = new ArrayList<>();
    private int window = POINTS;
    private int maxValue = 100;
    private int minValue = 0;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        gridPaint.setColor(getResources().getColor(R.color.color_ECEAEA));
        gridPaint.setStrokeWidth(density);
        wavePaint.setColor(getResources().getColor(R.color.color_A78E5B));
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setStrokeWidth(2 * density);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setGridLineColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setWaveLineColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    /**
     * Adds a reading; with refresh the chart is redrawn at once.
     */
    public void showLine(float value, boolean refresh) {
        if (window != POINTS) {
            window = POINTS;
            values.clear();
        }
        values.add(value);
        while (values.size() > window) values.remove(0);
        if (refresh) invalidate();
    }

    /**
     * Shows the given series across the whole width.
     */
    public void setData(int[] data) {
        values.clear();
        for (int v : data) values.add((float) v);
        window = Math.max(2, data.length);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float pad = wavePaint.getStrokeWidth();
        for (int i = 0; i <= GRID_ROWS; i++) {
            float y = pad + (h - 2 * pad) * i / GRID_ROWS;
            canvas.drawLine(0, y, w, y, gridPaint);
        }
        for (int i = 0; i < window; i++) {
            float x = w * i / (window - 1);
            canvas.drawLine(x, pad, x, h - pad, gridPaint);
        }
        if (values.isEmpty()) return;
        float range = maxValue == minValue ? 1 : maxValue - minValue;
        path.reset();
        int first = window - values.size();
        for (int i = 0; i < values.size(); i++) {
            float v = Math.max(minValue, Math.min(maxValue, values.get(i)));
            float x = w * (first + i) / (window - 1);
            float y = pad + (h - 2 * pad) * (maxValue - v) / range;
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        canvas.drawPath(path, wavePaint);
    }
}
