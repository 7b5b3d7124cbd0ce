/*
 * Draws a fixed-size battery icon: a rounded body with a small terminal on its right, filled light
 * grey, or red when the level is below a threshold. setBattery stores a level in percent and
 * redraws. onDraw clears the unfilled part of the body with a CLEAR transfer mode, leaving a 2dp
 * frame and a filled part that grows with the level. onMeasure fixes the size and builds the
 * shapes.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.garvolin.library.util.DpUtil;

/**
 * 自定义电池图标
 */
public class BatteryView extends View {

    private Paint mPaint;
    private int COLOR_NORMAL = 0xfff2f2f2;
    private int COLOR_LOW = 0xffeb3223;
    private int COLOR_TRANS = 0xff0f0f0f;
    private int VIEW_WIDTH = 0;
    private int VIEW_HEIGHT = 0;
    private RectF rectLeft, rectRight, rectUsed;
    private Path pathRight;
    /**
     * Levels strictly below this draw in COLOR_LOW.
     */
    private int POWER_LOW = 10;
    private Xfermode defaultMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
    private Xfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private int leftPer = 100;

    public BatteryView(Context context) {
        super(context);
        init();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        rectLeft = new RectF();
        rectRight = new RectF();
        pathRight = new Path();
        rectUsed = new RectF();

    }

    /**
     * Expected as a percentage; 100 or more clears nothing, so the body stays full.
     */
    public void setBattery(int power) {
        this.leftPer = power;
        invalidate();
    }

    /**
     * Does not invalidate, so the new threshold applies on the next draw.
     */
    public void setPOWER_LOW(int POWER_LOW) {
        this.POWER_LOW = POWER_LOW;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fixed size of 24x12dp, ignoring the measure specs.
        VIEW_WIDTH = DpUtil.dp2px(getContext(), 24);
        VIEW_HEIGHT = DpUtil.dp2px(getContext(), 12);

        rectLeft.set(0, 0, DpUtil.dp2px(getContext(), 20), VIEW_HEIGHT);

        rectRight.set(DpUtil.dp2px(getContext(), 22), DpUtil.dp2px(getContext(), 3),
                VIEW_WIDTH, DpUtil.dp2px(getContext(), 10));

        float r = DpUtil.dp2px(getContext(), 1);
        // Radii pairs for top-left, top-right, bottom-right and bottom-left: only the right
        // corners are rounded.
        float outerR[] = new float[]{0, 0, r, r, r, r, 0, 0};
        pathRight.addRoundRect(rectRight, outerR, Path.Direction.CW);

        setMeasuredDimension(VIEW_WIDTH, VIEW_HEIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reset each frame because the paint still carries CLEAR from the last draw and would
        // otherwise erase the body.
        mPaint.setXfermode(defaultMode);

        if (leftPer < POWER_LOW) {
            mPaint.setColor(COLOR_LOW);
        } else {
            mPaint.setColor(COLOR_NORMAL);
        }
        canvas.drawRoundRect(rectLeft, DpUtil.dp2px(getContext(), 2), DpUtil.dp2px(getContext(), 2), mPaint);
        canvas.drawPath(pathRight, mPaint);

        if (leftPer < 100) {
            mPaint.setXfermode(clearMode);
            // Under CLEAR the colour has no effect; covered pixels become fully transparent.
            mPaint.setColor(COLOR_TRANS);
            // 清除未使用的电量部分
            int left = DpUtil.dp2px(getContext(), 2) + DpUtil.dp2px(getContext(), 16) * leftPer / 100;
            rectUsed.set(left, DpUtil.dp2px(getContext(),
                    2), rectLeft.right - DpUtil.dp2px(getContext(), 2), VIEW_HEIGHT -
                    DpUtil.dp2px(getContext(), 2));
            canvas.drawRect(rectUsed, mPaint);
        }

    }

}
