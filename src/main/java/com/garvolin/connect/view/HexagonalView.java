/*
 * Draws a six-axis radar chart: three nested hexagon outlines, dashed lines joining opposite outer
 * corners, and a polygon whose corners sit at distances set by six values. Each polygon corner is
 * marked with a dot, and the polygon is filled with a faint tint. setData stores the values in the
 * order top, top right, bottom right, bottom, bottom left, top left, then asks for a redraw.
 * onMeasure fixes the center and usable size, and onDraw runs its three drawing steps in order.
 * drawBgLine records the outer corners in sixPoint and drawDashLine reads them, so that order must
 * hold. When all six values are zero, a single grey dot replaces the polygon.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.library.util.DpUtil;

public class HexagonalView extends View {

    private Paint shapePaint;
    private Paint dashPaint;
    private Paint valuePaint;
    private Paint valueShadowPaint;
    private Paint valuePointPaint;
    private Paint emptyPaint;

    /**
     * Value that reaches the outer hexagon; only the seven-argument setData changes it.
     */
    private float maxValue = 100;
    private float minValue = 0;
    private float topValue;
    private float topRightValue;
    private float bottomRightValue;
    private float bottomValue;
    private float bottomLeftValue;
    private float topLeftValue;
    private int centerX;
    private int centerY;

    /**
     * Inset in pixels kept on every side. onMeasure subtracts it twice from each dimension and
     * adds it back to the center.
     */
    private int lineWidth = 1;
    /**
     * Outer hexagon corners, filled by drawBgLine on its first ring and read by drawDashLine. The
     * coordinates are truncated to whole pixels.
     */
    private Point sixPoint[] = new Point[6];
    /**
     * Values in corner order: index 0 at the top, then going clockwise.
     */
    private float sixValues[] = new float[6];
    private int mWidth, mHeight;
    /**
     * Starts true, so the empty dot shows before any setData call. It stays true until a nonzero
     * value arrives.
     */
    private boolean noValue = true;

    public HexagonalView(Context context) {
        super(context);
        init(context);
    }

    public HexagonalView(Context pContext, AttributeSet pSet) {
        super(pContext, pSet);
        init(pContext);
    }

    private void init(Context pContext) {
        shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setStrokeWidth(1);
        shapePaint.setColor(pContext.getResources().getColor(R.color.color_707070));

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(1);
        dashPaint.setColor(pContext.getResources().getColor(R.color.color_707070));
        // Dashes of 10 pixels alternate with gaps of 10 pixels.
        PathEffect effects = new DashPathEffect(new float[]{10, 10}, 0);
        dashPaint.setPathEffect(effects);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeWidth(1);
        valuePaint.setColor(pContext.getResources().getColor(R.color.color_A78E5B));

        valuePointPaint = new Paint();
        valuePointPaint.setAntiAlias(true);
        valuePointPaint.setStyle(Paint.Style.FILL);
        valuePointPaint.setColor(pContext.getResources().getColor(R.color.color_A78E5B));

        valueShadowPaint = new Paint();
        valueShadowPaint.setAntiAlias(true);
        valueShadowPaint.setStyle(Paint.Style.FILL);
        valueShadowPaint.setColor(pContext.getResources().getColor(R.color.color_A78E5B));
        // setAlpha comes after setColor because setColor also sets the alpha. An alpha of 20 out
        // of 255 keeps the fill mostly transparent.
        valueShadowPaint.setAlpha(20);

        emptyPaint = new Paint();
        emptyPaint.setAntiAlias(true);
        emptyPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(pContext.getResources().getColor(R.color.color_BABABA));
    }

    public void setData(float topValue, float topRightValue, float bottomRightValue, float bottomValue, float bottomLeftValue, float topLeftValue) {
        // noValue is set only when every value is exactly zero; a single nonzero value brings the
        // polygon back.
        noValue = topValue == 0 && topRightValue == 0 && bottomRightValue == 0 && bottomValue == 0 && bottomLeftValue == 0 && topLeftValue == 0;

        this.topValue = topValue;
        this.topRightValue = topRightValue;
        this.bottomRightValue = bottomRightValue;
        this.bottomValue = bottomValue;
        this.bottomLeftValue = bottomLeftValue;
        this.topLeftValue = topLeftValue;

        sixValues[0] = this.topValue;
        sixValues[1] = this.topRightValue;
        sixValues[2] = this.bottomRightValue;
        sixValues[3] = this.bottomValue;
        sixValues[4] = this.bottomLeftValue;
        sixValues[5] = this.topLeftValue;

        invalidate();
    }

    public void setData(int pMaxValue, float topValue, float topRightValue, float bottomRightValue, float bottomValue, float bottomLeftValue, float topLeftValue) {
        // Same as the six-argument form, but it first replaces the scale maximum.
        maxValue = pMaxValue;

        noValue = topValue == 0 && topRightValue == 0 && bottomRightValue == 0 && bottomValue == 0 && bottomLeftValue == 0 && topLeftValue == 0;

        this.topValue = topValue;
        this.topRightValue = topRightValue;
        this.bottomRightValue = bottomRightValue;
        this.bottomValue = bottomValue;
        this.bottomLeftValue = bottomLeftValue;
        this.topLeftValue = topLeftValue;

        sixValues[0] = this.topValue;
        sixValues[1] = this.topRightValue;
        sixValues[2] = this.bottomRightValue;
        sixValues[3] = this.bottomValue;
        sixValues[4] = this.bottomLeftValue;
        sixValues[5] = this.topLeftValue;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth() - lineWidth * 2;
        mHeight = getMeasuredHeight() - lineWidth * 2;
        centerX = mWidth / 2 + lineWidth;
        centerY = mHeight / 2 + lineWidth;
    }

    @Override
    protected void onDraw(Canvas pCanvas) {
        super.onDraw(pCanvas);
        drawBgLine(pCanvas);
        drawDashLine(pCanvas);
        drawValue(pCanvas);
    }


    private void drawBgLine(Canvas pCanvas) {
        for (int i = 0; i < 3; i++) {
            Path mPath = new Path();
            float scale;
            float raduis;

            // Ring i shrinks by i eighths of the height: for a 400-pixel height the radii are 200,
            // 150 and 100. All ring sizes come from the height, so the width only moves the
            // center.
            scale = 1.0f * (mHeight / 8) * i;
            raduis = mHeight / 2 - scale;

            // The path starts at the ring's top corner, which lies scale plus the inset below the
            // view's top, one radius above the center.
            mPath.moveTo(centerX, scale + lineWidth);
            float x;
            float y;

            // Corner j sits j times 60 degrees from straight up. Adding the sine to x and
            // subtracting the cosine from y turns clockwise on screen, giving top, top right,
            // bottom right, bottom, bottom left, top left.
            for (int j = 0; j < 6; j++) {
                x = (float) (centerX + Math.sin(1.0f * (Math.PI / 3 * j)) * raduis);
                y = (float) (centerY - Math.cos(1.0f * (Math.PI / 3 * j)) * raduis);
                mPath.lineTo(x, y);
                // Only the outermost ring's corners are kept, for the dashed axes.
                if (i == 0) {
                    sixPoint[j] = new Point((int) x, (int) y);
                }
            }
            mPath.close();
            pCanvas.drawPath(mPath, shapePaint);
        }
    }

    private void drawDashLine(Canvas canvas) {
        // Pairs corner i with corner i+3, its opposite: top with bottom, top right with bottom
        // left, bottom right with top left.
        for (int i = 0; i < 3; i++) {
            float startX = sixPoint[i].x;
            float startY = sixPoint[i].y;

            float stopX = sixPoint[i + 3].x;
            float stopY = sixPoint[i + 3].y;

            canvas.drawLine(startX, startY, stopX, stopY, dashPaint);
        }
    }

    private void drawValue(Canvas pCanvas) {
        // Empty data draws a 6dp grey dot at the center and skips the polygon.
        if (noValue) {
            pCanvas.drawCircle(centerX, centerY, DpUtil.dp2px(getContext(), 6f), emptyPaint);
            return;
        }
        float scale;
        float raduis;
        // Half the height, truncated to whole pixels, is the outer radius, and a value v lies
        // v/max of the way out. With height 400 and max 100, a value of 50 sits 100 pixels from
        // the center.
        scale = 1.0f * (mHeight / 2);
        Path mPath = new Path();
        float x;
        float y;
        mPath.moveTo(centerX, scale - sixValues[0] * scale / maxValue);
        for (int j = 0; j < 6; j++) {
            raduis = sixValues[j] * scale / maxValue;
            x = (float) (centerX + Math.sin(1.0f * (Math.PI / 3 * j)) * raduis);
            y = (float) (centerY - Math.cos(1.0f * (Math.PI / 3 * j)) * raduis);
            mPath.lineTo(x, y);
            // A 6dp dot marks each corner as the path is built.
            pCanvas.drawCircle(x, y, DpUtil.dp2px(getContext(), 6f), valuePointPaint);
        }
        mPath.close();
        // The outline is stroked first, then the same path is filled with the low-alpha tint.
        pCanvas.drawPath(mPath, valuePaint);
        pCanvas.drawPath(mPath, valueShadowPaint);
    }
}
