/*
 * Lays children out horizontally over a background drawn as a six-sided shape with pointed left
 * and right ends. onMeasure stores the measured size in fields, and the anonymous Drawable reads
 * them each time it draws, so the shape follows the latest measured width and height.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garvolin.connect.R;
import com.garvolin.library.util.DpUtil;

public class CustomShapeLinearLayout extends LinearLayout {
    private int mWidth;
    private int mHeight;
    private Paint paintBg;
    private int color;

    public CustomShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackground(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                // The paint and color are rebuilt on every draw. setAlpha and setColorFilter below
                // do nothing, so neither changes the fill.
                color = getContext().getResources().getColor(R.color.color_whiteBg);
                paintBg = new Paint();
                paintBg.setAntiAlias(true);
                paintBg.setStyle(Paint.Style.FILL_AND_STROKE);
                paintBg.setStrokeCap(Paint.Cap.ROUND);
                paintBg.setColor(color);

                Path path = new Path();
                // The left tip sits 5 px in at half height, and the flat top and bottom edges are
                // inset 30 dp from each side. If 30 dp is 60 px on a 300x80 layout, the points are
                // (5,40), (60,0), (240,0), (300,40), (240,80) and (60,80).
                path.moveTo(5, mHeight/2);
                path.lineTo(DpUtil.dp2px(getContext(),30), 0);
                path.lineTo(mWidth-DpUtil.dp2px(getContext(),30), 0);
                path.lineTo(mWidth, mHeight/2);
                path.lineTo(mWidth-DpUtil.dp2px(getContext(),30), mHeight);
                path.lineTo(DpUtil.dp2px(getContext(),30), mHeight);
                path.close();
                canvas.drawPath(path, paintBg);
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return 0;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

}
