/*
 * Draws a circular progress ring around an optional centred bitmap. The bitmap, starting progress
 * and stroke width come from layout attributes, and setters change progress, maximum, colours,
 * stroke and cap style, each then redrawing. onDraw paints the bitmap, then a full background
 * ring, then an arc from 12 o'clock whose sweep is progress / max of a full turn. The arc is
 * coloured by progress thresholds or with one chosen colour.
 */
package com.garvolin.connect.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.library.util.DpUtil;

public class CircleImageView extends View {
    private Paint bitmapPaint;
    private Paint bgPaint;
    private Paint normalPaint;
    private Bitmap bitmap;
    private int progress;
    private float mWidth;
    private float mHeight;
    private int max = 100;
    private int bgColor ;
    private int fullColor;
    private int halfColor;
    private int emptyColor;
    private int typeColor;
    private int progressType = 0;//0 2color type   1:one color type

    private float radius;
    private int strokeWidth;

    private int startEndType = 0;//0:normal   1:start point and end point is Round

    private ValueAnimator valueAnimator;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        // Attributes are read by index: 0 is the bitmap resource, 1 the starting progress, and 2
        // the stroke width in dp, with a default of 3.
        int resourceId = arr.getResourceId(0, -1);

        bitmap = resourceId == -1 ? null : BitmapFactory.decodeResource(getResources(), resourceId);
        strokeWidth =  DpUtil.dp2px(context, arr.getInt(2, 3));
        progress = arr.getInt(1, 0);
        arr.recycle();

        bgColor = getResources().getColor(R.color.color_battery_bg);
        fullColor = getResources().getColor(R.color.color_40EE00);//强
        halfColor = getResources().getColor(R.color.color_EEB700);//正常
        emptyColor = getResources().getColor(R.color.color_EE0034);//弱
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(bgColor);

        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(strokeWidth);
    }



    /**
     * Takes pixels, while the layout attribute is converted from dp.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        bgPaint.setStrokeWidth(strokeWidth);
        normalPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Mode 1 draws the arc in this one colour; mode 0 ignores it and colours by progress.
     */
    public void setProgressType(int progressType,int colorId) {
        this.progressType = progressType;
        typeColor = getResources().getColor(colorId);
        invalidate();
    }

    public void setProgressType(int progressType,int colorId, int bgColorId) {
        this.progressType = progressType;
        typeColor = getResources().getColor(colorId);
        bgColor = getResources().getColor(bgColorId);
        invalidate();
    }

    public void setStartEndType(int startEndType){
        this.startEndType = startEndType;
        invalidate();
    }

    public void setBitmap(int id) {
        bitmap = BitmapFactory.decodeResource(getResources(), id);
        invalidate();
    }

    public int getProgress() { return progress; }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // Drawn first so the rings paint over it; the integer halving of the bitmap size can
            // shift it by half a pixel.
            canvas.drawBitmap(bitmap, mWidth / 2 - bitmap.getWidth() / 2,
                    mHeight / 2 - bitmap.getHeight() / 2, bitmapPaint);
        }

        // The radius comes from the width only, inset by half the stroke on each side so the ring
        // fits horizontally, and the ring is centred as if the view were square.
        radius = (mWidth - strokeWidth) / 2;
        bgPaint.setColor(bgColor);
        canvas.drawCircle(mWidth / 2, mHeight / 2, radius, bgPaint);//bg

        if(startEndType == 1)
            normalPaint.setStrokeCap(Paint.Cap.ROUND);
        else
            normalPaint.setStrokeCap(Paint.Cap.BUTT);

        // Any progressType other than 0 or 1 draws only the bitmap and the background ring.
        if(progressType == 0){

            // The thresholds compare raw progress, not a fraction of max: above 60 uses the full
            // colour, above 20 the half colour, above 0 the empty colour, and otherwise the
            // background colour, so the arc blends into the ring.
            if(progress > 60)
                normalPaint.setColor(fullColor);
            else if(progress > 20)
                normalPaint.setColor(halfColor);
            else if(progress > 0)
                normalPaint.setColor(emptyColor);
            else
                normalPaint.setColor(bgColor);

            RectF oval = new RectF(mWidth / 2 - radius, mHeight / 2 - radius
                    , mWidth / 2 + radius,  mHeight / 2 + radius);

            // Integer arithmetic: progress 25 with max 100 sweeps 90 degrees clockwise from 12
            // o'clock, and progress 1 with max 7 sweeps 51 degrees after truncation. max must not
            // be zero.
            canvas.drawArc(oval, -90, progress * 360 / max, false, normalPaint);
        }
        else if (progressType == 1){
            normalPaint.setColor(typeColor);

            RectF oval = new RectF(mWidth / 2 - radius, mHeight / 2 - radius
                    , mWidth / 2 + radius,  mHeight / 2 + radius);

            //circle
            if(progress == -1) {
                // A progress of -1 draws only a filled dot, one stroke wide, at the top centre of
                // the view instead of an arc.
                normalPaint.setColor(getContext().getResources().getColor(R.color.color_BAB8B8));
                normalPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(mWidth / 2, strokeWidth/2f, strokeWidth/2f, normalPaint);
            }
            else {
                // The style is reset because the dot branch leaves the shared paint on FILL.
                normalPaint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(oval, -90, progress * 360 / max, false, normalPaint);
            }
        }


    }
}
