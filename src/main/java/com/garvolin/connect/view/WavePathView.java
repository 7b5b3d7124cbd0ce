/*
 * Draws a smoothed line chart of integer values with a gradient fill under it, a bordered grid, a
 * dashed average line, value labels on the right edge and sparse index labels along the bottom. A
 * caller passes values and labels through setParams, which measures label widths, derives the
 * vertical range, picks which x labels show, then invalidates. onMeasure caches the view size, and
 * onDraw combines it with the label widths to fix the plot margins before drawing the grid and
 * then the data. The data pass maps each value to a screen point in pointsArray, and measurePath
 * turns those points into cubic curve paths that replace linePath and shadowPath before they are
 * stroked and filled.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WavePathView extends View {
    private Paint mLinePaint;
    private Paint mDashPaint;
    private Paint textLeftPaint, textRightPaint, textBottomPaint;
    private Paint avgDashPaint;// 平均数虚线
    private float mWidth = 0, mHeight = 0;// 当前容器的宽高
    private float leftSpace, rightSpace;// 左右空白距离
    private float totalBarWidth;
    private float dataHeight;// (mHeight - topSpace - bottomSpace) 数据绘制高度
    private int disLeftRight = DpUtil.dp2px(getContext(), 5);//文字与坐标轴间距
    private int topSpace = DpUtil.dp2px(getContext(), 15);
    private int bottomSpace = DpUtil.dp2px(getContext(), 25);//x轴文字高度  default height(dp) = 25
    private boolean showVerticalDashLine;//是否展示竖向虚线
    private boolean showHorizontalDashLine;//是否展示横向虚线

    private Paint waveLinePaint;
    private Paint waveShadowPaint;//阴影部分
    private Path linePath, shadowPath;//折线path，阴影部分path
    /**
     * Colour at the top and at the bottom of the vertical gradient that fills the area under the
     * curve.
     */
    private int shadowStartColor, shadowEndColor;


    private int maxLimit;// y轴最大值
    private int minLimit;// y轴最小值
    private int avgValue;// 平均值
    private float dataWidth;// (width - leftSpace - rightSpace) 总数据宽度


    private List<String> textLeftList;
    private List<String> textRightList;
    private float textLeftMaxWidth, textRightMaxWidth;// 文本最大占用宽度(px)
    private List<String> textBottomList;
    private List<Integer> xIndexList;//x轴需要显示的点索引表
    private float textBottomMaxWidth;// 文本最大占用宽度(px)


    /**
     * Values to plot. Drawing reads one value per bottom label by index, so this list must hold at
     * least count entries.
     */
    private List<Integer> dataList;

    /**
     * One screen point per bottom label. setParams sizes it, drawDataText fills it, and
     * measurePath reads it in order.
     */
    private PointF[] pointsArray;

    public WavePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftSpace = disLeftRight;
        rightSpace = disLeftRight;
        showVerticalDashLine = false;
        showHorizontalDashLine = true;

        shadowStartColor = getContext().getResources().getColor(R.color.color_A78E5B);
        shadowEndColor = getContext().getResources().getColor(R.color.color_whiteBg);
        init(attrs);
    }

    public WavePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftSpace = disLeftRight;
        rightSpace = disLeftRight;
        showVerticalDashLine = false;
        showHorizontalDashLine = true;

        shadowStartColor = getContext().getResources().getColor(R.color.color_A78E5B);
        shadowEndColor = getContext().getResources().getColor(R.color.color_whiteBg);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);// 空心
        mLinePaint.setColor(getContext().getResources().getColor(R.color.color_EDEDED));
        // This stroke width also affects the margins: onDraw adds half of it to each side, so a 2
        // px border at the margin edge stays fully inside the view.
        mLinePaint.setStrokeWidth(2);
        mLinePaint.setAntiAlias(true);

        mDashPaint = new Paint();
        mDashPaint.setStyle(Paint.Style.STROKE);// 空心
        mDashPaint.setColor(getContext().getResources().getColor(R.color.color_EDEDED));
        mDashPaint.setStrokeWidth(1);
        mDashPaint.setAntiAlias(true);

        textLeftPaint = new Paint();
        textLeftPaint.setAntiAlias(true);
        textLeftPaint.setColor(getContext().getResources().getColor(R.color.color_BABABA));
        textLeftPaint.setStyle(Paint.Style.FILL);
        textLeftPaint.setStrokeWidth(1);
        textLeftPaint.setTextSize(DpUtil.dp2px(getContext(), 14));
        textLeftPaint.setTextAlign(Paint.Align.RIGHT);

        textRightPaint = new Paint();
        textRightPaint.setAntiAlias(true);
        textRightPaint.setColor(getContext().getResources().getColor(R.color.color_BABABA));
        textRightPaint.setStyle(Paint.Style.FILL);
        textRightPaint.setStrokeWidth(1);
        textRightPaint.setTextSize(DpUtil.dp2px(getContext(), 14));
        textRightPaint.setTextAlign(Paint.Align.LEFT);


        textBottomPaint = new Paint();
        textBottomPaint.setAntiAlias(true);
        textBottomPaint.setColor(getContext().getResources().getColor(R.color.color_BABABA));
        textBottomPaint.setStyle(Paint.Style.FILL);
        textBottomPaint.setStrokeWidth(1);
        textBottomPaint.setTextSize(DpUtil.dp2px(getContext(), 14));
        textBottomPaint.setTextAlign(Paint.Align.CENTER);


        waveLinePaint = new Paint();
        waveLinePaint.setAntiAlias(true);
        waveLinePaint.setStyle(Paint.Style.STROKE);
        waveLinePaint.setStrokeWidth(DpUtil.dp2px(getContext(),2));
        waveLinePaint.setColor(getContext().getResources().getColor(R.color.color_A78E5B));

        waveShadowPaint = new Paint();
        waveShadowPaint.setAntiAlias(true);
        waveShadowPaint.setStyle(Paint.Style.FILL);

        avgDashPaint = new Paint();
        avgDashPaint.setStyle(Paint.Style.STROKE);// 空心
        avgDashPaint.setColor(getContext().getResources().getColor(R.color.color_A78E5B));
        avgDashPaint.setStrokeWidth(1);
        avgDashPaint.setAntiAlias(true);


        linePath = new Path();
        shadowPath = new Path();


        this.textLeftList = new ArrayList<>();
        this.textRightList = new ArrayList<>();
        this.textBottomList = new ArrayList<>();

        dataList = new ArrayList<>();
        xIndexList = new ArrayList<>();
    }


    /**
     * The bottom list is cleared before pointsArray is sized from it, so pointsArray is empty and
     * measurePath traces nothing. Only the range, the values and a redraw take effect.
     */
    public void setParams(int count, int value, int maxLimit, int minLimit, List<Integer> dataList) {
        this.maxLimit = maxLimit;
        this.minLimit = minLimit;
        this.dataList = dataList;

        this.textLeftList.clear();
        this.textRightList.clear();
        this.textBottomList.clear();
        pointsArray = new PointF[textBottomList.size()];
        setBottomText(textBottomList);
        invalidate();
    }

    /**
     * Right-axis labels must parse as integers, or Integer.parseInt throws NumberFormatException.
     * When any labels are given, the first becomes minLimit and the last becomes maxLimit,
     * overriding the passed limits.
     */
    public void setParams(int count, int maxLimit, int minLimit, int avgValue, List<Integer> dataList, List<String> textRightList) {
        this.textLeftList.clear();
        this.textRightList.clear();
        this.textBottomList.clear();
        this.xIndexList.clear();

        // A copy is kept, so later changes to the caller's list do not alter the drawn labels.
        this.textRightList = new ArrayList<>(textRightList);
        setRightText(textRightList);

        if (this.textRightList.size() > 0) {
            maxLimit = Integer.parseInt(this.textRightList.get(textRightList.size() - 1));//最大值取文本最后一位
        }
        this.maxLimit = maxLimit;
        minLimit = this.textRightList.size() > 0 ? Integer.parseInt(this.textRightList.get(0)) : minLimit;
        this.minLimit = minLimit;//最小值取文本第一位
        this.avgValue = avgValue;

        this.dataList = dataList;
        // x轴文字显示间隔
        int step = 1;
        // Label spacing grows with count. For example, count 24 gives step 5, so labels "0" to
        // "23" are created, but only indices 0, 5, 10, 15 and 20 enter xIndexList and get drawn.
        if (count < 30) {
            step = 5;
        } else if (count < 60) {
            step = 10;
        } else {
            step = 30;
        }


        for (int i = 0; i < count; i++) {
            textBottomList.add(i + "");
            if (i % step == 0) {
                xIndexList.add(i);
            }
        }
        // One point slot per bottom label, so count decides how many values are plotted.
        pointsArray = new PointF[textBottomList.size()];

        setBottomText(textBottomList);
        invalidate();
    }

    /**
     * Measures each label with the right-axis paint and keeps StringUtil.getFloatMax of those
     * widths. onDraw reserves the right margin from this value.
     */
    public void setRightText(List<String> textList) {
        int textListSize = textList.size();
        float[] xText = new float[textListSize];
        for (int i = 0; i < textListSize; i++) {
            xText[i] = textRightPaint.measureText(textList.get(i));
        }
        textRightMaxWidth = StringUtil.getFloatMax(xText);
    }

    /**
     * Same measurement for the bottom labels. The label pass draws bottom labels only when the
     * stored width is positive.
     */
    public void setBottomText(List<String> textList) {
        int textListSize = textList.size();
        float[] xText = new float[textListSize];
        for (int i = 0; i < textListSize; i++) {
            xText[i] = textBottomPaint.measureText(textList.get(i));
        }
        textBottomMaxWidth = StringUtil.getFloatMax(xText);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw, which derives every coordinate from these sizes.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Margins are recomputed on every draw. With a widest right label of 30 px, disLeftRight
        // of 15 px and the 2 px border stroke, rightSpace = 30 + 15 + 1 = 46. A side with no label
        // width keeps only the 1 px half stroke.
        leftSpace = textLeftMaxWidth > 0 ? textLeftMaxWidth + disLeftRight : 0;
        leftSpace += mLinePaint.getStrokeWidth() / 2;

        rightSpace = textRightMaxWidth > 0 ? textRightMaxWidth + disLeftRight : 0;
        rightSpace += mLinePaint.getStrokeWidth() / 2;

        // The plot area lies between the side margins horizontally, and between topSpace and the
        // bottom label band vertically.
        dataWidth = mWidth - leftSpace - rightSpace;
        dataHeight = mHeight - topSpace - bottomSpace;

        drawLineBg(canvas);
        drawDataText(canvas);

    }

    private void drawLineBg(Canvas canvas) {
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));//虚线效果

        //左右两根竖向实线
        canvas.drawLine(leftSpace, topSpace, leftSpace, mHeight, mLinePaint);
        // Both vertical borders run down to the full view height, through the bottom label band.
        canvas.drawLine(mWidth - rightSpace, topSpace, mWidth - rightSpace, mHeight, mLinePaint);

        //竖向虚线
        float avgWidthVer = dataWidth / dataList.size();
        // Optional interior lines split dataWidth into dataList.size() equal columns. One fewer
        // line than values is drawn, and none lands on a border.
        for (int i = 0; i < dataList.size() - 1; i++) {
            if (showVerticalDashLine) {
                canvas.drawLine(leftSpace + avgWidthVer * (i + 1), topSpace, leftSpace + avgWidthVer * (i + 1), mHeight, mDashPaint);
            }
        }

        //上下两根横向实线
        canvas.drawLine(leftSpace, topSpace, mWidth - rightSpace, topSpace, mLinePaint);
        // The bottom border sits on the baseline at topSpace + dataHeight, where minLimit maps.
        canvas.drawLine(leftSpace, topSpace + dataHeight, mWidth - rightSpace, mHeight - bottomSpace, mLinePaint);

        //横向虚线
        int textLCount = 3;
        // Dashes mark the interior right labels. With 5 labels, 3 dashes sit at quarter heights,
        // matching the label rows drawn at i * dataHeight / (size - 1). Without labels, 3 dashes
        // are drawn.
        if (textRightList.size() > 0) {
            textLCount = textRightList.size() - 2;
        }
        for (int i = 0; i < textLCount; i++) {
            if (showHorizontalDashLine) {
                canvas.drawLine(leftSpace, topSpace + dataHeight / (textLCount + 1) * (i + 1), mWidth - rightSpace, topSpace + dataHeight / (textLCount + 1) * (i + 1), mDashPaint);
            }
        }
    }

    private void drawDataText(Canvas canvas) {
        // Points are spaced so the first sits on the left border and the last on the right. With
        // 25 values and a dataWidth of 600, avgWidth is 25.
        float avgWidth = dataWidth / (dataList.size() - 1);//x轴线段平均长度
        float[] xText = new float[textBottomList.size()];//数据点x轴坐标
        float[] yData = new float[textBottomList.size()];//数据点y轴坐标
        // With no labels the arrays still get one zero entry, so the later reads of xText[0] have
        // an element.
        if (textBottomList.size() == 0) {
            xText = new float[1];
            xText[0] = 0;
            yData = new float[1];
            yData[0] = 0;
        }
        for (int i = 0; i < textBottomList.size(); i++) {
            xText[i] = leftSpace + avgWidth * (i);

            // Linear map from value to y: minLimit lands on the baseline and maxLimit on topSpace.
            // With minLimit 0, maxLimit 100, dataHeight 200 and topSpace 45, a value of 25 gives
            // 245 - 25 * 200 / 100 = 195.
            yData[i] = (dataHeight + topSpace) - (dataList.get(i) - minLimit) * dataHeight / (maxLimit - minLimit);
            pointsArray[i] = new PointF(xText[i], yData[i]);
        }

        // With no values, no curve, fill, average line or labels are drawn.
        if (dataList.size() == 0) return;

        linePath.moveTo(xText[0], yData[0]);//起始点

        shadowPath.reset();
        shadowPath.moveTo(xText[0], dataHeight + topSpace);//起始点
        shadowPath.lineTo(xText[0], yData[0]);//起始点



        // The gradient spans the whole view height: shadowStartColor at y 0, shadowEndColor at the
        // bottom, clamped beyond.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, mHeight, shadowStartColor, shadowEndColor, Shader.TileMode.CLAMP);

        waveShadowPaint.setShader(linearGradient);

        //绘制贝塞尔曲线
        measurePath(canvas);

        // measurePath has already swapped in its curve, so this strokes the new path.
        canvas.drawPath(linePath, waveLinePaint);

        // Drops the fill outline to the baseline under the last point, so closing it encloses the
        // area below the curve.
        shadowPath.lineTo(xText[xText.length-1], dataHeight + topSpace);
        shadowPath.close();

        canvas.drawPath(shadowPath, waveShadowPaint);

        //平均值虚线
        avgDashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        // The average line uses the same value-to-y map as the data points.
        canvas.drawLine(leftSpace, dataHeight + topSpace - (avgValue - minLimit) * dataHeight / (maxLimit - minLimit), mWidth - rightSpace, dataHeight + topSpace - (avgValue - minLimit) * dataHeight / (maxLimit - minLimit), avgDashPaint);

        Paint.FontMetricsInt fontMetricsLeft = textLeftPaint.getFontMetricsInt();
        Paint.FontMetricsInt fontMetricsRight = textRightPaint.getFontMetricsInt();
        Paint.FontMetricsInt fontMetricsBottom = textBottomPaint.getFontMetricsInt();


        //左侧
        if (textLeftMaxWidth > 0) {
            for (int i = 0; i < textLeftList.size(); i++) {
                canvas.drawText(textLeftList.get(Math.abs(textLeftList.size() - 1 - i)), textLeftMaxWidth, i * dataHeight / (textLeftList.size() - 1) + topSpace + (fontMetricsLeft.bottom - fontMetricsLeft.top) / 4, textLeftPaint);
            }
        }
        //右侧
        if (textRightMaxWidth > 0) {
            // The list is read in reverse, so the last (largest) label sits on the top row and the
            // first on the baseline. Adding a quarter of the font height to y shifts the text down
            // toward its row line.
            for (int i = 0; i < textRightList.size(); i++) {
                canvas.drawText(textRightList.get(Math.abs(textRightList.size() - 1 - i)), leftSpace + dataWidth + disLeftRight, i * dataHeight / (textRightList.size() - 1) + topSpace + (fontMetricsRight.bottom - fontMetricsRight.top) / 4, textRightPaint);
            }
        }
        //底部
        Paint paint = new Paint();
        // A white band below the baseline covers any part of the curve or fill whose control
        // points pull it under the baseline. The bottom labels are then drawn on top of it.
        paint.setColor(getResources().getColor(R.color.color_whiteBg));
        canvas.drawRect(new RectF(xText[0], dataHeight + topSpace, mWidth - rightSpace, dataHeight + topSpace + bottomSpace), paint);

        if (textBottomMaxWidth > 0) {
            for (int i = 0; i < textBottomList.size(); i++) {
                for (int j = 0; j < xIndexList.size(); j++) {
                    if (i == xIndexList.get(j)) {
                        // Only indices listed in xIndexList are drawn. x is the centre of slot i
                        // out of textBottomList.size() equal slots, shifted right by a third of
                        // the text width. With a dataWidth of 600 and 30 labels, label 5 gets 600
                        // / 30 / 2 * 11 = 110 plus that shift. y sits a quarter of the font height
                        // above the view bottom.
                        canvas.drawText(textBottomList.get(i), dataWidth / textBottomList.size() / 2 * (i * 2 + 1) + textBottomPaint.measureText(textBottomList.get(i)) / 3, mHeight - (fontMetricsBottom.bottom - fontMetricsBottom.top) / 4, textBottomPaint);
                    }
                }
            }
        }

    }


    /**
     * Builds a smooth curve through pointsArray from cubic Bézier segments, plus a matching fill
     * outline, then stores them in linePath and shadowPath. curX/curY hold the current point,
     * nextX/nextY the point before it, prev2X/prev2Y the one before that, and prevX/prevY the one
     * after. The window rolls forward at the end of each pass, so the NaN starts only matter on
     * the first pass.
     */
    private void measurePath(Canvas canvas) {

        Path localPath = new Path();
        Path shadowPath2 = new Path();

        int length = pointsArray.length;
        float curX = Float.NaN;
        float curY = Float.NaN;
        float prev2X = Float.NaN;
        float prev2Y = Float.NaN;
        float nextX = Float.NaN;
        float nextY = Float.NaN;
        for (int index = 0; index < length; index++) {
            if (Float.isNaN(curX)) {
                curX = pointsArray[index].x;
                curY = pointsArray[index].y;
            }

            // At index 0 there is no earlier point, so both earlier slots fall back to the current
            // point.
            if (Float.isNaN(nextX)) {
                if (index > 0) {
                    nextX = pointsArray[index - 1].x;
                    nextY = pointsArray[index - 1].y;
                } else {
                    nextX = curX;
                    nextY = curY;
                }
            }


            if (Float.isNaN(prev2X)) {
                if (index > 1) {
                    prev2X = pointsArray[index - 2].x;
                    prev2Y = pointsArray[index - 2].y;
                } else {
                    prev2X = nextX;
                    prev2Y = nextY;
                }
            }

            float prevX;
            float prevY;
            // The last point has no successor, so it stands in for itself, and the final tangent
            // uses only the earlier point.
            if (index < length - 1) {
                prevX = pointsArray[index + 1].x;
                prevY = pointsArray[index + 1].y;
            } else {
                prevX = curX;
                prevY = curY;
            }
            // The fill outline starts on the baseline under the first point and rises to it, so
            // closing it later encloses the area below the curve.
            if (index == 0) {
                localPath.moveTo(curX, curY);
                shadowPath2.moveTo(curX, dataHeight + topSpace);
                shadowPath2.lineTo(curX, curY);
            } else {


                // The first control point leaves the earlier point along the direction from two
                // points back to the current one, scaled by 0.16. For points at x 0, 25 and 50,
                // aX1 = 25 + (50 - 0) * 0.16 = 33.
                float aX1 = nextX + (curX - prev2X) * 0.16f;//前两坐标点 加控制点1

                float aY1 = nextY + (curY - prev2Y) * 0.16f;//前两坐标点 加控制点2

                // The second control point backs off from the current point along the direction
                // from the earlier point to the following one. Its y equals the current y, so
                // every segment arrives level.
                float aX2 = curX - (prevX - nextX) * 0.16f;//后两坐标点 加 控制点3

                float aY2 = curY;

                // A zero value adds no segment. Instead, the line so far is stroked, the fill is
                // closed down to the baseline under the earlier point and painted, and the fill
                // outline restarts on the baseline under the following point.
                if (dataList.get(index) == 0) {
                    canvas.drawPath(localPath, waveLinePaint);

                    shadowPath2.lineTo(nextX, dataHeight + topSpace);
                    shadowPath2.close();
                    canvas.drawPath(shadowPath2, waveShadowPaint);
                    shadowPath2.moveTo(prevX, dataHeight + topSpace);

                } else {
                    localPath.cubicTo(aX1, aY1, aX2, aY2, curX, curY);
                    shadowPath2.cubicTo(aX1, aY1, aX2, aY2, curX, curY);
                }
            }

            // Shift the window one point forward for the next pass.
            prev2X = nextX;
            prev2Y = nextY;
            nextX = curX;
            nextY = curY;
            curX = prevX;
            curY = prevY;
        }

        // These replace the fields; drawDataText then strokes the new linePath and closes and
        // fills the new shadowPath.
        linePath = localPath;
        shadowPath = shadowPath2;

    }
}
