/*
 * Draws a horizontal bar whose filled part grows with a value against a maximum, in one of two
 * styles chosen by a layout attribute. The common style is a rounded bar with a dot at zero. The
 * rectangle style adds an optional label box on the left quarter and a right-aligned percent text.
 * init reads colors, style, label and an optional image from attributes, and the setters change
 * colors, maximum, value and image before requesting a redraw. onDraw reads all of these along
 * with the size cached by onMeasure, and draws the image last over the bar.
 */
package com.garvolin.connect.view;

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
import com.garvolin.library.util.StringUtil;

public class HorizontalProgress extends View {

    private Paint paintProgressBg;
    private Paint paintProgressValue;
    private Paint paintText;
    private Paint paintBitmap;
    private int progressValue;
    private int maxValue = 100;
    private int progressColor;
    private int bgColor;
    private Bitmap bitmap;

    private int mWidth;
    private int mHeight;

    /**
     * Values of the shape attribute (index 3); onDraw picks the style from them.
     */
    public static final int SHAPE_COMMON = 0;
    public static final int SHAPE_RECTANGLE = 1;

    private int shapeType = SHAPE_COMMON;
    /**
     * Label for the left box. When it is empty, the rectangle style spreads the fill across the
     * full width.
     */
    private String defaultTextInfo = "";
    /**
     * Right-aligned text for the rectangle style; setProgressValue turns it into the value
     * followed by a percent sign.
     */
    private String progressText = "0";

    public HorizontalProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HorizontalProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgress);
        // Attribute indexes: 0 track color, 1 image resource (-1 when absent, leaving no image), 2
        // fill color, 3 style, 4 label.
        int resourceId = arr.getResourceId(1, -1);
        bitmap = resourceId == -1 ? null : BitmapFactory.decodeResource(getResources(), resourceId);
        bgColor = arr.getColor(0, context.getResources().getColor(R.color.color_h_progress));
        progressColor = arr.getColor(2, context.getResources().getColor(R.color.color_A78E5B));
        shapeType = arr.getInt(3, SHAPE_COMMON);
        defaultTextInfo = arr.getString(4);
        arr.recycle();

        paintBitmap = new Paint();
        paintProgressBg = new Paint();
        paintProgressBg.setAntiAlias(true);
        paintProgressBg.setStyle(Paint.Style.FILL);
        paintProgressBg.setStrokeCap(Paint.Cap.ROUND);

        paintProgressValue = new Paint();
        paintProgressValue.setAntiAlias(true);
        paintProgressValue.setStyle(Paint.Style.FILL);
        paintProgressValue.setStrokeCap(Paint.Cap.ROUND);

        paintText = new Paint();
        paintText.setAntiAlias(true);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setTextSize(DpUtil.sp2px(context, 16));
        paintText.setColor(context.getResources().getColor(R.color.white));

        // The paint colors come from the fields read above. The setters below keep the fields and
        // paints in step.
        paintProgressBg.setColor(bgColor);
        paintProgressValue.setColor(progressColor);
    }

    public void setColor(int bgColor,int progressColor){
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        paintProgressBg.setColor(bgColor);
        paintProgressValue.setColor(this.progressColor);
        invalidate();
    }

    public void setColorProgress(int progressColor) {
        this.progressColor = progressColor;
        paintProgressValue.setColor(progressColor);
        invalidate();
    }

    /**
     * Must be nonzero, since onDraw divides the integer fill width by it.
     */
    public void setMaxValue(int value) {
        maxValue = value;
        invalidate();
    }

    /**
     * Also rebuilds the percent text, e.g. 40 becomes "40%". The text shows the raw value even
     * when the maximum is not 100.
     */
    public void setProgressValue(int value) {
        progressValue = value;
        progressText = progressValue + "%";
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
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
        RectF bg = new RectF(0, 0, mWidth, mHeight);
        if (shapeType == SHAPE_COMMON) {
            // A 90dp corner radius rounds the ends of both track and fill.
            canvas.drawRoundRect(bg, DpUtil.dp2px(getContext(), 90), DpUtil.dp2px(getContext(), 90), paintProgressBg);
            // Fill width uses integer math, multiplying before dividing: width 300, value 40 and
            // max 100 give 12000/100 = 120 pixels.
            RectF value = new RectF(0, 0, progressValue * mWidth / maxValue, mHeight);
            // At zero the fill rectangle has no width, so a circle as wide as the bar's height
            // marks the start instead.
            if (progressValue == 0) {
                canvas.drawCircle(mHeight / 2, mHeight / 2, mHeight / 2, paintProgressValue);
            }
            canvas.drawRoundRect(value, DpUtil.dp2px(getContext(), 90), DpUtil.dp2px(getContext(), 90), paintProgressValue);
        } else if (shapeType == SHAPE_RECTANGLE) {
            canvas.drawRoundRect(bg, DpUtil.dp2px(getContext(), 6), DpUtil.dp2px(getContext(), 6), paintProgressBg);

            RectF value = new RectF(0, 0, progressValue * mWidth / maxValue, mHeight);
            if (StringUtil.isEmpty(defaultTextInfo)) {
                value.right = progressValue * mWidth / maxValue;
            } else {
                // With a label, the left quarter is always filled and the value spreads over the
                // other three quarters, evaluated left to right. Width 400, value 50 and max 100
                // give 100 + 60000/4/100 = 250.
                value.right = mWidth / 4 + progressValue * mWidth * 3 / 4 / maxValue;
            }
            canvas.drawRoundRect(value, DpUtil.dp2px(getContext(), 6), DpUtil.dp2px(getContext(), 6), paintProgressValue);

            if (!StringUtil.isEmpty(defaultTextInfo)) {
                // The label box is painted in the fill color over the left quarter, and the label
                // is centered across it.
                RectF valueText = new RectF(0, 0, mWidth / 4, mHeight);
                canvas.drawRoundRect(valueText, DpUtil.dp2px(getContext(), 6), DpUtil.dp2px(getContext(), 6), paintProgressValue);

                // paintText is shared by both texts, so its size is set before each one: 16sp for
                // the label, 20sp for the percent.
                paintText.setTextSize(DpUtil.sp2px(getContext(), 16));
                // The baseline sits one and a half descents below mid-height.
                canvas.drawText(defaultTextInfo, mWidth / 4 / 2 - paintText.measureText(defaultTextInfo) / 2, mHeight / 2 + paintText.getFontMetrics().descent * 3 / 2, paintText);
            }
            paintText.setTextSize(DpUtil.sp2px(getContext(), 20));
            // The percent text ends 10dp from the right edge; it is drawn only in the rectangle
            // style.
            canvas.drawText(progressText, mWidth - DpUtil.dp2px(getContext(), 10) - paintText.measureText(progressText), mHeight / 2 + paintText.getFontMetrics().descent * 3 / 2, paintText);
        }

        if (bitmap != null) {
            // Drawn unscaled at the top-left corner, above the bar and any text.
            canvas.drawBitmap(bitmap, 0, 0, paintBitmap);
        }
    }
}
