/*
 * Draws a scrollable chart of vertical range bars, one per MytableData, placed from the right edge
 * leftwards, with a value scale on the left, text labels along the bottom and an indicator line
 * that shows the selected bar's range and date in a popup. setParams supplies the lists, and each
 * onDraw runs drawXYValue first, which recomputes the plot bounds, the visible data window, the
 * scroll offsets and a trimmed value scale that drawData and drawScrollBarAndValue then read.
 * Horizontal scrolling goes through scollX, which changeX clamps to 0..maxScollX. Touches either
 * drag the indicator or report the drag distance to a GestureListener, and a delayed Runnable
 * snaps the indicator to the bar nearest a press.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.DpUtil;

import java.util.LinkedList;
import java.util.List;

public class MyTableViewHorizontal extends View {
    private Handler handler = new Handler();
    private Paint nodePaint, xyLinePaint, dashPaintX, dashPaintY, warningPaint, dataStylePaint, xyTextPaint,
            selectTextBg, selectText;
    private RectF rect = new RectF();
    private TableViewType tableViewType = TableViewType.HEART_RATE;//图表样式，决定单位和刻度格式
    /**
     * allXDegreeList keeps the full value scale given to setParams; xDegreeList starts as the same
     * list but drawXYValue replaces it on each draw with a new list holding only the slice around
     * the visible data.
     */
    private LinkedList<Double> allXDegreeList, xDegreeList;//y轴左边
    /**
     * xSep and viewScollX space and shift the bottom labels, while xDataSep and dataViewScollX
     * space and shift the bars; each shift is the scroll remainder within one spacing.
     */
    float xSep, viewScollX, dataViewScollX, xDataSep;
    private LinkedList<MytableData> data;//x数据
    /**
     * Divisor for drag distances in changeX: a 30 px drag moves scollX by 20.
     */
    private float speed = 1.5f;
    float mPosX;
    float mPosY;
    float mCurPosX;
    float mCurPosY;
    private float mDownX;

    private GestureListener onGestureListener;

    /**
     * Start values only: drawXYValue overwrites yStart with the y of the bottom axis and xEnd with
     * the x of the right edge, both measured from the view's top-left corner.
     */
    int xStart = DpUtil.dp2px(getContext(), 40);//坐标轴原点x位置
    int yStart = DpUtil.dp2px(getContext(), 20);//y轴的y
    int xEnd = DpUtil.dp2px(getContext(), 20); //坐标轴右端x
    int xEndD = DpUtil.dp2px(getContext(), 10); //右侧留白
    int yEnd = DpUtil.dp2px(getContext(), 25);//坐标轴顶端y
    int yEndD = DpUtil.dp2px(getContext(), 15);//为了bottom显示文字做铺垫
    private int tableWidth, tableHeight;//宽 和高
    int dataR = DpUtil.dp2px(getContext(), 20);//数据柱圆角半径
    int dataW = DpUtil.dp2px(getContext(), 5);//数据柱宽度
    int textYPx = DpUtil.dp2px(getContext(), 5);
    int textXPy = DpUtil.dp2px(getContext(), 20);
    int scrollBoalR = DpUtil.dp2px(getContext(), 20);
    /**
     * xSize is how many bottom labels one screen shows and dataSize how many bars one window
     * holds; both are used as list lengths for subList.
     */
    public int xSize = 6;
    public int dataSize = 31;
    public float scollX = 0f;
    private boolean move = false;  //拖动中，使用moveStep定位选中数据
    /**
     * Filled only while the popup is drawn, so the getters return 0 until a bar has been shown.
     */
    private float mid = 0f;
    private float max = 0f;
    private float min = 0f;

    /**
     * Largest allowed scollX, recomputed on each draw as (label count - xSize) * xSep, rounded up.
     */
    public float maxScollX;

    List<MytableData> showData;
    /**
     * Distance in px of the indicator to the left of xEnd; scrollBoal and the runnable always set
     * it to a whole number of xDataSep.
     */
    public float scrollBoalMoveX = 0f;
    boolean showDataDetail = false;
    /**
     * Bar index taken from the last drag, used instead of scrollBoalMoveX while move is true.
     */
    int moveStep = 0;

    public MyTableViewHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setScollX(float scollX) {
        this.scollX = scollX;
    }

    public void setXSize(int xSize) {
        this.xSize = xSize;
    }

    public void refresh() {
        invalidate();
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    /**
     * Stores the lists without copying; colorSet is not read here and the view redraws at once.
     */
    public void setParams(TableViewType type, LinkedList<Double> xData, LinkedList yData, String colorSet,
                          LinkedList<MytableData> data) {
        this.tableViewType = type;
        this.xDegreeList = xData;
        this.yDegreeList = yData;
        this.data = data;
        allXDegreeList = xData;
        invalidate();
    }

    public MyTableViewHorizontal(Context context) {
        this(context, null);
    }

    public MyTableViewHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {

        nodePaint = new Paint();
        nodePaint.setAntiAlias(true);
        nodePaint.setStrokeWidth(DpUtil.dp2px(getContext(), 2));
        nodePaint.setColor(getResources().getColor(R.color.color_A78E5B));
        dashPaintX = new Paint();
        dashPaintX.setStyle(Paint.Style.FILL);
        dashPaintX.setStrokeWidth(DpUtil.dp2px(getContext(), 1));
        dashPaintX.setColor(getResources().getColor(R.color.gridColor_sense));
        dashPaintY = new Paint();
        dashPaintY.setStyle(Paint.Style.FILL);
        dashPaintY.setStrokeWidth(DpUtil.dp2px(getContext(), 1));
        dashPaintY.setColor(getResources().getColor(R.color.gridColor_sense));
        warningPaint = new Paint();
        warningPaint.setAntiAlias(true);
        warningPaint.setStyle(Paint.Style.FILL);
        warningPaint.setColor(Color.RED);
        dataStylePaint = new Paint();
        dataStylePaint.setAntiAlias(true);
        dataStylePaint.setStyle(Paint.Style.FILL);
        dataStylePaint.setColor(getResources().getColor(R.color.color_A78E5B));
        xyLinePaint = new Paint();
        xyLinePaint.setAntiAlias(true);
        xyLinePaint.setStyle(Paint.Style.FILL);
        xyLinePaint.setStrokeWidth(DpUtil.dp2px(getContext(), 1));
        xyLinePaint.setColor(getResources().getColor(R.color.color_ECEAEA));
        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setStyle(Paint.Style.FILL);
        xyTextPaint.setColor(getResources().getColor(R.color.color_1C1C1E));
        xyTextPaint.setTextSize(DpUtil.dp2px(getContext(), 12));
        selectTextBg = new Paint();
        selectTextBg.setAntiAlias(true);
        selectTextBg.setStyle(Paint.Style.FILL);
        selectTextBg.setColor(getResources().getColor(R.color.color_A78E5B));
        selectText = new Paint();
        selectText.setAntiAlias(true);
        selectText.setStyle(Paint.Style.FILL);
        selectText.setColor(getResources().getColor(R.color.white));
        selectText.setTextSize(DpUtil.dp2px(getContext(), 12));

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An unspecified width falls back to the screen width and an unspecified height to 300 dp.
        int width = measureView(widthMeasureSpec, APPLibrary.screenW);
        int height = measureView(heightMeasureSpec, DpUtil.dp2px(getContext(), 300));
        setMeasuredDimension(width, height);
    }

    private int measureView(int measureSpec, int defalueSize) {

        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Both AT_MOST and EXACTLY take the full offered size, so wrap_content fills the parent.
        if (specModel == MeasureSpec.AT_MOST || specModel == MeasureSpec.EXACTLY) {
            return specSize;
        } else {
            return defalueSize;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until both scales hold at least one entry; the call order below matters
        // because the later two steps read fields set by drawXYValue.
        if (xDegreeList == null || yDegreeList == null || xDegreeList.size() == 0 || yDegreeList.size() == 0) {
            return;
        }
        drawXYValue(canvas);
        drawData(canvas);
        drawScrollBarAndValue(canvas);
    }

    private void drawScrollBarAndValue(Canvas canvas) {
        // The indicator never goes right of xEnd; with scrollBoalMoveX 50 and dataViewScollX 4 it
        // sits at xEnd - 46.
        float scrollBoalRealPoiX = xEnd - scrollBoalMoveX + dataViewScollX;
        if (scrollBoalRealPoiX >= xEnd) {
            scrollBoalRealPoiX = xEnd;
        }
        if (showDataDetail) {
            canvas.drawLine(scrollBoalRealPoiX, yEnd, scrollBoalRealPoiX, yStart, nodePaint);
        }
        rect.set(xStart - scrollBoalR, yEnd + scrollBoalR, xEnd + scrollBoalR, yStart - scrollBoalR);
        //根据scrollboalmoveX计算步长
        // scrollBoalMoveX is a whole number of gaps; rounding keeps float error from picking the
        // bar before it.
        int step = Math.round(scrollBoalMoveX / xDataSep);
        if (move) {
            step = moveStep;
        }
        String xMinValue, xMaxValue;
        // A bar whose low and high values are both 0 gets no popup.
        if (showData.get(step).xMinvalue == 0 && showData.get(step).xMaxValue == 0) {
            return;
        }
        // With yIsReplaceDecimal a value such as 72.0 is shown as 72.
        if (tableViewType.yIsReplaceDecimal) {
            xMinValue = showData.get(step).xMinvalue.toString().replace(".0", "");
        } else {
            xMinValue = showData.get(step).xMinvalue.toString();
        }
        if (tableViewType.yIsReplaceDecimal) {
            xMaxValue = showData.get(step).xMaxValue.toString().replace(".0", "");
        } else {
            xMaxValue = showData.get(step).xMaxValue.toString();
        }

        float maxpos, minpos;
        // Half the plot width, compared below with the indicator's absolute x to pick the popup
        // side.
        int xWidth = (xEnd - xStart) / 2;


        RectF selectRectF = new RectF();
        //小于scollboar在左，等于居中，大于在右
        if (scrollBoalRealPoiX < xWidth) {
            // Left of that mark the popup spans 10 dp left to 120 dp right of the line, at the
            // mark it is 130 dp wide and centred, and to the right it spans 120 dp left to 10 dp
            // right, keeping it inside the plot.
            minpos = scrollBoalRealPoiX - DpUtil.dp2px(getContext(), 10);
            maxpos = scrollBoalRealPoiX + DpUtil.dp2px(getContext(), 120);
            selectRectF.set(minpos, yEnd, maxpos, yEnd + DpUtil.dp2px(getContext(), 50));
        } else if (scrollBoalRealPoiX == xWidth) {
            minpos = scrollBoalRealPoiX - DpUtil.dp2px(getContext(), 65);
            maxpos = scrollBoalRealPoiX + DpUtil.dp2px(getContext(), 65);
            selectRectF.set(minpos, yEnd, maxpos, yEnd + DpUtil.dp2px(getContext(), 50));
        } else {
            minpos = scrollBoalRealPoiX - DpUtil.dp2px(getContext(), 120);
            maxpos = scrollBoalRealPoiX + DpUtil.dp2px(getContext(), 10);
            selectRectF.set(minpos, yEnd, maxpos, yEnd + DpUtil.dp2px(getContext(), 50));
        }
        if (showDataDetail) {
            canvas.drawRoundRect(selectRectF, 25, 25, selectTextBg);
            String valueName = xMinValue + tableViewType.yValueUnit + "~" + xMaxValue + tableViewType.yValueUnit;
            String time = showData.get(step).date;
            // The midpoint is parsed back from the shown text; low 60 and high 80 give 70.
            float setMid = Float.valueOf(xMinValue) + Float.valueOf((Float.valueOf(xMaxValue)
                    - Float.valueOf(xMinValue)) / 2);
            float setMax = Float.valueOf(xMaxValue);
            float setMin = Float.valueOf(xMinValue);
            setMidValue(setMid);
            setMaxValue(setMax);
            setMinValue(setMin);
            float baseX = maxpos - minpos;
            float valueWidth = selectText.measureText(valueName);
            float timeWitdh = selectText.measureText(time);
            // Both strings are centred in the box, the range at 2/5 of its height and the date at
            // 2/3.
            canvas.drawText(valueName, minpos + (baseX - valueWidth) / 2, selectRectF.top + (selectRectF.bottom - selectRectF.top) * 2 / 5, selectText);
            canvas.drawText(time, minpos + (baseX - timeWitdh) / 2, selectRectF.top + (selectRectF.bottom - selectRectF.top) * 2 / 3, selectText);
        }

    }

    private void setMidValue(float midValue) {
        this.mid = midValue;
    }

    public float getMidValue() {
        return mid;
    }

    private void setMaxValue(float maxValue) {
        this.max = maxValue;
    }

    public float getMaxValue() {
        return max;
    }

    private void setMinValue(float minValue) {
        this.min = minValue;
    }

    public float getMinValue() {
        return min;
    }

    private void drawData(Canvas canvas) {
        // Index of the selected bar, rounded like in drawScrollBarAndValue.
        int step = Math.round(scrollBoalMoveX / xDataSep);
        for (int i = 0; i < showData.size(); i++) {
            MytableData item = showData.get(i);
            float topY, bootomY;
            // A bar with a low or high value at or below zero gets a zero-height rectangle at y 0.
            if (((Double.parseDouble(String.valueOf(item.xMinvalue)) <= 0.0) || (Double.parseDouble(String.valueOf(item.xMaxValue)) <= 0.0))) {
                topY = 0;
                bootomY = 0;
            } else {
                // The bottom is clamped to the lowest scale value and the top to the highest; a
                // bar lying wholly below the scale keeps its top at the lowest scale line, so it
                // also has zero height.
                bootomY = getXValueByDegree(Math.max(Double.parseDouble(String.valueOf(item.xMinvalue)), Double.parseDouble(String.valueOf
                        (xDegreeList.getFirst()))));
                if (Double.parseDouble(String.valueOf(item.xMaxValue)) > Double.parseDouble(String.valueOf(xDegreeList.getFirst()))) {
                    topY = getXValueByDegree(Math.min(Double.parseDouble(String.valueOf(item.xMaxValue)), Double.parseDouble(String.valueOf
                            (xDegreeList.getLast()))));
                } else {
                    topY = getXValueByDegree(Double.parseDouble(String.valueOf(xDegreeList.getFirst())));
                }

            }
            // Bar i sits i spacings left of xEnd plus the scroll remainder; bars pushed past
            // either end of the plot are skipped.
            float leftX = xEnd - i * xDataSep + dataViewScollX;
            if (leftX > xEnd || leftX < xStart) {
                continue;
            }
            rect.set(leftX - dataW / 2, topY, leftX + dataW / 2, bootomY);
            if (item.warningFlag) {
                canvas.drawRoundRect(rect, dataR, dataR, warningPaint);
            } else {
                if (i == step) {
                    dataStylePaint.setColor(getResources().getColor(R.color.color_A78E5B));
                } else {
                    dataStylePaint.setColor(getResources().getColor(R.color.color_A78E5B));
                }
                canvas.drawRoundRect(rect, dataR, dataR, dataStylePaint);
            }
        }

    }

    //根据滚动位置取正确的数据源,取整数，然后取得数据在整体数据的位置，然后截取整体数据即可
    private List<MytableData> getShowData() {
        // With xDataSep 10 and scollX 25 the window starts at item 2, ends before item 2 +
        // dataSize, and every bar is shifted 5 px right.
        int selectIndex = (int) Math.floor((scollX / xDataSep));//获取当前第selectIndex个数据
        int heightIndex = selectIndex + dataSize;//获取前selectIndex - （selectIndex + heightIndex）个数据
        // The remainder is dropped when the window's end equals the label count, so the last
        // window lines up on whole spacings.
        if (heightIndex == yDegreeList.size()) {
            dataViewScollX = 0;
        } else {
            dataViewScollX = scollX % xDataSep;//余数是浮动数值，绘制时加在每个数据的x坐标上
        }
        // subList returns a view onto data, not a copy.
        return data.subList(selectIndex, heightIndex);
    }

    //根据xvalue获取它距离zeroy坐标轴的距离
    private float getXValueByDegree(double value) {
        Double oneSideMax = (Double.valueOf(xDegreeList.getLast().toString()));//刻度最大值
        Double oneSideMin = Double.valueOf(xDegreeList.getFirst().toString());
        // Linear map of a value onto the current trimmed scale: with a scale of 0..200, value 50
        // and tableHeight 400 the result is yStart - 100.
        double result = (value - oneSideMin) / (oneSideMax - oneSideMin);

        return (float) (yStart - result * tableHeight);
    }

    private void drawXYValue(Canvas canvas) {

        // Axis bounds are recomputed from the current view size on every draw.
        yStart = getHeight() - yEndD - yEnd;
        xEnd = getWidth() - xEndD - 10;
        tableWidth = xEnd - xStart;
        tableHeight = yStart - yEnd;
        // dataSize bars make dataSize - 1 gaps across the width, so the first and last bars fall
        // on the plot edges.
        xDataSep = tableWidth / ((float) (dataSize - 1));

        showData = getShowData();
        Double maxXValue = null, minXValue = null;
        //取数据中最大、最小值，然后截取最大、最小值中间部分值(有间隔取中间3个)
        for (int p = 0; p < showData.size(); p++) {
            if (maxXValue == null || maxXValue < showData.get(p).xMaxValue) {
                maxXValue = showData.get(p).xMaxValue;
            }
            if (minXValue == null || minXValue > showData.get(p).xMinvalue) {
                minXValue = showData.get(p).xMinvalue;
            }
        }
        //根据最大、最小值获取均匀列表
        int scollLevelStart = 0, scollLevelEnd = 0;
        scollLevelEnd = allXDegreeList.size();
        for (int k = 0; k < allXDegreeList.size() - 1; k++) {
            // Picks the scale slice around that range: the step below the one holding the minimum
            // through two steps above the one holding the maximum. With scale
            // 0,50,100,150,200,250, minimum 120 and maximum 130 the slice is 50..200. Inequalities
            // are strict, so a minimum or maximum equal to a scale value leaves the start at 0 or
            // the end at the full length.
            if (allXDegreeList.get(k) < minXValue && minXValue < allXDegreeList.get(k + 1)) {
                //取当前最小值以及同级前一个值
                scollLevelStart = k == 0 ? 0 : k - 1;
            }
            if (allXDegreeList.get(k) < maxXValue && maxXValue < allXDegreeList.get(k + 1)) {
                //取当前最大值以及后两个值
                scollLevelEnd = k + 3;
                if (scollLevelEnd > allXDegreeList.size()) {
                    scollLevelEnd = allXDegreeList.size();
                }
            }
        }
        xDegreeList = new LinkedList<Double>(allXDegreeList.subList(scollLevelStart, scollLevelEnd));
        // Integer pixel gap between horizontal grid lines; the slice needs at least two entries
        // here.
        int xCountHeight = tableHeight / (xDegreeList.size() - 1);
        xSep = tableWidth / ((float) (xSize - 1));
        maxScollX = (float) Math.ceil((yDegreeList.size() - xSize) * xSep);

        String y;
        for (int i = 0; i < xDegreeList.size(); i++) {

            if (tableViewType.yIsReplaceDecimal) {
                y = xDegreeList.get(i).toString().replace(".0", "");
            } else {
                y = xDegreeList.get(i).toString();
            }
            float txtWidth = xyTextPaint.measureText(y);
            // Labels are right-aligned textYPx to the left of the vertical axis.
            float textXPxReal = xStart - txtWidth - textYPx;
            canvas.drawText(y, textXPxReal, yStart - xCountHeight * i, xyTextPaint);

            // The outer grid lines use the axis paint, the inner ones the grid paint.
            if (i == 0 || i == xDegreeList.size() - 1) {
                canvas.drawLine(xEnd, yStart - xCountHeight * i, xStart, yStart - xCountHeight * i, xyLinePaint);
            } else {
                canvas.drawLine(xEnd, yStart - xCountHeight * i, xStart, yStart - xCountHeight * i, dashPaintY);
            }

        }

        canvas.drawLine(xStart, yStart, xStart, yEnd, xyLinePaint);
        //底部刻度
        showYDegree = getShowYDegree();
        for (int i = 0; i < showYDegree.size(); i++) {
            // Bottom labels are laid out like the bars: label i sits i spacings left of xEnd plus
            // the label scroll remainder.
            float lineX = xEnd - i * xSep + viewScollX;
            if (lineX > xEnd || lineX < xStart) {
                continue;
            }
            // A vertical grid line is drawn at xEnd and at any x at least xSize px left of it; the
            // label at exactly xEnd is left out.
            if (lineX <= xEnd - xSize || lineX == xEnd) {

                canvas.drawLine(lineX, yStart, lineX, yEnd, dashPaintX);
            }
            if (lineX != xEnd) {
                canvas.drawText(showYDegree.get(i), lineX - textYPx, yStart + textXPy, xyTextPaint);
            }
        }
    }

    /**
     * Bottom label texts, one per scroll step of xSep.
     */
    List<String> yDegreeList;
    List<String> showYDegree;//底部显示的刻度

    //根据滚动位置取正确的数据源,取整数，然后取得数据在整体数据的位置，然后截取整体数据即可
    private List<String> getShowYDegree() {

        // Same windowing as getShowData, but using the label spacing and xSize labels per window.
        int selectIndex = (int) Math.floor((scollX / xSep));//获取当前第selectIndex个数据
        int heightIndex = selectIndex + xSize;//获取前selectIndex - （selectIndex + heightIndex）个数据
        if (heightIndex == yDegreeList.size()) {
            viewScollX = 0;
        } else {
            viewScollX = scollX % xSep;//余数是浮动数值，绘制时加在每个刻度的x坐标上
        }
        return yDegreeList.subList(selectIndex, heightIndex);
    }

    public void changeX(int x) {
        // Results below 0 or above maxScollX are clamped, then the view redraws.
        scollX += (float) x / speed;
        if (scollX < 0) {
            scollX = 0;
        } else {
            scollX = Math.min(scollX, maxScollX);
        }
        invalidate();
    }

    public void setScrollBoalMoveX(float scollX) {
        this.scrollBoalMoveX = scollX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPosX = event.getX();
                mPosY = event.getY();
                mDownX = mPosX;
                // A press within 30 px of the indicator line (drawn scrollBoalMoveX left of xEnd,
                // never right of xEnd) shows the detail at once. Otherwise the runnable selects the
                // nearest bar after 100 ms.
                showDataDetail = Math.abs(mPosX - Math.min(xEnd, xEnd - scrollBoalMoveX + dataViewScollX)) < 30;
                if (showDataDetail) {
                    invalidate();
                }
                handler.postDelayed(runnable, 100);
                break;
            case MotionEvent.ACTION_MOVE:
                mCurPosX = event.getX();
                mCurPosY = event.getY();
                // While the detail is shown a drag moves the indicator to the finger; otherwise
                // the per-event x change goes to the listener, positive for a drag to the right.
                if (mCurPosX - mPosX > 0) {
                    if (showDataDetail) {
                        this.scrollBoal((int) (xEnd - mCurPosX));
                    } else {
                        onGestureListener.collapse(Math.abs((int) (mCurPosX - mPosX)));
                    }

                } else if (mCurPosX - mPosX < 0) {
                    if (showDataDetail) {
                        this.scrollBoal((int) (xEnd - mCurPosX));
                    } else {
                        onGestureListener.collapse(Math.abs((int) (mCurPosX - mPosX)) * -1);
                    }
                }
                move = true;
                mPosX = mCurPosX;
                mPosY = mCurPosY;
                // Moving more than 30 px from the press cancels the pending snap, so a scroll does
                // not also select a bar.
                if (mCurPosX - mDownX > 30 || mCurPosX - mDownX < -30) {
                    handler.removeCallbacks(runnable);
                }

                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger hides the line and popup and cancels any pending snap.
                showDataDetail = false;
                invalidate();
                handler.removeCallbacks(runnable);
                break;
        }
        // Always consumes the event so this view receives the whole gesture.
        return true;
    }

    private void scrollBoal(int x) {
        // x is the finger's distance left of xEnd; a finger at or right of xEnd does nothing.
        if (x > 0) {
            int changeStep;
            // Rounds to the nearest bar and clamps to the last index of the window: with xDataSep
            // 10, x 47 gives step 5 and scrollBoalMoveX 50.
            int step = Math.round((x / xDataSep));
            if (step > dataSize - 1) {
                changeStep = dataSize - 1;
            } else {
                changeStep = Math.round((x / xDataSep));
            }
            moveStep = changeStep;
            scrollBoalMoveX = changeStep * xDataSep;
            invalidate();
        }
    }

    //按下后选中距离触点最近的数据
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            float dataCheckX = 0;
            Float mminPosValue = null;
            for (int i = 0; i < showData.size(); i++) {


                // Same bar x as in drawData; the nearest bar to the last touch x wins, and on ties
                // the lower index is kept.
                float pos = xEnd - i * xDataSep + dataViewScollX;
                if (mminPosValue == null) {
                    mminPosValue = Math.abs(mPosX - pos);
                    dataCheckX = i * xDataSep;
                }
                if (mminPosValue > Math.abs(mPosX - pos)) {
                    mminPosValue = Math.abs(mPosX - pos);
                    dataCheckX = i * xDataSep;
                }
            }

            showDataDetail = true;
            scrollBoalMoveX = dataCheckX;
            // Clearing move makes the drawing code take the index from scrollBoalMoveX again.
            move = false;
            invalidate();
        }
    };

    public void setOnGestureListener(GestureListener listener) {
        this.onGestureListener = listener;
    }

    //横向滑动监听事件
    public interface GestureListener {
        /**
         * Receives the horizontal drag distance in px, positive for a drag to the right.
         */
        void collapse(int distanceX);
    }


}
