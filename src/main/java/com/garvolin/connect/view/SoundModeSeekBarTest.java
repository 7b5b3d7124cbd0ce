/*
 * A seek bar that draws itself: it drops the platform background, progress drawable and thumb,
 * stretches a bitmap resource over its bounds, and paints a shadowed round knob whose position and
 * color follow progress. Progress and max live in its own fields, and setProgress stores progress
 * and redraws without calling the superclass.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import com.garvolin.connect.R;
import com.garvolin.library.util.DpUtil;

/**
 * SoundModeSeekaBar.
 */
public class SoundModeSeekBarTest extends AppCompatSeekBar {

    private Paint mPaint = new Paint();
    private Bitmap bitmap;
    private Rect rectSrc = new Rect();
    private Rect rectDst = new Rect();
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Knob diameter in pixels (24dp); it also shrinks the track the knob's left edge can travel.
     */
    private Float POINT_WIDTH;
    private RectF rectPoint = new RectF();

    private int max = 10;
    private int progress = 0;

    @Override
    public int getMax() {
        return max;
    }

    @Override
    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public void setProgress(int progress) {
        // Not clamped, so a value outside 0..max places the knob past either end.
        this.progress = progress;
        invalidate();
    }

    public SoundModeSeekBarTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        POINT_WIDTH = Float.valueOf(DpUtil.dp2px(getContext(), 24));
        setBackground(null);
        setProgressDrawableTiled(null);
        setThumbTintMode(null);
        setThumb(null);

        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);

        bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.img_seekbar_bg);
        // The source rect covers the whole bitmap, so it is scaled into rectDst.
        rectSrc.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar is inset 4dp at top and bottom while the knob uses the full height, so the knob
        // overhangs the bar on both sides.
        rectDst.set(0, DpUtil.dp2px(getContext(), 4), getWidth(), getHeight() - DpUtil.dp2px(getContext(), 4));
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw background
        mPaint.clearShadowLayer();
        canvas.drawBitmap(bitmap, rectSrc, rectDst, mPaint);

        // draw point
        mPaint.setColor((Integer) argbEvaluator.evaluate((float) progress * 1f / max, 0xffA68D5A, 0xfff7f7f7));
        // Example: width 300 px, a 72 px knob (24dp at a density of 3), max 10 and progress 5 give
        // (300 - 72) * 5 / 10 = 114, so the knob spans 114 to 186.
        float pointLeft = (float) (progress) * (getWidth() - POINT_WIDTH) / (float) max;
        rectPoint.set(pointLeft, 0, pointLeft + POINT_WIDTH, getHeight());
        mPaint.setShadowLayer(6f, 0, 3f, 0xd8000000);
        canvas.drawOval(rectPoint, mPaint);
    }
}
