package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvolin.connect.R;

/**
 * Custom EQ curve: one draggable point per band, the bands evenly spaced across the width (each in
 * the middle of its column, as the labels of EquipartitionTextView). A band's gain runs from
 * -maxValue dB at the bottom to +maxValue dB at the top in whole dB steps, 0 dB in the middle. A
 * point is dragged by touching anywhere in its column; when the finger lifts after a change, the
 * listener gets the new gains.
 */
public class EqualizerCustomView extends View {

    public interface updateDecibelListener {
        void updateDecibel(int[] decibel);
    }

    private int[] decibels = new int[5];
    private int maxValue = 6;
    private Bitmap bitmapNormal;
    private Bitmap bitmapSelected;
    private updateDecibelListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path path = new Path();
    /**
     * Band being dragged, -1 when none.
     */
    private int touchBand = -1;
    private int touchStartValue;

    public EqualizerCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(getResources().getColor(R.color.color_A78E5B));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        gridPaint.setColor(getResources().getColor(R.color.color_ECEAEA));
        gridPaint.setStrokeWidth(density);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /**
     * Gains in dB, one per band. The array is copied; values outside ±maxValue are kept as given
     * and drawn at the edge.
     */
    public void setDecibelArray(int[] decibelArray) {
        decibels = decibelArray.clone();
        invalidate();
    }

    public int[] getDecibelArray() {
        return decibels.clone();
    }

    /**
     * Thumb images (resource ids) for the resting and the dragged point.
     */
    public void setBitmaps(int normalRes, int selectedRes) {
        bitmapNormal = BitmapFactory.decodeResource(getResources(), normalRes);
        bitmapSelected = BitmapFactory.decodeResource(getResources(), selectedRes);
        if (bitmapSelected != null) {
            // The curve takes the colour of the selected thumb.
            linePaint.setColor(bitmapSelected.getPixel(bitmapSelected.getWidth() / 2, bitmapSelected.getHeight() / 2) | 0xFF000000);
        }
        requestLayout();
        invalidate();
    }

    public void setUpdateDecibelListener(updateDecibelListener listener) {
        this.listener = listener;
    }

    /**
     * Room above +max and below -max so that the thumbs are not cut off.
     */
    private float inset() {
        float r = 12 * getResources().getDisplayMetrics().density;
        if (bitmapNormal != null) r = Math.max(r, bitmapNormal.getHeight() / 2f);
        return r;
    }

    private float xOf(int band) {
        return getWidth() * (2 * band + 1) / (2f * decibels.length);
    }

    private float yOf(int value) {
        int v = Math.max(-maxValue, Math.min(maxValue, value));
        float top = inset();
        return top + (maxValue - v) * (getHeight() - 2 * top) / (2f * maxValue);
    }

    private int valueOf(float y) {
        float top = inset();
        int v = Math.round(maxValue - (y - top) * 2f * maxValue / (getHeight() - 2 * top));
        return Math.max(-maxValue, Math.min(maxValue, v));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (decibels.length == 0 || getWidth() == 0) return false;
                touchBand = Math.max(0, Math.min(decibels.length - 1, (int) (event.getX() * decibels.length / getWidth())));
                touchStartValue = decibels[touchBand];
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                decibels[touchBand] = valueOf(event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchBand < 0) return false;
                decibels[touchBand] = valueOf(event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchBand < 0) return false;
                boolean changed = decibels[touchBand] != touchStartValue;
                touchBand = -1;
                invalidate();
                if (changed && listener != null) listener.updateDecibel(decibels.clone());
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = decibels.length;
        if (n == 0) return;
        float top = inset();
        canvas.drawLine(0, yOf(0), getWidth(), yOf(0), gridPaint);
        canvas.drawLine(0, top, getWidth(), top, gridPaint);
        canvas.drawLine(0, getHeight() - top, getWidth(), getHeight() - top, gridPaint);
        for (int i = 0; i < n; i++) {
            canvas.drawLine(xOf(i), top, xOf(i), getHeight() - top, gridPaint);
        }
        // A smooth curve through the points: each segment is a cubic with horizontal tangents.
        path.reset();
        path.moveTo(xOf(0), yOf(decibels[0]));
        for (int i = 1; i < n; i++) {
            float midX = (xOf(i - 1) + xOf(i)) / 2;
            path.cubicTo(midX, yOf(decibels[i - 1]), midX, yOf(decibels[i]), xOf(i), yOf(decibels[i]));
        }
        canvas.drawPath(path, linePaint);
        for (int i = 0; i < n; i++) {
            Bitmap b = i == touchBand ? bitmapSelected : bitmapNormal;
            if (b != null) {
                canvas.drawBitmap(b, xOf(i) - b.getWidth() / 2f, yOf(decibels[i]) - b.getHeight() / 2f, bitmapPaint);
            } else {
                linePaint.setStyle(i == touchBand ? Paint.Style.FILL : Paint.Style.STROKE);
                canvas.drawCircle(xOf(i), yOf(decibels[i]), inset() / 2, linePaint);
                linePaint.setStyle(Paint.Style.STROKE);
            }
        }
    }
}
