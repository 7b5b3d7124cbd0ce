/*
 * Draws two side-by-side rings, each three-quarters of a circle, and animates a solid arc over
 * each faint track. init fixes the pixel size and both bounding squares once, onMeasure reports
 * that size, and onDraw paints tracks then progress arcs from the shared angle. startAnim drives
 * angle from 0 to 270 and reports the end to the listener given to setOnStoped.
 */
package com.garvolin.connect.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.garvolin.library.util.DpUtil;

public class StarterView extends View {

    /**
     * Each opaque color has a light variant with alpha 0x3F, about a quarter opacity, used for the
     * unfilled track.
     */
    private int COLOR_YELLOW = 0xFFCCCCCC;
    private int COLOR_YELLOW_LIGHT = 0x3FCCCCCC;
    private int COLOR_WHITE = 0xFFFFFFFF;
    private int COLOR_WHITE_LIGHT = 0x3FFFFFFF;

    private int VIEW_WIDTH; // View的总宽度
    private int VIEW_HEIGHT; // View的总高度
    private int STROKE_WIDTH; // 轨道宽度
    private Paint mPaint = new Paint(); // 画笔
    private RectF rectLeft = new RectF();
    private RectF rectRight = new RectF();
    private float angle = 0;

    public StarterView(Context context) {
        super(context);
        init();
    }

    public StarterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StarterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 将dp转化为px，用于控制不同分辨率上view的大小
        VIEW_WIDTH = (int) DpUtil.dp2px(getContext(), 113);
        VIEW_HEIGHT = (int) DpUtil.dp2px(getContext(), 74);
        STROKE_WIDTH = (int) DpUtil.dp2px(getContext(), 9);
        mPaint.setAntiAlias(true); // 设置抗锯齿

        // 关于rect：它确定半径和画圆的圆心
        rectLeft.set(STROKE_WIDTH / 2f, STROKE_WIDTH / 2f, VIEW_HEIGHT - STROKE_WIDTH / 2f, VIEW_HEIGHT - STROKE_WIDTH / 2f);
        rectRight.set(VIEW_WIDTH - VIEW_HEIGHT + STROKE_WIDTH / 2f, STROKE_WIDTH / 2f, VIEW_WIDTH - STROKE_WIDTH / 2f, VIEW_HEIGHT - STROKE_WIDTH / 2f);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming specs are ignored, so the size stays the one the rects in init were built
        // for.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 将View的宽高设置为dp转px之后的值
        setMeasuredDimension(VIEW_WIDTH, VIEW_HEIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(COLOR_YELLOW_LIGHT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(STROKE_WIDTH);
        // Clockwise from three o'clock through the bottom and left to the top, leaving the
        // top-right quarter open.
        canvas.drawArc(rectLeft, 0, 270, false, mPaint);

        mPaint.setColor(COLOR_WHITE_LIGHT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(STROKE_WIDTH);
        // Starts at the left and runs clockwise over the top and right to the bottom.
        canvas.drawArc(rectRight, 180.0f, 270, false, mPaint);

        mPaint.setColor(COLOR_YELLOW);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(STROKE_WIDTH);
        // A negative sweep runs counterclockwise from the top, so at angle 270 it ends at three
        // o'clock and covers the left track.
        canvas.drawArc(rectLeft, -90, -angle, false, mPaint);

        mPaint.setColor(COLOR_WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(STROKE_WIDTH);
        // Counterclockwise from the bottom, ending at the left when angle reaches 270, matching
        // the right track.
        canvas.drawArc(rectRight, 90f, -angle, false, mPaint);
    }

    public void startAnim(){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 270);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
                // Fires only on an update whose value compares equal to the end value 270.
                if (angle == 270 && onStoped != null){
                    onStoped.onStop();
                }
            }
        });
        valueAnimator.start();
    }

    public onStoped onStoped;

    public void setOnStoped(StarterView.onStoped onStoped) {
        this.onStoped = onStoped;
    }

    public interface onStoped{
        void onStop();
    }
}
