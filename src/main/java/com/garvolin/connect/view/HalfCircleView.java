/*
 * Draws a semicircular gauge: a track arc and a progress arc over the upper half of an oval, with
 * the progress number and a percent sign near the middle and a caption along the bottom edge. init
 * builds the paints and default texts from layout attributes and resources. setProgress stores a
 * value and asks for a redraw. onMeasure caches the size, and onDraw reads all of this state each
 * frame, so onMeasure must run before onDraw can place anything.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.library.util.DpUtil;

import java.math.BigDecimal;

public class HalfCircleView extends View {

    /**
     * Full scale of the gauge. Nothing here changes it, so progress is always read as a share of
     * 100.
     */
    private int max = 100;
    private int progress;
    /**
     * These hold color resource ids, not color values; init turns them into colors through the
     * resources.
     */
    private int bgColor;
    private int progressColor;
    private int gravity = Gravity.TOP;

    private Paint bgPaint;
    private Paint progressPaint;
    private Paint textProgressPaint;//显示数值
    private Paint textUnitPaint;//显示单位
    private Paint textInfoPaint;//显示文字

    private String textValue;
    private String textUnit;
    private String textInfo;

    /**
     * Measured size cached by onMeasure; every arc and text position in onDraw is derived from it.
     */
    private int mWidth;
    private int mHeight;

    public HalfCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HalfCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attribute index 0 is the track color and index 1 the progress color, each read as a
        // resource id with a fallback resource. The array is recycled as soon as both are read.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleView);
        bgColor = arr.getResourceId(0, R.color.color_D2EAD0);
        progressColor = arr.getResourceId(1, R.color.color_6ABA63);
        arr.recycle();
        // Both arc paints use a 10dp stroke with round caps. onDraw insets the oval by half this
        // width so the stroke stays inside the view.
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(context.getResources().getColor(bgColor));
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(DpUtil.dp2px(context, 10f));
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(context.getResources().getColor(progressColor));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(DpUtil.dp2px(context, 10f));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textProgressPaint = new android.graphics.Paint();
        textProgressPaint.setAntiAlias(true);
        textProgressPaint.setColor(context.getResources().getColor(R.color.color_1C1C1E));
        textProgressPaint.setTextSize(DpUtil.sp2px(context, 26f));
        textProgressPaint.setStyle(Paint.Style.FILL);

        textUnitPaint = new android.graphics.Paint();
        textUnitPaint.setAntiAlias(true);
        textUnitPaint.setColor(context.getResources().getColor(R.color.color_707070));
        textUnitPaint.setTextSize(DpUtil.sp2px(context, 14f));
        textUnitPaint.setStyle(Paint.Style.FILL);

        textInfoPaint = new android.graphics.Paint();
        textInfoPaint.setAntiAlias(true);
        textInfoPaint.setColor(context.getResources().getColor(R.color.color_707070));
        textInfoPaint.setTextSize(DpUtil.sp2px(context, 16f));
        textInfoPaint.setStyle(Paint.Style.FILL);

        // The placeholder number stays until a positive progress arrives; the unit and caption are
        // fixed here.
        textValue = "--";
        textUnit = "%";
        textInfo = context.getResources().getString(R.string.PhysicalRecovery);
    }

    /**
     * Stores the value as given and schedules a redraw; onDraw derives both the arc sweep and the
     * number from it.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return this.progress;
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

        // The oval's bottom is set at twice the height minus the stroke, so its upper half fills
        // the view. For a 200x100 view with a 10-pixel stroke it spans 5..195 across and 5..180
        // down, putting the arc's top at y=5 and its ends at y=92.5.
        RectF oval = new RectF(bgPaint.getStrokeWidth() / 2, bgPaint.getStrokeWidth() / 2, mWidth - bgPaint.getStrokeWidth() / 2, (mHeight - bgPaint.getStrokeWidth()) * 2);
        // The share progress/max is kept to two decimals, rounding away from zero, then scaled to
        // degrees: progress 45 gives 0.45 and a sweep of 81.
        BigDecimal b = BigDecimal.valueOf(progress);
        BigDecimal a = BigDecimal.valueOf(max);
        BigDecimal c = b.divide(a, 2, BigDecimal.ROUND_UP);
        float progressPercent = c.multiply(BigDecimal.valueOf(180)).floatValue();

        // Android angles start at 3 o'clock and run clockwise, so starting at 180 and sweeping 180
        // traces the top half from left to right. The progress arc is drawn over the track from
        // the same start.
        canvas.drawArc(oval, 180, 180, false, bgPaint);
        canvas.drawArc(oval, 180, progressPercent, false, progressPaint);

        // A zero or negative progress keeps the current text. The placeholder stays until the
        // first positive value, and a later drop to zero keeps showing the last number.
        if (progress > 0) textValue = String.valueOf(progress);
        float valueWidth = textProgressPaint.measureText(textValue);
        float unitWidth = textUnitPaint.measureText(textUnit);
        // The number and unit are centered as one run: the number starts half their joint width
        // left of center, and the unit starts where the number ends. Both sit on a baseline twice
        // the value font's bottom metric below mid-height.
        float allTextValueWidth = valueWidth + unitWidth;
        canvas.drawText(textValue, mWidth / 2 - allTextValueWidth / 2, mHeight / 2 + textProgressPaint.getFontMetrics().bottom * 2, textProgressPaint);
        canvas.drawText(textUnit, mWidth / 2 - allTextValueWidth / 2 + textProgressPaint.measureText(textValue), mHeight / 2 + textProgressPaint.getFontMetrics().bottom * 2, textUnitPaint);

        float infoWidth = textInfoPaint.measureText(textInfo);
        // The caption is centered horizontally and lifted by its font's bottom metric, so its
        // descenders end at the view's lower edge.
        canvas.drawText(textInfo, mWidth / 2 - infoWidth / 2, mHeight - textInfoPaint.getFontMetricsInt().bottom, textInfoPaint);
    }
}
