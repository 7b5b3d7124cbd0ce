/*
 * Draws a circular loading indicator made of a bitmap, an optional plain circle outline, a
 * centered value with a unit line beneath it, and, while started, a 100-degree arc whose two-color
 * sweep gradient turns once per second. init reads the image and stroke width from XML attributes
 * and builds the paints. onMeasure caches the view size, the center and the bitmap size that
 * onDraw relies on. The animator's listener advances startAngle, rotates the gradient to match and
 * invalidates, and onDraw lays everything out in one of two modes chosen by bitmapCircleBg.
 */
package com.garvolin.connect.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.garvolin.connect.R;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.StringUtil;

/**
 *
 * 正在加载带渐变的圆环自定义view
 *
 */
public class LoadingCircleView extends View {

    /**
     * Set by startAnimation and cleared by stopAnimation; onDraw draws the arc only while it is
     * true.
     */
    public boolean isStart = false;

    private Paint paintBg,paintLoading;
    private Paint paintBitmap,paintValue,paintUnit;

    private ValueAnimator valueAnimator;

    /**
     * Passed to a SweepGradient together with two positions, so the array must hold exactly two
     * colors or building the gradient throws.
     */
    private int[] loadingColor;

    private Bitmap bitmap;
    private Bitmap bitmapValueBg;

    private String textInfo;
    private String textUnit;
    private boolean showValueBg;

    private int mWidth, mHeight;
    /**
     * Rotation in degrees, from 0 up to 360, written by the animator on each frame.
     */
    private float startAngle;
    private float bitmapWidth;
    private float bitmapHeight;
    private int bgColor;
    private int centerX;
    private int centerY;
    /**
     * When true, the bitmap is drawn at the top-left corner and the arc's bounds come from the
     * bitmap's size instead of the view's size.
     */
    private boolean bitmapCircleBg = true;
    private boolean showCircleBg;
    private int strokeWidth;

    public boolean getIsStarting(){
        return isStart;
    }

    public LoadingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadingCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleLoadingView);
        // Attribute index 0 is the image resource, and -1 marks it as unset, which selects the
        // default mipmap.
        int res = typedArray.getResourceId(0, -1);
        if (res == -1) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_test_bg);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), res);
        }
        // Attribute index 1 is the stroke width in dp, with a default of 3, converted to pixels
        // for both ring paints.
        strokeWidth = (int) DpUtil.dp2px(context,typedArray.getInt(1, 3));
        typedArray.recycle();


        paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintBg.setStyle(Paint.Style.STROKE);
        paintBg.setStrokeWidth(strokeWidth);

        paintLoading = new Paint();
        // Rounded caps give the moving arc soft ends.
        paintLoading.setStrokeCap(Paint.Cap.ROUND);
        paintLoading.setAntiAlias(true);
        paintLoading.setStyle(Paint.Style.STROKE);
        paintLoading.setStrokeWidth(strokeWidth);

        paintValue = new Paint();
        paintValue.setAntiAlias(true);
        paintValue.setStyle(Paint.Style.FILL);
        paintValue.setColor(context.getResources().getColor(R.color.color_1C1C1E));
        paintValue.setTextSize(DpUtil.sp2px(context, 16));

        paintUnit = new Paint();
        paintUnit.setAntiAlias(true);
        paintUnit.setStyle(Paint.Style.FILL);
        paintUnit.setColor(context.getResources().getColor(R.color.color_BAB8B8));
        paintUnit.setTextSize(DpUtil.sp2px(context, 12));

        loadingColor = new int[]{
                getContext().getResources().getColor(R.color.color_DFD8C8),
                getContext().getResources().getColor(R.color.color_A78E5B)
                };
    }

    /**
     * Refreshes the cached size at once, because onMeasure may not run again after the image
     * changes.
     */
    public void setBitmap(int id) {
        this.bitmap = BitmapFactory.decodeResource(getResources(), id);
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        invalidate();
    }

    public void setText(String info, String unit){
        this.textInfo = info;
        this.textUnit = unit;
        invalidate();
    }

    public String getTextInfo(){
        return textInfo;
    }

    public String getTextUnit(){
        return textUnit;
    }

    /**
     * startAnimation and stopAnimation both clear showValueBg, so this background only shows if it
     * is set after the last start or stop call.
     */
    public void setBitmapValueBg(int id) {
        this.bitmapValueBg = BitmapFactory.decodeResource(getResources(), id);
        this.showValueBg = true;
        invalidate();
    }

    /**
     * The new colors take effect on the next animation frame, when the shader is rebuilt.
     */
    public void setBitmapCircleBg(boolean isBitmapCircleBg, int bg, int[] loading){
        this.bitmapCircleBg = isBitmapCircleBg;
        this.bgColor = bg;
        this.loadingColor = loading;
        invalidate();
    }

    public void setShowCircleBg(boolean isShowCircleBg) {
        this.showCircleBg = isShowCircleBg;
        invalidate();
    }

    public void startAnimation(){
        showValueBg = false;
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0, 1);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Maps the animated fraction to degrees, so 0.25 gives 90.
                startAngle = Float.valueOf(animation.getAnimatedValue().toString()) * 360;
                // The first color sits at the gradient's start and blends into the second by 0.22
                // of the turn, about 79 degrees, after which the second color holds.
                SweepGradient sweepGradient = new SweepGradient(centerX, centerY,loadingColor,new float[]{0.00f,0.22f});

                //渐变随起始角度一起旋转
                Matrix matrix = new Matrix();
                // Turning the shader by the same angle as the arc keeps the color band fixed
                // relative to the moving arc.
                matrix.setRotate(startAngle, centerX, centerY);
                sweepGradient.setLocalMatrix(matrix);
                paintLoading.setShader(sweepGradient);
                invalidate();
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
        isStart = true;
    }

    public void stopAnimation(){
        isStart = false;
        showValueBg = false;
        if(valueAnimator!=null){
            // Cancelling freezes the angle, and removing the shader leaves the paint without its
            // gradient for any later draw.
            valueAnimator.setRepeatCount(1);
            valueAnimator.cancel();
            paintLoading.setShader(null);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // The bitmap size is cached here because init does not set it.
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        centerX = mWidth / 2;
        centerY = mHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rect;
        if(bitmapCircleBg){
            canvas.drawBitmap(bitmap, 0, 0, paintBitmap);
            // In bitmap mode the arc is inset 13dp from the bitmap's edges, with an extra 3dp
            // taken off the right and bottom.
            float paddingRect = DpUtil.dp2px(getContext(), 13);
            rect = new RectF(paddingRect, paddingRect, bitmapWidth - paddingRect - DpUtil.dp2px(getContext(), 3),
                    bitmapHeight - paddingRect - DpUtil.dp2px(getContext(), 3));
            if (showValueBg){
                canvas.drawBitmap(bitmapValueBg, mWidth / 2 - bitmapValueBg.getWidth() / 2 + DpUtil.dp2px(getContext(),2), mHeight / 2 - bitmapValueBg.getHeight() / 2 + DpUtil.dp2px(getContext(),2), paintBitmap);
            }
        }else{
            canvas.drawBitmap(bitmap, mWidth / 2 - bitmapWidth / 2, mHeight / 2 - bitmapHeight / 2, paintBitmap);
            // The rectangle is inset by half the stroke so the stroke stays inside the view. For
            // example, a 6px stroke on a 100px view gives a rectangle from 3 to 97.
            rect = new RectF(strokeWidth /2, strokeWidth /2, mWidth - strokeWidth /2, mHeight - strokeWidth /2);
        }
        if(showCircleBg){
            paintBg.setColor(bgColor);
            // The radius is taken from the width alone, inset by half the stroke to match the arc
            // rectangle in the other mode.
            canvas.drawCircle(centerX, centerY, mWidth / 2 - strokeWidth /2, paintBg);
        }
        if(!StringUtil.isEmpty(textInfo)){
            // Adds the full line heights of both paints. The unit's baseline is placed a third of
            // this sum below the value's baseline.
            float unitHeight = paintValue.getFontMetrics().bottom - paintValue.getFontMetrics().top + paintUnit.getFontMetrics().bottom - paintUnit.getFontMetrics().top;
            // Lighter text colors are used when the value background image is shown behind the
            // text.
            if (showValueBg){
                paintValue.setColor(getResources().getColor(R.color.white));
                paintUnit.setColor(getResources().getColor(R.color.color_D3C6AD));
            }else {
                paintValue.setColor(getResources().getColor(R.color.color_1C1C1E));
                paintUnit.setColor(getResources().getColor(R.color.color_BAB8B8));
            }
            // Each line is centered horizontally by its measured width, and the value's baseline
            // sits on the vertical center.
            canvas.drawText(textInfo, centerX - paintValue.measureText(textInfo) / 2, centerY, paintValue);
            canvas.drawText(textUnit, centerX - paintUnit.measureText(textUnit) / 2, centerY + unitHeight / 3, paintUnit);
        }
        if(isStart){
            // The arc spans 100 degrees and starts 15 degrees past startAngle. With useCenter set
            // to false, no lines are drawn to the center.
            canvas.drawArc(rect, startAngle + 15, 100, false, paintLoading);
        }

    }
}
