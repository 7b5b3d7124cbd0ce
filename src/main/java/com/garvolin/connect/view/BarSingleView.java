/*
 * Draws a vertical bar chart as an Android View in which each BarData entry gets one equal-width
 * slot, with a bar spanning from its xMinValue to its xMaxValue, scaled between minLimit and
 * maxLimit and optionally stacked into three coloured segments. A caller passes data through
 * setParams, which stores the lists, picks a bar width for the data type, measures label widths
 * and requests a redraw. onMeasure records the view size; onDraw derives the side margins from the
 * label widths, then draws the grid and dashed lines, followed by the bars, labels and selection
 * line. Every draw rebuilds one touch rectangle per slot, and onTouchEvent searches these on
 * ACTION_DOWN to select a bar and notify the listener, so touch only finds bars after at least one
 * draw with data.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BarSingleView extends View {
    /**
     * Values for DATA_TYPE. They choose the bar width in setParams and the rule for which vertical
     * dashed lines and bottom labels are drawn.
     */
    public final static int WEEK = 0;
    public final static int MONTH = 1;
    public final static int YEAR = 2;
    public final static int DAY = 3;
    public int DATA_TYPE = WEEK;

    /**
     * With CORNER_SQUARE bars use drawRect; any other value uses drawRoundRect with a radius of 50
     * px.
     */
    public final static int CORNER_SQUARE = 0;
    public final static int CORNER_ROUND = 1;
    public int BAR_CORNER_TYPE = CORNER_SQUARE;

    //画笔
    private Paint mLinePaint;



    private Paint selectItemPaint;
    private Paint mDashPaint;
    private Paint textLeftPaint;
    private Paint textRightPaint;
    private Paint textBottomPaint;
    private Paint barCenterPaint;
    private float mWidth = 0;   //view的宽
    private float mHeight = 0;  //view的高
    /**
     * Starts at 5dp but is replaced by setParams for the four known data types; any other type
     * value keeps the previous width.
     */
    private int barWidth = DpUtil.dp2px(getContext(), 5);   //矩形bar的宽
    private int barCenterPaintColor;
    private int selectPaintColor;

    private List<String> textLeftList;  //Y轴左边文字list   //待优化
    private List<String> textRightList; //Y轴右边文字list   //待优化
    private List<String> textBottomList; //x轴上的文字list

    private double[] splitValues;

    /**
     * Initial values only; onDraw recomputes both on every pass from the measured label widths.
     */
    private float leftSpace;
    private float rightSpace;
    private float space = DpUtil.dp2px(getContext(), 10);
    private int disLeftRight = DpUtil.dp2px(getContext(), 5);   //左右文字的间距
    private int disBottom = DpUtil.dp2px(getContext(), 10);

    /**
     * Coordinates of the last ACTION_DOWN; only the x value takes part in the hit test.
     */
    float mPosX, mPosY;

    private float dataWidth;    //显示数据区的宽
    private float dataHeight;    //显示数据区的高


    private List<BarData> barDataList;
    private float textLeftMaxWidth;
    private float textRightMaxWidth;
    private float textBottomMaxWidth;
    private int maxLimit;   //最大值
    private int minLimit;   //最小值
    private boolean showVerticalDashLine = true;
    private boolean showHorizontalDashLine = true;
    /**
     * Both lists hold one rectangle per slot, indexed like barDataList, and are cleared and
     * refilled by every drawDataText call; rectFList is searched by onTouchEvent.
     */
    private List<RectF> rectFList;
    private List<RectF> rectFListAct;
    private float halfSpace = 0;
    private float totalBarWidth;    //所有bar的宽度
    /**
     * Indices of entries flagged isMonday; in MONTH mode only these slots get a dashed line and a
     * bottom label.
     */
    private List<Integer> mondayIndexList;
    /**
     * lineIndex is the selected slot, or -1 for none. lastLineIndex remembers the slot last drawn
     * as selected, so the next draw after deselection can redraw that line in Color.TRANSPARENT.
     */
    int lineIndex = -1;
    int lastLineIndex = -1;

    /**
     * Vertical margins; the data area height is mHeight minus both.
     */
    private int topSpace = DpUtil.dp2px(getContext(), 15);
    private int bottomSpace = DpUtil.dp2px(getContext(), 25);

    private int[] splitColors;



    public BarSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BarSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Builds the paints once. Left labels are right-aligned so that drawing them at x =
     * textLeftMaxWidth puts their ends against the margin; right labels are left-aligned and
     * bottom labels centred on their x.
     */
    private void init(AttributeSet attrs) {
        //折线画笔
        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getContext().getResources().getColor(R.color.color_EDEDED));
        mLinePaint.setStrokeWidth(2);
        mLinePaint.setAntiAlias(true);


        //折线画笔
        selectItemPaint = new Paint();
        selectItemPaint.setStyle(Paint.Style.STROKE);
        selectPaintColor = getContext().getResources().getColor(R.color.color_A78E5B);
        selectItemPaint.setColor(selectPaintColor);
        selectItemPaint.setStrokeWidth(2);
        selectItemPaint.setAntiAlias(true);

        //折线虚线画笔
        mDashPaint = new Paint();
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setColor(getContext().getResources().getColor(R.color.color_EDEDED));
        mDashPaint.setStrokeWidth(1);
        mDashPaint.setAntiAlias(true);

        //Y轴左边文字画笔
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

        //x轴上的文字画笔
        textBottomPaint = new Paint();
        textBottomPaint.setAntiAlias(true);
        textBottomPaint.setColor(getContext().getResources().getColor(R.color.color_BABABA));
        textBottomPaint.setStyle(Paint.Style.FILL);
        textBottomPaint.setStrokeWidth(1);
        textBottomPaint.setTextSize(DpUtil.dp2px(getContext(), 14));
        textBottomPaint.setTextAlign(Paint.Align.CENTER);


        //bar画笔
        barCenterPaint = new Paint();
        barCenterPaint.setAntiAlias(true);
        barCenterPaintColor = getContext().getResources().getColor(R.color.color_A78E5B);
        barCenterPaint.setColor(barCenterPaintColor);
        barCenterPaint.setStyle(Paint.Style.FILL);
        barCenterPaint.setStrokeWidth(barWidth);

        DATA_TYPE = WEEK;
        textLeftList = new ArrayList<>();
        textRightList = new ArrayList<>();
        textBottomList = new ArrayList<>();
        barDataList = new ArrayList<>();
        rectFList = new ArrayList<>();
        rectFListAct = new ArrayList<>();
        mondayIndexList = new ArrayList<>();
        // Defaults only; onDraw overwrites both before they are used.
        leftSpace = disLeftRight;
        rightSpace = disLeftRight;
    }



    /**
     * set data
     * @param type                  数据类型
     * @param cornerType            0 正方形  1 圆角
     * @param maxLimit              y轴最大值
     * @param minLimit              y轴最小值
     * @param barDataList           数据
     * @param textRightList         y轴上不均等样，由该list决定
     */
    public void setParams(int type
            , int cornerType
            , int maxLimit
            , int minLimit
            , List<BarData> barDataList
            , List<String> textRightList) {
        // Replaces the whole chart state and redraws. barDataList must be non-null, and each
        // entry's bottomText becomes the x-axis label of its slot.
        DATA_TYPE = type;
        BAR_CORNER_TYPE = cornerType;

        // Resets the lists from the previous call. The caller's lists kept last time are replaced
        // rather than cleared, so passing the same list objects again keeps their contents.
        textLeftList.clear();
        this.textRightList = new ArrayList<>();
        textBottomList.clear();
        this.barDataList = new ArrayList<>();
        mondayIndexList.clear();
        lineIndex = -1;
        lastLineIndex = -1;

        // WEEK and YEAR use 10dp bars, MONTH and DAY use 6dp.
        if (DATA_TYPE == WEEK) {
            barWidth = DpUtil.dp2px(getContext(), 10);
        } else if (DATA_TYPE == MONTH) {
            barWidth = DpUtil.dp2px(getContext(), 6);
        } else if (DATA_TYPE == YEAR) {
            barWidth = DpUtil.dp2px(getContext(), 10);
        } else if (DATA_TYPE == DAY) {
            barWidth = DpUtil.dp2px(getContext(), 6);
        }

        // The caller's list is kept as is; its widest label sets the right margin and switches on
        // right label drawing.
        this.textRightList = textRightList;
        setRightText(textRightList);
        this.maxLimit = maxLimit;
        this.minLimit = minLimit;
        this.barDataList = barDataList;

        // Labels and Monday indices are rebuilt here, so they always match the order of
        // barDataList.
        for (int i = 0; i < this.barDataList.size(); i++) {
            this.textBottomList.add(this.barDataList.get(i).bottomText);
            if (this.barDataList.get(i).isMonday) {
                mondayIndexList.add(i);
            }
        }
        setBottomText(this.textBottomList);

        // For example, 7 entries with a barWidth of 30 px give 210.
        this.totalBarWidth = barWidth * textBottomList.size();
        invalidate();
    }

    /**
     * Works like the six-argument setParams, but also keeps splitValues, and it assigns
     * barDataList directly without first replacing it with an empty list.
     */
    public void setParams(int type
            , int cornerType
            , int maxLimit
            , int minLimit
            , List<BarData> barDataList
            , List<String> textRightList
            , double[] splitValues) {
        DATA_TYPE = type;
        BAR_CORNER_TYPE = cornerType;

        textLeftList.clear();
        this.textRightList = new ArrayList<>();
        textBottomList.clear();
        mondayIndexList.clear();
        lineIndex = -1;
        lastLineIndex = -1;

        if (DATA_TYPE == WEEK) {
            barWidth = DpUtil.dp2px(getContext(), 10);
        } else if (DATA_TYPE == MONTH) {
            barWidth = DpUtil.dp2px(getContext(), 6);
        } else if (DATA_TYPE == YEAR) {
            barWidth = DpUtil.dp2px(getContext(), 10);
        } else if (DATA_TYPE == DAY) {
            barWidth = DpUtil.dp2px(getContext(), 6);
        }

        this.textRightList = textRightList;
        setRightText(textRightList);
        this.maxLimit = maxLimit;
        this.minLimit = minLimit;
        this.barDataList = barDataList;
        this.splitValues = splitValues;


        for (int i = 0; i < this.barDataList.size(); i++) {
            textBottomList.add(this.barDataList.get(i).bottomText);
            if (this.barDataList.get(i).isMonday) {
                mondayIndexList.add(i);
            }
        }
        this.totalBarWidth = barWidth * textBottomList.size();

        setBottomText(textBottomList);
        invalidate();
    }

    /**
     * Only the drawing mode changes; barWidth stays as the last setParams set it.
     */
    public void setDataType(int dataType) {
        DATA_TYPE = dataType;
        invalidate();
    }

    /**
     * Stored only; the colour is applied at the next draw that shows a selection, and no redraw is
     * requested here.
     */
    public void setSelectPaintColor(int selectPaintColorVal) {
        selectPaintColor = selectPaintColorVal;
    }

    /**
     * Stored only; drawDataText applies it to the bar paint at the start of each draw.
     */
    public void SetBarCenterPaintColor(int color) {
        barCenterPaintColor = color;
    }

    /**
     * Read during drawLineBg; no redraw is requested, so the change shows at the next draw.
     */
    public void setShowDashLines(boolean hasVerticalDashLine, boolean hasHorizontalDashLine) {
        showVerticalDashLine = hasVerticalDashLine;
        showHorizontalDashLine = hasHorizontalDashLine;
    }

    /**
     * Keeps a copy of the labels and sets their measured maximum width. That width both reserves
     * the left margin and switches on left label drawing.
     */
    public void setLeftText(List<String> list) {
        textLeftList = new ArrayList<>(list);
        float[] floats = new float[list.size()];
        // Measuring with the same paint used for drawing keeps the reserved margin equal to the
        // drawn width.
        for (int i = 0; i < list.size(); i++) {
            floats[i] = textLeftPaint.measureText(list.get(i));
        }
        textLeftMaxWidth = StringUtil.getFloatMax(floats);
    }

    /**
     * Measures only; setParams keeps the list itself, and a positive result reserves the right
     * margin and enables right label drawing.
     */
    public void setRightText(List<String> list) {
        float[] floats = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            floats[i] = textRightPaint.measureText(list.get(i));
        }
        textRightMaxWidth = StringUtil.getFloatMax(floats);
    }

    /**
     * x轴文本
     *
     * @param list
     */
    public void setBottomText(List<String> list) {
        // A positive maximum width enables bottom label drawing in drawDataText.
        float[] floats = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            floats[i] = textBottomPaint.measureText(list.get(i));
        }
        textBottomMaxWidth = StringUtil.getFloatMax(floats);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw, which lays out everything from these two values.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The margin is the widest label plus the gap, or zero without labels, plus half the
        // border stroke. Right labels measuring 40 px with a 10 px gap give 40 + 10 + 1 = 51 px;
        // with no labels the margin is just 1 px.
        leftSpace = (textLeftMaxWidth > 0 ? textLeftMaxWidth + disLeftRight : 0) + mLinePaint.getStrokeWidth() / 2;
        rightSpace = (textRightMaxWidth > 0 ? textRightMaxWidth + disLeftRight : 0) + mLinePaint.getStrokeWidth() / 2;

        dataWidth = mWidth - leftSpace - rightSpace;
        dataHeight = mHeight - topSpace - bottomSpace;
        // The grid is drawn first, so bars and labels paint over it.
        drawLineBg(canvas);
        drawDataText(canvas);
    }

    private void drawLineBg(Canvas canvas) {

        // A 10 px dash followed by a 10 px gap.
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        // The side borders run from topSpace down to the view's bottom edge, through the bottom
        // label area.
        canvas.drawLine(leftSpace, topSpace, leftSpace, mHeight, mLinePaint);
        canvas.drawLine(mWidth - rightSpace, topSpace, mWidth - rightSpace, mHeight, mLinePaint);

        // Slot width; slot i spans from leftSpace + hspace * i to leftSpace + hspace * (i + 1).
        float hspace = (dataWidth) / barDataList.size();

        //---画虚线
        if (DATA_TYPE == WEEK) {
            for (int i = 0; i < barDataList.size() - 1; i++) {
                if (showVerticalDashLine) {
                    canvas.drawLine(leftSpace + hspace * (i + 1), topSpace, leftSpace + hspace * (i + 1), mHeight, mDashPaint);
                }
            }
        } else if (DATA_TYPE == MONTH) {
            // MONTH draws a line at the left edge of each Monday slot other than slot 0. The loop
            // stops before the last slot, so a Monday in that slot gets no line.
            for (int i = 0; i < barDataList.size() - 1; i++) {
                for (int j = 0; j < mondayIndexList.size(); j++) {
                    if (i == mondayIndexList.get(j) && i != 0) {
                        if (showVerticalDashLine) {
                            canvas.drawLine(leftSpace + hspace * i, topSpace, leftSpace + hspace * i, mHeight, mDashPaint);
                        }
                    }
                }
            }
        } else if (DATA_TYPE == YEAR) {
            // YEAR uses the same boundary lines as WEEK: 12 entries give 11 lines.
            for (int i = 0; i < barDataList.size() - 1; i++) {
                if (showVerticalDashLine) {
                    canvas.drawLine(leftSpace + hspace * (i + 1), topSpace, leftSpace + hspace * (i + 1), mHeight, mDashPaint);
                }
            }
        } else if (DATA_TYPE == DAY) {
            for (int i = 0; i < barDataList.size() - 1; i++) {
                // DAY draws a line at the left edge of every sixth slot; 24 entries give lines at
                // slots 0, 6, 12 and 18, and the slot 0 line lies on the left border.
                if (i % 6 == 0) {
                    if (showVerticalDashLine) {
                        canvas.drawLine(leftSpace + hspace * i, topSpace, leftSpace + hspace * i, mHeight, mDashPaint);
                    }
                }
            }
        }
        // Top and bottom borders of the data area; topSpace + dataHeight equals mHeight -
        // bottomSpace.
        canvas.drawLine(leftSpace, topSpace, mWidth - rightSpace, topSpace, mLinePaint);
        canvas.drawLine(leftSpace, topSpace + dataHeight, mWidth - rightSpace, mHeight - bottomSpace, mLinePaint);

        // With right labels, the top and bottom labels sit on the borders, so the inner lines
        // number two fewer than the labels; 5 labels give 3 lines at 1/4, 2/4 and 3/4 of
        // dataHeight, level with the inner labels. Without labels, 3 lines are drawn.
        int size = 3 ;
        if (textRightList.size() > 0) {
            size = textRightList.size() - 2;
        }

        for (int i = 0; i < size; i++) {
            if (showHorizontalDashLine) {
                canvas.drawLine(leftSpace, topSpace + ((dataHeight / (size + 1)) * (i + 1))
                        , mWidth - rightSpace, topSpace + ((dataHeight / (size + 1)) * (i + 1))
                        , mDashPaint);
            }
        }


    }



    private void drawDataText(Canvas canvas) {

        // Cleared so the touch areas always match the current data and size.
        rectFList.clear();
        rectFListAct.clear();

        float hspace = (dataWidth) / textBottomList.size();
        // halfSpace is the gap from a bar's edge to its slot edge. With hspace 40 and barWidth 10
        // it is 20 - 5 = 15, and each touch area grows by that many pixels.
        halfSpace = hspace / 2.0f - barWidth / 2;
        //向左右各移动1/2的宽度
        barCenterPaint.setColor(barCenterPaintColor);

        for (int i = 0; i < textBottomList.size(); i++) {
            RectF rectF = new RectF();
            // The bar is centred in its slot. With hspace 40 and barWidth 10, slot 2 is centred at
            // leftSpace + 100, giving left 95 and right 105 relative to leftSpace.
            rectF.left = leftSpace + (1 + i * 2) * hspace / 2 - barWidth / 2;
            rectF.right = leftSpace + (1 + i * 2) * hspace / 2 + barWidth / 2;

            // Split bars are stacked upward from xMinValue in three segments ending at
            // splitValue[0], [1] and [2]. Each segment is drawn in its splitColor only when it is
            // taller than the one before it, so splitValue and splitColor need at least three
            // entries.
            if (barDataList.get(i).splitValue != null) {
                // A value v maps to y = topSpace + dataHeight * (1 - (v - minLimit) / (maxLimit -
                // minLimit)); maxLimit must differ from minLimit. With limits 0 and 100,
                // dataHeight 200 and topSpace 30, v = 25 lands at 180.
                rectF.bottom = (float) (dataHeight + topSpace - dataHeight * (barDataList.get(i).xMinValue - minLimit) / (maxLimit - minLimit));    //data为0的时候， 从最底部画上去
                rectF.top = (float) (dataHeight + topSpace - dataHeight * (barDataList.get(i).xMaxValue - minLimit) / (maxLimit - minLimit));
                RectF rectFSplit1 = new RectF();
                rectFSplit1.left = rectF.left;
                rectFSplit1.right = rectF.right;
                rectFSplit1.bottom = rectF.bottom;
                rectFSplit1.top = (float) (dataHeight + topSpace - dataHeight * (barDataList.get(i).splitValue[0] - minLimit) / (maxLimit - minLimit));
                if (barDataList.get(i).splitValue[0] > barDataList.get(i).xMinValue) {
                    barCenterPaint.setColor(barDataList.get(i).splitColor[0]);
                    if (BAR_CORNER_TYPE == CORNER_SQUARE) {
                        canvas.drawRect(rectFSplit1, barCenterPaint);
                    } else {
                        canvas.drawRoundRect(rectFSplit1, 50, 50, barCenterPaint);
                    }
                }

                RectF rectFSplit2 = new RectF();
                rectFSplit2.left = rectF.left;
                rectFSplit2.right = rectF.right;
                rectFSplit2.bottom = rectFSplit1.top;
                // The second segment sits on top of the first, and its height is the scaled
                // difference between the first two split values.
                rectFSplit2.top = (float) (rectFSplit1.top - dataHeight * (barDataList.get(i).splitValue[1] - barDataList.get(i).splitValue[0]) / (maxLimit - minLimit));
                if (barDataList.get(i).splitValue[1] > barDataList.get(i).splitValue[0]) {
                    barCenterPaint.setColor(barDataList.get(i).splitColor[1]);
                    if (BAR_CORNER_TYPE == CORNER_SQUARE) {
                        canvas.drawRect(rectFSplit2, barCenterPaint);
                    } else {
                        canvas.drawRoundRect(rectFSplit2, 50, 50, barCenterPaint);
                    }
                }

                RectF rectFSplit3 = new RectF();
                rectFSplit3.left = rectF.left;
                rectFSplit3.right = rectF.right;
                rectFSplit3.bottom = rectFSplit2.top;
                // The third segment repeats this on top of the second.
                rectFSplit3.top = rectFSplit2.top - dataHeight * (float) (barDataList.get(i).splitValue[2] - barDataList.get(i).splitValue[1]) / (maxLimit - minLimit);
                if (barDataList.get(i).splitValue[2] > barDataList.get(i).splitValue[1]) {
                    barCenterPaint.setColor(barDataList.get(i).splitColor[2]);
                    if (BAR_CORNER_TYPE == CORNER_SQUARE) {
                        canvas.drawRect(rectFSplit3, barCenterPaint);
                    } else {
                        canvas.drawRoundRect(rectFSplit3, 50, 50, barCenterPaint);
                    }
                }
            } else {
                // A bar of zero height is not drawn, but its slot still gets a rectangle below so
                // that the indices stay aligned with barDataList.
                rectF.top = (float) (dataHeight + topSpace - dataHeight * (barDataList.get(i).xMaxValue - minLimit) / (maxLimit - minLimit));
                rectF.bottom = (float) (dataHeight + topSpace - dataHeight * (barDataList.get(i).xMinValue - minLimit) / (maxLimit - minLimit));
                if (barDataList.get(i).xMaxValue > barDataList.get(i).xMinValue) {
                    if (BAR_CORNER_TYPE == CORNER_SQUARE) {
                        canvas.drawRect(rectF, barCenterPaint);
                    } else {
                        canvas.drawRoundRect(rectF, 50, 50, barCenterPaint);
                    }
                }

            }

            rectFListAct.add(rectF);

            // Widens the rectangle by halfSpace on each side to cover the whole slot, so a touch
            // anywhere in the slot counts. From 95..105 with halfSpace 15 it becomes 80..120, and
            // slot 0 is stretched to x = 0 so that the left margin selects it too.
            rectF.right += halfSpace; //data为0的时候也要有bar
            if (i == 0) {
                rectF.left = 0;
            } else {
                rectF.left = rectF.left - halfSpace;
            }

            rectFList.add(rectF);   //add the 点
        }

        // Each label baseline is shifted down by a quarter of the font height so the text sits
        // roughly centred on its y position.
        Paint.FontMetricsInt fontMetricsIntLeft = textLeftPaint.getFontMetricsInt();
        Paint.FontMetricsInt fontMetricsIntRight = textRightPaint.getFontMetricsInt();
        Paint.FontMetricsInt fontMetricsIntBottom = textBottomPaint.getFontMetricsInt();

        //y轴左边文字
        if (textLeftMaxWidth > 0) {
            for (int index = 0; index < textLeftList.size(); index++) {
                canvas.drawText(textLeftList.get(Math.abs(textLeftList.size() - 1 - index)),
                        textLeftMaxWidth,
                        (float) (index * dataHeight / (textLeftList.size() - 1) + topSpace + (fontMetricsIntLeft.bottom - fontMetricsIntLeft.top) / 4),
                        textLeftPaint);
            }
        }


        if (textRightMaxWidth > 0) {
            //y轴右边文字
            for (int index = 0; index < textRightList.size(); index++) {
                // Right labels start one gap to the right of the data area's right edge.
                canvas.drawText(textRightList.get(Math.abs(textRightList.size() - 1 - index)),
                        leftSpace + dataWidth + disLeftRight,
                        (float) (index * dataHeight / (textRightList.size() - 1) + topSpace + (fontMetricsIntRight.bottom - fontMetricsIntRight.top) / 4),
                        textRightPaint);
            }
        }

        if (textBottomMaxWidth > 0) {
            for (int i = 0; i < textBottomList.size(); i++) {
                // MONTH labels appear only on Monday slots and DAY labels on every sixth slot,
                // both shifted right of the slot centre by a third of their width; other modes
                // centre every label on its slot.
                if (DATA_TYPE == MONTH) {
                    for (int j = 0; j < mondayIndexList.size(); j++) {
                        if (i == mondayIndexList.get(j)) {
                            canvas.drawText(textBottomList.get(i), leftSpace + (dataWidth / textBottomList.size() / 2) * (i * 2 + 1) + textBottomPaint.measureText(textBottomList.get(i)) / 3,
                                    mHeight - ((fontMetricsIntBottom.bottom - fontMetricsIntBottom.top) / 4), textBottomPaint);
                        }
                    }
                } else if(DATA_TYPE == DAY){
                    if (i % 6 == 0) {
                        canvas.drawText(textBottomList.get(i), leftSpace + (dataWidth / textBottomList.size() / 2) * (i * 2 + 1) + textBottomPaint.measureText(textBottomList.get(i)) / 3,
                                mHeight - ((fontMetricsIntBottom.bottom - fontMetricsIntBottom.top) / 4), textBottomPaint);
                    }
                }else {
                    canvas.drawText(textBottomList.get(i), leftSpace + (dataWidth / textBottomList.size() / 2) * (i * 2 + 1),
                            mHeight - ((fontMetricsIntBottom.bottom - fontMetricsIntBottom.top) / 4), textBottomPaint);
                }
            }
        }

        // Draws a vertical line from the view's top to the selected bar's top, at the centre of
        // that slot's rectangle.
        if (showDataDetail && lineIndex != -1) {
            lastLineIndex = lineIndex;
            selectItemPaint.setColor(selectPaintColor);
            canvas.drawLine((rectFListAct.get(lineIndex).left + rectFListAct.get(lineIndex).right) / 2, 0, (rectFListAct.get(lineIndex).left + rectFListAct.get(lineIndex).right) / 2, rectFListAct.get(lineIndex).top, selectItemPaint);
        } else {
            if (lastLineIndex != -1) {
                selectItemPaint.setColor(Color.TRANSPARENT);
                canvas.drawLine((rectFListAct.get(lastLineIndex).left + rectFListAct.get(lastLineIndex).right) / 2, 0, (rectFListAct.get(lastLineIndex).left + rectFListAct.get(lastLineIndex).right) / 2, rectFListAct.get(lastLineIndex).top, selectItemPaint);
            }
        }

    }

    /**
     * Clears both selection indices, so neither the selection line nor the transparent redraw
     * appears until a new touch selects a bar.
     */
    public void setShowDataDetail(boolean showDetail) {
        showDataDetail = showDetail;
        lineIndex = -1;
        lastLineIndex = -1;
        invalidate();
    }

    public SelectBarItemListener listener;
    /**
     * Set by onTouchEvent and setShowDataDetail; drawDataText shows the selection line only while
     * it is true and lineIndex is set.
     */
    boolean showDataDetail = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN is acted on, yet true is returned for every event, so the view keeps
        // receiving the rest of each gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPosX = event.getX();
                mPosY = event.getY();
                // Slots are scanned in order. The first slot containing x with a bar taller than
                // zero is selected, and the scan stops there; otherwise showDataDetail ends false
                // and lineIndex keeps its old value. Touching slot 3 clears the flag for slots 0
                // to 2, then sets it at 3. At a shared boundary, the lower index wins.
                for (int i = 0; i < rectFList.size(); i++) {
                    if (mPosX >= rectFList.get(i).left && mPosX <= rectFList.get(i).right) {
                        if (barDataList.get(i).xMaxValue - barDataList.get(i).xMinValue > 0) {
                            showDataDetail = true;
                            lineIndex = i;
                            break;
                        } else {
                            showDataDetail = false;
                        }
                    } else {
                        showDataDetail = false;
                    }
                }
                invalidate();
                // The listener is called only once some bar has been selected since the last
                // reset. After a miss it receives the previously selected entry, with
                // showDataDetail false.
                if (listener != null && lineIndex != -1){
                    listener.selectBar(barDataList.get(lineIndex), showDataDetail, lineIndex);
                }
                break;
        }

        return true;
    }

    public void setSelectBarItemListener(SelectBarItemListener l) {
        listener = l;
    }

    /**
     * Receives the touched entry, whether its selection line is shown and its index in the list
     * passed to setParams.
     */
    public interface SelectBarItemListener {
        void selectBar(BarData barData, boolean shwoData, int index);
    }

}
