/*
 * Draws a circular progress indicator that either strokes a ring or fills a pie wedge, sweeping
 * clockwise from the top in proportion to progress over max. The constructor reads the stroke
 * width and both colors from attributes, onLayout fits the circle into the view, and onDraw paints
 * the background circle and the arc from the shared fields. start drives progress from 0 to max
 * with a linear ValueAnimator, stop finishes an unfinished run quickly, and reset or setProgress
 * set it directly. An optional listener is told from onDraw once the start animation reaches max.
 */
package com.garvolin.connect.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.garvolin.connect.R;
import com.garvolin.library.util.DpUtil;

/**
 * 自定义圆形进度条
 */
public class CircleProgressbar extends View {
    /**
     * 进度条的颜色
     */
    private int COLOR_PROGRESS = getResources().getColor(R.color.color_A78E5B);
    /**
     * 圆背景颜色
     */
    private int COLOR_BG = getResources().getColor(R.color.color_circle_bg);
    private int STROKE_WIDTH;
    private int duration = 5000;

    private Paint mPaint = new Paint();
    private float radius = 0.0f;//圆环半径
    private RectF rect = new RectF();
    private float progress = 0;
    private float max = 1;
    private boolean showBgCircle = false;
    private boolean isEndSelf = false;
    private ValueAnimator anim = new ValueAnimator();
    private int style = 1;//0：实心圆，1：圆环


    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressbar);
        // Attributes are read by position in the CircleProgressbar styleable array: index 2 gives
        // the stroke width (default 3 dp in pixels), index 1 the progress color and index 0 the
        // background color.
        STROKE_WIDTH = a.getInt(2, DpUtil.dp2px(context, 3));
        COLOR_PROGRESS = a.getColor(1, context.getResources().getColor(R.color.color_A78E5B));
        COLOR_BG = a.getColor(0, context.getResources().getColor(R.color.color_circle_bg));
        a.recycle();
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setStyle(Paint.Style.STROKE);//线的样式
        mPaint.setStrokeWidth(STROKE_WIDTH);//画笔宽度
    }


    /**
     * Takes effect on the next start or draw; the arc sweep is progress*360/max, so max sets the
     * scale of every progress value.
     */
    public void setMax(float max) {
        this.max = max;
    }

    public void setShowBgCircle(boolean showBgCircle) {
        this.showBgCircle = showBgCircle;
        invalidate();
    }

    public void setBGColor(int color) {
        COLOR_BG = color;
    }

    public void setProgressColor(int color) {
        COLOR_PROGRESS = color;
    }

    /**
     * Style 0 switches the shared paint to FILL so onDraw makes a pie wedge; any other value
     * strokes a ring. No redraw is requested here.
     */
    public void setStyle(int style) {
        this.style = style;
        if (style == 0) {
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * 设置总时长
     *
     * @param time time
     */
    public void setDurationTime(int time) {
        this.duration = time;
    }

    /**
     * 此方法在确定视图分配大小后调用
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 规定可用最大圆的半径
        radius = ((getWidth() > getHeight() ? getHeight() : getWidth()) - STROKE_WIDTH) / 2f;
        // 规定圆的宽高
        rect.set(getWidth() / 2f - radius, getHeight() / 2f - radius
                , getWidth() / 2f + radius, getHeight() / 2f
                + radius);

    }

    public void start() {
        // Cancelling first keeps an earlier run's listener from writing progress alongside the new
        // one.
        anim.cancel();
        anim = ValueAnimator.ofFloat(0, max);
        anim.setDuration(duration);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                // Exact equality holds on the final frame of the linear 0-to-max run, which is
                // what lets onDraw fire the end listener.
                isEndSelf = progress == max;
                invalidate();
            }
        });

        anim.start();
    }


    public void stop() {
        // This runs only while progress is below max. It cancels the main run and sweeps the rest of
        // the way to max in 300 ms.
        if (progress < max) {
            anim.cancel();
            anim = ValueAnimator.ofFloat(progress, max);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            anim.start();

        }
    }

    public void reset() {
        if (anim != null) {
            anim.cancel();
        }
        this.progress = 0;
        // Clearing isEndSelf keeps later draws from reporting completion again.
        isEndSelf = false;
        invalidate();
    }

    public void setProgress(float progress) {
        // Leaves isEndSelf as the last animation set it.
        this.progress = progress;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // With showBgCircle off, a transparent circle is drawn, which leaves nothing visible.
        if (showBgCircle) {//绘画底色圆
            mPaint.setColor(COLOR_BG);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                    radius, mPaint);
        } else {
            mPaint.setColor(Color.TRANSPARENT);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                    radius, mPaint);
        }

        // When progress exceeds max, nothing but the first circle is drawn.
        if (progress <= max) {
            // Once any progress exists, the background circle is drawn regardless of showBgCircle.
            if (progress > 0) {
                mPaint.setColor(COLOR_BG);
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                        radius, mPaint);
            }
            // 画进度条 start
            mPaint.setColor(COLOR_PROGRESS);
            // Starting at -90 degrees puts the arc's start at the top; with max 1 and progress
            // 0.25 the sweep is 90 degrees, ending at three o'clock. useCenter true joins the ends
            // to the center to form a wedge.
            if (style == 0) {//实心圆
                canvas.drawArc(rect, -90, ((progress * 360) / max), true, mPaint);
            } else {//圆环
                canvas.drawArc(rect, -90, ((progress * 360) / max), false, mPaint);
            }
            // This runs on every draw while isEndSelf is set, so the listener can be called more
            // than once; its argument is true only when progress equals max exactly.
            if (progressEndListener != null && isEndSelf) {
                progressEndListener.endListener(progress == max);
            }
        }
    }

    private ProgressEndListener progressEndListener;

    public void setProgressEndListener(ProgressEndListener progressEndListener) {
        this.progressEndListener = progressEndListener;
    }

    public interface ProgressEndListener {
        void endListener(boolean isEnd);
    }

}
