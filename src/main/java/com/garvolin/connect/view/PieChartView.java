/*
 * Draws a pie chart of up to maxNum values given through setDatas, with each wedge's radius picked
 * by the value's rank among all values, a background-colored disc over the middle and a thin
 * outline circle. onDraw sorts a copy of the values to build the ranks, clamps the radius to the
 * view, then draws the wedges and, when isDrawText is set, a leader line with a label and
 * percentage for each wedge. Both passes walk the values in caller order with the same angle
 * accumulation, so each label sits at the middle of its wedge. Data must be set before anything is
 * drawn, and texts must cover the drawn count before labels are enabled.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garvolin.connect.R;

import java.util.Arrays;
import java.util.HashMap;

public class PieChartView extends View {

    private Context mContext;

    private Paint mPaint;

    private Paint mTextPaint;

    private Paint mCircularPaint;

    private int mTextSize;

    private int mHeight;

    private int mWidth;

    private int centerX;

    private int centerY;

    private int mRadius = 50;

    private int maxNum = 6;

    /**
     * Labels and leader lines are drawn only when this is true; it starts false.
     */
    boolean isDrawText = false;

    private int[] colors = new int[maxNum];

    /**
     * Wedge colors, indexed by position modulo the array length; until setColors runs it holds
     * maxNum zeros.
     */
    private int[] mColors = new int[maxNum];

    /**
     * Starts larger than any view so the first onDraw clamps it; once clamped, the field keeps the
     * smaller value for later draws.
     */
    private int radius = 2000;

    double[] datas;

    /**
     * Sorted copy used only for ranking, so sorting never reorders datas, which the drawing code
     * indexes in caller order.
     */
    double[] dates2;

    /**
     * Maps each value to its rank among the nonzero values, smallest first, with zeros at -1; it
     * is not cleared between draws, and duplicate values share the rank of their last copy.
     */
    private HashMap<Double, Integer> map = new HashMap<>();

    /**
     * Sum over every value, including any beyond maxNum, so percentages are shares of the full
     * total.
     */
    double total;

    String[] texts;

    public PieChartView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        mTextSize = 25;
        mPaint = new Paint();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        mTextPaint = new Paint();
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setStrokeWidth(3f);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(0xFFFFFFFF);

        mCircularPaint = new Paint();
        mCircularPaint.setStyle(Paint.Style.FILL);
        mCircularPaint.setAntiAlias(true);//设置抗锯齿
        mCircularPaint.setColor(mContext.getResources().getColor(R.color.bg));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the raw spec sizes; onDraw clamps the radius with the smaller one, and drawCircle
        // centers the middle disc and outline on them.
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (datas == null || datas.length == 0) {
            return;
        }
        Arrays.sort(dates2);
        // Starting at -1 with pre-increment gives the first nonzero value rank 0, while zeros
        // sorted ahead of it keep -1. Example: {10, 0, 30, 20} sorts to {0, 10, 20, 30} and maps 0
        // to -1, 10 to 0, 20 to 1, 30 to 2.
        int i = -1;
        for (double d : dates2) {
            if (d == 0) {
                map.put(d, i);
            } else {
                map.put(d, ++i);
            }
        }
        centerX = (getRight() - getLeft()) / 2;//求取圆点的X坐标
        centerY = (getBottom() - getTop()) / 2;//求取圆点的Y坐标

        int width = mHeight > mWidth ? mWidth : mHeight;//计算出View的宽高中较小者

        // Example: a 400×300 view with no padding gives width 300, so the initial 2000 becomes
        // 150; the new value also subtracts vertical padding.
        if (radius > (width / 2)) {//半径超出了显示范围，那么就设置半径为当前View的中点
            radius = (width - getPaddingTop() - getPaddingBottom()) / 2;
        }

        canvas.save();
        drawCircle(canvas);
        canvas.restore();
        //判断是否需要画线和文字
        if (isDrawText) {
            // drawLineAndText moves the origin to the center, and restore undoes that.
            canvas.save();
            drawLineAndText(canvas);
            canvas.restore();
        }
    }

    /**
     * 画线和文字
     *
     * @param canvas
     */
    private void drawLineAndText(Canvas canvas) {
        //将坐标原点移动到圆心，方便进行绘制线和文字
        canvas.translate(centerX, centerY);
        mPaint.setStrokeWidth(4);
        int startAngel = 0;
        // Only the first min(maxNum, datas.length) values are labelled, the same count drawCircle
        // draws, so texts needs at least that many entries.
        for (int i = 0; i < (maxNum < datas.length ? maxNum : datas.length); i++) {
            int end = maxNum < datas.length ? maxNum : datas.length;
            //只画maxNum个圆弧
            if (i == (end - 1)) {
                String text = texts[i];
                drawLine(canvas, startAngel, 360 - startAngel, text, mColors[i % mColors.length], i);
            } else {
                float angel = (float) ((datas[i] * 1.0f / total) * 360);
                String text = texts[i];
                drawLine(canvas, startAngel, angel, text, mColors[i % mColors.length], i);
                // startAngel is an int, so += truncates the running angle each step exactly as
                // drawCircle does, keeping both passes on identical angles.
                startAngel += angel;
            }
        }
    }

    /**
     * 画线和文字
     *
     * @param canvas
     * @param startAngel
     * @param angel
     * @param text
     * @param color
     */
    private void drawLine(Canvas canvas, int startAngel, float angel, String text, int color, int position) {

        mPaint.setColor(color);

        float x = 0;
        float y = 0;
        int letterWidth = 0;
        int letterHeight = 0;
        float lineHeight = 40;
        String dataStr = "";
        // The leader's inner end sits at a fraction of the radius chosen by the slice index (0.5,
        // 0.7, 1.1 and 0.9 for indices 0 to 3, the full radius after that); the outer end is
        // always 40 px past the radius.
        switch (position) {
            case 0:
                // (startAngel * 2 + angel) / 2 is the wedge's middle angle in degrees; with canvas
                // y growing downward, its cos and sin follow the same clockwise angle drawArc
                // uses. Example: a wedge starting at 60° and spanning 180° has its middle at 150°.
                x = (float) ((radius + lineHeight) * Math.cos(((startAngel * 2 + angel) / 2f) * Math.PI / 180));
                y = (float) ((radius + lineHeight) * Math.sin(((startAngel * 2 + angel) / 2f) * Math.PI / 180));

                canvas.drawLine((float) (0.5 * radius * Math.cos(((startAngel * 2 + angel) / 2f) * Math.PI / 180)),
                        (float) (0.5 * radius * Math.sin(((startAngel * 2 + angel) / 2f) * Math.PI / 180)), x, y, mPaint);
                break;
            case 1:
                x = (float) ((radius + lineHeight) * Math.cos(((startAngel * 2 + angel) / 2f) * Math.PI / 180));
                y = (float) ((radius + lineHeight) * Math.sin(((startAngel * 2 + angel) / 2f) * Math.PI / 180));

                canvas.drawLine((float) (0.7 * radius * Math.cos(((startAngel * 2 + angel) / 2f) * Math.PI / 180)),
                        (float) (0.7 * radius * Math.sin(((startAngel * 2 + angel) / 2f) * Math.PI / 180)), x, y, mPaint);
                break;
            case 2:
                float x1 = (float) ((radius + lineHeight) * Math.cos(((startAngel * 2 + angel) / 2f) * Math.PI / 180));
                float y1 = (float) ((radius + lineHeight) * Math.sin(((startAngel * 2 + angel) / 2f) * Math.PI / 180));

                canvas.drawLine((float) (1.1 * radius * Math.cos(((startAngel * 2 + angel) / 2f) * Math.PI / 180)),
                        (float) (1.1 * radius * Math.sin(((startAngel * 2 + angel) / 2f) * Math.PI / 180)), x1, y1, mPaint);
                x = x1;
                y = y1;
                break;
            case 3:
                x = (float) ((radius + lineHeight) * Math.cos(((startAngel * 2 + angel) / 2f) * Math.PI / 180));
                y = (float) ((radius + lineHeight) * Math.sin(((startAngel * 2 + angel) / 2f) * Math.PI / 180));

                canvas.drawLine((float) (0.9 * radius * Math.cos(((startAngel * 2 + angel) / 2f) * Math.PI / 180)),
                        (float) (0.9 * radius * Math.sin(((startAngel * 2 + angel) / 2f) * Math.PI / 180)), x, y, mPaint);
                break;
            default:
                x = (float) ((radius + lineHeight) * Math.cos(((startAngel * 2 + angel) / 2f) * Math.PI / 180));
                y = (float) ((radius + lineHeight) * Math.sin(((startAngel * 2 + angel) / 2f) * Math.PI / 180));

                canvas.drawLine((float) (radius * Math.cos(((startAngel * 2 + angel) / 2f) * Math.PI / 180)),
                        (float) (radius * Math.sin(((startAngel * 2 + angel) / 2f) * Math.PI / 180)), x, y, mPaint);
                break;
        }

        int endX = 0;
        int lineWidth = 110;

        // A 110 px horizontal run heads right for points right of center and left otherwise; the
        // sign of diff then picks the text's side.
        endX = x > 0 ? (int) (x + lineWidth) : (int) (x - lineWidth);
        canvas.drawLine(x, y, endX, y, mPaint);
        int margin = 20;
        int diff = (int) (endX - x);

        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text,0,text.length(),bounds);
        letterWidth = bounds.width();
        letterHeight = bounds.height();
        // On the right the label starts 20 px past the elbow; on the left it ends 20 px before it,
        // measured from its text bounds, and it sits 5 px above the line.
        float textX = diff > 0 ? x + margin : x - letterWidth - margin;
        canvas.drawText(text,0,text.length(), textX, y-5f, mTextPaint);

        // The share is converted to a string and cut to four characters, not rounded. Example: 10
        // out of 60 gives 16.666666666666664, shown as 16.6%.
        dataStr = datas[position]/total * 100 + "";
        dataStr = dataStr.substring(0,dataStr.length() <= 4 ? dataStr.length() : 4) + "%";
        mTextPaint.getTextBounds(dataStr,0,dataStr.length(),bounds);
        letterWidth = bounds.width() - 10;
        // The percentage goes one label height below the label, on the same side.
        float y1 = y + letterHeight;
        float x1 = diff > 0 ? x + margin : x - letterWidth - margin;
        canvas.drawText(dataStr,0,dataStr.length(), x1, y1, mTextPaint);
    }

    /**
     * 画圆形
     *
     * @param canvas
     */
    private void drawCircle(Canvas canvas) {
        //画圆的思路就是画扇形
        RectF oval = null;
        int startAngel = 0;
        for (int i = 0; i < (maxNum < datas.length ? maxNum : datas.length); i++) {
            float angel;
            // Every drawn value has a rank here, because the map was filled from a copy of datas.
            int position = map.get(datas[i]);
            // Radius grows by rank, from 0.5 for rank 0 up to 0.9 for rank 4, so larger values
            // reach further out. Example: {10, 30, 20} gets scales 0.5, 0.7 and 0.6.
            switch (position) {
                case 4:
                    oval = new RectF(
                            (float) (centerX - radius * 0.9),//圆形的左坐标
                            (float) (centerY - radius * 0.9),//圆形的上坐标
                            (float) (centerX + radius * 0.9),//圆形的右坐标
                            (float) (centerY + radius * 0.9));//圆形的下坐标
                    break;
                case 3:
                    oval = new RectF(
                            (float) (centerX - radius * 0.8),//圆形的左坐标
                            (float) (centerY - radius * 0.8),//圆形的上坐标
                            (float) (centerX + radius * 0.8),//圆形的右坐标
                            (float) (centerY + radius * 0.8));//圆形的下坐标
                    break;
                case 2:
                    oval = new RectF(
                            (float) (centerX - radius * 0.7),//圆形的左坐标
                            (float) (centerY - radius * 0.7),//圆形的上坐标
                            (float) (centerX + radius * 0.7),//圆形的右坐标
                            (float) (centerY + radius * 0.7));//圆形的下坐标
                    break;
                case 1:
                    oval = new RectF(
                            (float) (centerX - radius * 0.6),//圆形的左坐标
                            (float) (centerY - radius * 0.6),//圆形的上坐标
                            (float) (centerX + radius * 0.6),//圆形的右坐标
                            (float) (centerY + radius * 0.6));//圆形的下坐标
                    break;
                case 0:
                    oval = new RectF(
                            (float) (centerX - radius * 0.5),//圆形的左坐标
                            (float) (centerY - radius * 0.5),//圆形的上坐标
                            (float) (centerX + radius * 0.5),//圆形的右坐标
                            (float) (centerY + radius * 0.5));//圆形的下坐标
                    break;
                // Zero values at rank -1 and ranks 5 and up use the full radius.
                default:
                    oval = new RectF(
                            (float) (centerX - radius * 1),//圆形的左坐标
                            (float) (centerY - radius * 1),//圆形的上坐标
                            (float) (centerX + radius * 1),//圆形的右坐标
                            (float) (centerY + radius * 1));//圆形的下坐标
                    break;
            }
            int end = maxNum < datas.length ? maxNum : datas.length;
            //只画maxNum个圆弧
            if (i == (end - 1)) {
                // The last drawn wedge spans whatever remains to 360, which absorbs the fractions
                // lost to int truncation and any values beyond maxNum. Example: {10, 30, 20} gets
                // 60° and 180°, then 120° for the last.
                angel = 360 - startAngel;
                mPaint.setColor(mColors[i % mColors.length]);
                canvas.drawArc(oval, startAngel, angel, true, mPaint);
            } else {
                angel = (float) ((datas[i] * 1.0f / total) * 360);
                mPaint.setColor(mColors[i % mColors.length]);
                canvas.drawArc(oval, startAngel, angel, true, mPaint);
                startAngel += angel;
            }
        }

        //画中间圆
        {
            // A filled disc of radius mRadius in the background color covers the middle of the
            // wedges, leaving a ring.
            mCircularPaint.setStyle(Paint.Style.FILL);
            mCircularPaint.setColor(this.getContext().getResources().getColor(R.color.bg));
            canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, mCircularPaint);
        }

        {
            // A 1 px outline at half the measured width circles the chart.
            mCircularPaint.setStyle(Paint.Style.STROKE);
            mCircularPaint.setStrokeWidth(1);
            mCircularPaint.setColor(this.getContext().getResources().getColor(R.color.color_EDEDED));
            canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth / 2, mCircularPaint);
        }
    }

    /**
     * 设置颜色
     *
     * @param colors
     */
    public void setColors(int[] colors) {
        // The array is kept as given and indexed modulo its length, so with fewer colors than
        // wedges the colors repeat; an empty array makes that modulo throw.
        this.mColors = colors;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
        mTextPaint.setTextSize(textSize);
        invalidate();
    }

    public void setRadius(int radius) {
        // A radius larger than half the view's smaller side is clamped on the next draw.
        this.radius = radius;
        invalidate();
    }

    /**
     * Changes how many values are drawn; mColors keeps its length.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        invalidate();
    }

    public void setDatas(double[] datas) {
        this.datas = datas;
        // Keeps the caller's array itself and rebuilds total and the sorted copy; a null array
        // throws at datas.length.
        total = 0;
        for (int i = 0; i < datas.length; i++) {
            total += datas[i];
        }
        dates2 = new double[datas.length];
        for (int i = 0; i < datas.length; i++) {
            dates2[i] = datas[i];
        }

        invalidate();
    }

    public void setTexts(String[] texts) {
        // Does not invalidate, so new labels appear on the next redraw.
        this.texts = texts;
    }
}
