/*
 * Draws a dual-axis chart in which each bottom label gets a pair of floating bars. One bar is
 * scaled against the left axis and one against the right, and each spans its data entry's minimum
 * to maximum value. setParams takes the period kind, axis labels and bar data, and the setXText
 * methods measure the labels so onDraw can reserve side margins as wide as the widest label.
 * onDraw then derives the plot area from the measured size and draws labels, axes and grid through
 * drawTextLineBg, then bars and bottom labels through drawData. That order matters because both
 * share textRightPaint and each sets its own alignment. The static DATA_TYPE is shared by all
 * instances.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DpUtil;

import java.util.ArrayList;
import java.util.List;

public class BarTwoView extends View {

    public static final int WEEK = 0;
    public static final int MONTH = 1;
    public static final int YEAR = 2;
    public static final int DAY = 3;

    /**
     * Static, so one value is shared by every instance: setParams on any chart changes it, and
     * init of a chart created later reads it to pick its starting bar width.
     */
    public static int DATA_TYPE;//数据类型：周、月、年或日
    /**
     * Per-instance copy of the period kind; drawTextLineBg uses it to choose the vertical
     * dash-line pattern.
     */
    private int dataType;
    private float mWidth = 0f, mHeight = 0f;
    private Paint mLinePaint;
    private Paint mDashPaint;
    private Paint textLeftPaint;
    private Paint textRightPaint, barLeftPaint, barRightPaint;
    private List<String> textLeftList, textRightList, textBottomList;
    private float[] textLeftLength, textRightLength, textBottomLength;
    private float textLeftMaxWidth, textRightMaxWidth, textBottomMaxWidth;
    /**
     * Side margins: widest axis label plus the disLeftRight gap plus half the axis stroke,
     * recomputed on every draw.
     */
    private float leftSpace, rightSpace;
    private int topSpace;
    /**
     * Plot area in pixels, recomputed in onDraw as the measured size minus margins.
     */
    private float dataWidth, dataHeight;
    private float totalBarWidth;
    private int bottomSpace;
    private int barWidth;
    private List<BarData> barDataLeftList, barDataRightList;
    /**
     * Gap between the axis labels and the plot, also used as the initial side margins.
     */
    private int disLeftRight = DpUtil.dp2px(getContext(), 5);

    /**
     * Value range of each axis, taken in setParams from the first and last label of that axis.
     */
    private int leftMinLimit, leftMaxLimit, rightMinLimit, rightMaxLimit;

    private boolean showVerticalDashLine = true;
    private boolean showHorizontalDashLine = true;

    public BarTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BarTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        leftSpace = disLeftRight;
        rightSpace = disLeftRight;
        topSpace = DpUtil.dp2px(getContext(), 15);
        // Space left under the plot area; dataHeight ends where it begins.
        bottomSpace = DpUtil.dp2px(getContext(), 25);
        barWidth = DpUtil.dp2px(getContext(), 5);

        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getContext().getResources().getColor(R.color.color_EDEDED));
        mLinePaint.setStrokeWidth(2);
        mLinePaint.setAntiAlias(true);

        mDashPaint = new Paint();
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setColor(getContext().getResources().getColor(R.color.color_EDEDED));
        mDashPaint.setStrokeWidth(1);
        mDashPaint.setAntiAlias(true);

        textLeftPaint = new Paint();
        textLeftPaint.setAntiAlias(true);
        textLeftPaint.setColor(getContext().getResources().getColor(R.color.color_BABABA));
        textLeftPaint.setStyle(Paint.Style.FILL);
        textLeftPaint.setStrokeWidth(2);
        textLeftPaint.setTextSize(DpUtil.dp2px(getContext(), 12));
        textLeftPaint.setTextAlign(Paint.Align.RIGHT);

        textRightPaint = new Paint();
        textRightPaint.setAntiAlias(true);
        textRightPaint.setColor(getContext().getResources().getColor(R.color.color_BABABA));
        textRightPaint.setStyle(Paint.Style.FILL);
        textRightPaint.setStrokeWidth(2);
        textRightPaint.setTextSize(DpUtil.dp2px(getContext(), 12));
        textRightPaint.setTextAlign(Paint.Align.LEFT);

        barLeftPaint = new Paint();
        barLeftPaint.setAntiAlias(true);
        barLeftPaint.setColor(getContext().getResources().getColor(R.color.color_A78E5B));
        barLeftPaint.setStyle(Paint.Style.FILL);
        barLeftPaint.setStrokeWidth(barWidth);

        barRightPaint = new Paint();
        barRightPaint.setAntiAlias(true);
        barRightPaint.setColor(getContext().getResources().getColor(R.color.color_BAB8B8));
        barRightPaint.setStyle(Paint.Style.FILL);
        barRightPaint.setStrokeWidth(barWidth);

        textLeftList = new ArrayList<>();
        textRightList = new ArrayList<>();
        textBottomList = new ArrayList<>();

        barDataLeftList = new ArrayList<>();
        barDataRightList = new ArrayList<>();
        dataType = DATA_TYPE;

        // Bar width follows the period kind: 10dp for WEEK and YEAR, 6dp for MONTH and DAY; any
        // other value keeps the 5dp set above.
        if (DATA_TYPE == WEEK) {
            barWidth = DpUtil.dp2px(getContext(), 10);
        } else if (DATA_TYPE == MONTH) {
            barWidth = DpUtil.dp2px(getContext(), 6);
        } else if (DATA_TYPE == YEAR) {
            barWidth = DpUtil.dp2px(getContext(), 10);
        } else if (DATA_TYPE == DAY) {
            barWidth = DpUtil.dp2px(getContext(), 6);
        }
    }

    /**
     * Replaces the chart content and redraws. Axis label lists are ascending integer strings, the
     * first being the axis minimum and the last the maximum. setLeftText and setRightText never
     * leave a list empty, so the four limit arguments are always replaced by parsed labels, and a
     * non-integer label throws NumberFormatException.
     */
    public void setParams(
            int DATA_TYPE,
            int leftMaxLimit,
            int leftMinLimit,
            int rightMaxLimit,
            int rightMinLimit,
            List<BarData> barDataLeftList,
            List<BarData> barDataRightList,
            List<String> textRightList,
            List<String> textLeftList
    ) {

        // Writes the static field, so other instances and later init calls see this type too.
        this.DATA_TYPE = DATA_TYPE;
        this.dataType = DATA_TYPE;

        this.textLeftList = new ArrayList<>();
        this.textRightList = new ArrayList<>();
        // Cleared in place because the loop below refills it from the bar data.
        this.textBottomList.clear();

        if (DATA_TYPE == WEEK) {
            barWidth = DpUtil.dp2px(getContext(), 10);
        } else if (DATA_TYPE == MONTH) {
            barWidth = DpUtil.dp2px(getContext(), 6);
        } else if (DATA_TYPE == YEAR) {
            barWidth = DpUtil.dp2px(getContext(), 10);
        } else if (DATA_TYPE == DAY) {
            barWidth = DpUtil.dp2px(getContext(), 6);
        }

        totalBarWidth = barWidth * (textBottomList.size());


        this.textLeftList = textLeftList;
        this.textRightList = textRightList;

        // A null or empty list is swapped for a default scale here, before the limits are read.
        setLeftText(this.textLeftList);
        setRightText(this.textRightList);

        if (this.textLeftList.size() > 0) {
            // Example: labels 0, 10, 20, 30, 40 give leftMinLimit 0 and leftMaxLimit 40.
            leftMaxLimit = Integer.parseInt(this.textLeftList.get(this.textLeftList.size() - 1));
        }
        this.leftMaxLimit = leftMaxLimit;

        if (this.textLeftList.size() > 0) {
            leftMinLimit = Integer.parseInt(this.textLeftList.get(0));
        }
        this.leftMinLimit = leftMinLimit;

        if (this.textRightList.size() > 0) {
            rightMaxLimit = Integer.parseInt(this.textRightList.get(this.textRightList.size() - 1));
        }
        this.rightMaxLimit = rightMaxLimit;

        if (this.textRightList.size() > 0) {
            rightMinLimit = Integer.parseInt(this.textRightList.get(0));
        }
        this.rightMinLimit = rightMinLimit;

        this.barDataLeftList = barDataLeftList;
        this.barDataRightList = barDataRightList;

        // drawData reads one entry of both bar lists per bottom label. The right list therefore
        // needs as many entries as the left. An empty left list makes setBottomText throw,
        // through getFloatMax.
        for (int i = 0; i < this.barDataLeftList.size(); i++) {
            textBottomList.add(this.barDataLeftList.get(i).bottomText);
        }

        setBottomText(this.textBottomList);

        invalidate();
    }

    /**
     * Only stores the flags without invalidating, so they show on the next redraw.
     */
    public void setShowDashLines(boolean showVerticalDashLine, boolean showHorizontalDashLine) {
        this.showVerticalDashLine = showVerticalDashLine;
        this.showHorizontalDashLine = showHorizontalDashLine;
    }

    /**
     * 设置左边y轴刻度
     */
    public void setLeftText(List<String> textLeftList) {
        // Null or empty input falls back to 0, 10, 20, 30, 40.
        if (textLeftList == null || textLeftList.size() == 0) {
            textLeftList = new ArrayList<>();
            int textLeft = 5;
            for (int i = 0; i < textLeft; i++) {
                textLeftList.add(String.valueOf(i * 10));
            }
        }
        this.textLeftList = textLeftList;
        textLeftLength = new float[textLeftList.size()];
        for (int i = 0; i < textLeftLength.length; i++) {
            // These widths feed textLeftMaxWidth, which onDraw turns into the left margin.
            textLeftLength[i] = textLeftPaint.measureText(textLeftList.get(i));
        }
        textLeftMaxWidth = getFloatMax(textLeftLength);
    }

    /**
     * 设置右边y轴刻度
     */
    public void setRightText(List<String> textRightList) {
        // Null or empty input falls back to 0, 60, 120, 180, 240.
        if (textRightList == null || textRightList.size() == 0) {
            textRightList = new ArrayList<>();
            int textRight = 5;
            for (int i = 0; i < textRight; i++) {
                textRightList.add(String.valueOf(i * 60));
            }
        }
        this.textRightList = textRightList;
        textRightLength = new float[textRightList.size()];
        for (int i = 0; i < textRightLength.length; i++) {
            textRightLength[i] = textRightPaint.measureText(textRightList.get(i));
        }
        textRightMaxWidth = getFloatMax(textRightLength);
    }

    /**
     * 设置x轴刻度
     */
    public void setBottomText(List<String> textBottomList) {
        this.textBottomList = textBottomList;
        textBottomLength = new float[textBottomList.size()];
        for (int i = 0; i < textBottomLength.length; i++) {
            // Measured with textRightPaint because drawData draws the bottom labels with that
            // paint.
            textBottomLength[i] = textRightPaint.measureText(textBottomList.get(i));
        }
        textBottomMaxWidth = getFloatMax(textBottomLength);
    }

    /**
     * 数组求最大值
     */
    public static float getFloatMax(float[] arr) {
        // Reads arr[0] before looping, so an empty array throws ArrayIndexOutOfBoundsException.
        float max = arr[0];
        for (int i = 1; i < arr.length; i++) {
            if (arr[i] > max) {
                max = arr[i];
            }
        }
        return max;
    }

    /**
     * 数组求最大值
     */
    public static int getIntMax(int[] arr) {
        // Same as getFloatMax for ints; an empty array throws.
        int max = arr[0];
        for (int i = 1; i < arr.length; i++) {
            if (arr[i] > max) {
                max = arr[i];
            }
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Kept for onDraw, which derives margins and the plot area from them.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Placeholder content when a label list is empty: seven bottom labels in MM-dd form for
        // offsets -6 through 0, zero-height bars and default axis scales.
        if (textLeftList.size() == 0 || textRightList.size() == 0) {
            List<String> temTextData = new ArrayList<>();
            for (int i = 0; i <= 6; i++) {
                temTextData.add(DateUtils.getCalculatedMonthDayDate("MM-dd", -(6 - i)));

                // One bar per placeholder label in both lists, so drawData's index i stays in
                // range.
                barDataLeftList.add(new BarData("WEEK", 0, 0, false));
                barDataRightList.add(new BarData("WEEK", 0, 0, false));
            }
            // After these calls both lists are non-empty, so this block does not run again.
            setLeftText(new ArrayList<>());
            setRightText(new ArrayList<>());
            setBottomText(temTextData);
        }

        // Example: a widest label of 30px and a 15px gap give 30 + 15 + 1 = 46px, the 1 being half
        // the 2px axis stroke; no labels gives only the half stroke.
        leftSpace = textLeftMaxWidth > 0 ? textLeftMaxWidth + disLeftRight : 0;
        leftSpace += mLinePaint.getStrokeWidth() / 2;

        rightSpace = textRightMaxWidth > 0 ? textRightMaxWidth + disLeftRight : 0;
        rightSpace += mLinePaint.getStrokeWidth() / 2;

        // Must follow the margin computation, since both dimensions depend on it.
        dataWidth = mWidth - leftSpace - rightSpace;
        dataHeight = mHeight - topSpace - bottomSpace;

        // Grid and labels first so the bars paint over the dashed lines.
        drawTextLineBg(canvas);

        drawData(canvas);

    }

    /**
     * 画数据
     *
     * @param canvas
     */
    private void drawData(Canvas canvas) {
        // drawTextLineBg left this shared paint LEFT-aligned for the right labels; bottom labels
        // are centred on their slot.
        textRightPaint.setTextAlign(Paint.Align.CENTER);
        // One column is drawn per bottom label, at the centre of its slot.
        float spaceWidth = dataWidth / textBottomList.size();
        for (int i = 0; i < textBottomList.size(); i++) {
            RectF rectLeftF = new RectF();
            // The left bar ends 5px left of the slot centre and the right bar starts 5px right of
            // it, leaving a 10px gap. Example: a 700px plot with 7 labels gives 100px slots, so
            // slot 0 is centred at leftSpace + 50.
            rectLeftF.left = leftSpace + (i + 0.5f) * spaceWidth - barWidth - 5;
            // Maps a value onto the plot: min sits at the bottom edge, max at the top. Example:
            // range 0 to 40, dataHeight 200 and topSpace 45 put 40 at y 45, 10 at 195 and 0 at
            // 245. xMaxValue sets the top and xMinValue the bottom.
            rectLeftF.top = (float) (dataHeight + topSpace - (barDataLeftList.get(i).xMaxValue - leftMinLimit) * dataHeight / (leftMaxLimit - leftMinLimit));
            rectLeftF.right = leftSpace + (i + 0.5f) * spaceWidth - 5;
            rectLeftF.bottom = (float) (dataHeight + topSpace - (barDataLeftList.get(i).xMinValue - leftMinLimit) * dataHeight / (leftMaxLimit - leftMinLimit));
            canvas.drawRect(rectLeftF, barLeftPaint);

            RectF rectRightF = new RectF();
            rectRightF.left = leftSpace + (i + 0.5f) * spaceWidth + 5;
            // Same mapping against the right axis range.
            rectRightF.top = (float) (dataHeight + topSpace - (barDataRightList.get(i).xMaxValue - rightMinLimit) * dataHeight / (rightMaxLimit - rightMinLimit));
            rectRightF.right = leftSpace + (i + 0.5f) * spaceWidth + 5 + barWidth;
            rectRightF.bottom = (float) (dataHeight + topSpace - (barDataRightList.get(i).xMinValue - rightMinLimit) * dataHeight / (rightMaxLimit - rightMinLimit));
            canvas.drawRect(rectRightF, barRightPaint);

            Paint.FontMetricsInt fm = textRightPaint.getFontMetricsInt();
            // Bottom label centred on the slot, its baseline derived from this paint's font
            // metrics.
            canvas.drawText(textBottomList.get(i), leftSpace + (i + 0.5f) * spaceWidth,
                    mHeight - (fm.bottom - fm.top) / 4 + 10 + (textRightPaint.getFontMetricsInt().bottom - textRightPaint.getFontMetricsInt().top) / 2,
                    textRightPaint);

        }
    }


    private void drawTextLineBg(Canvas canvas) {

        // Resets the alignment drawData set to CENTER on the previous frame.
        textRightPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetricsInt fmLeft = textLeftPaint.getFontMetricsInt();
        Paint.FontMetricsInt fmRight = textRightPaint.getFontMetricsInt();

        if (textLeftMaxWidth > 0) {
            for (int i = 0; i < textLeftList.size(); i++) {
                // Labels are right-aligned at the widest label's width, so their right edges line
                // up. The reversed index puts the last, largest label on the top row. Example: 5
                // labels and dataHeight 200 give rows 50px apart starting at topSpace, shifted
                // down a quarter of the text height.
                canvas.drawText(textLeftList.get(Math.abs(textLeftList.size() - 1 - i)), textLeftMaxWidth,
                        i * dataHeight / (textLeftList.size() - 1) + topSpace + (fmLeft.bottom - fmLeft.top) / 4, textLeftPaint);
            }
        }
        if (textRightMaxWidth > 0) {
            for (int i = 0; i < textRightList.size(); i++) {
                // Right labels start one gap to the right of the plot's right edge.
                canvas.drawText(textRightList.get(Math.abs(textRightList.size() - 1 - i)), leftSpace + dataWidth + disLeftRight,
                        i * dataHeight / (textRightList.size() - 1) + topSpace + (fmRight.bottom - fmRight.top) / 4, textRightPaint);
            }
        }

        //左侧刻度尺
        canvas.drawLine(leftSpace, topSpace, leftSpace, mHeight, mLinePaint);
        //右侧刻度尺
        canvas.drawLine(mWidth - rightSpace, topSpace, mWidth - rightSpace, mHeight, mLinePaint);

        // Dashes of 10px drawn, 10px skipped.
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        // Slot width, equal to drawData's spaceWidth, so grid lines meet the bar slots.
        float average = dataWidth / textBottomList.size();
        //竖线
        if (dataType == WEEK) {
            // WEEK and YEAR draw lines on the borders between slots: 7 labels give 6 lines.
            for (int i = 0; i < textBottomList.size() - 1; i++) {
                if (showVerticalDashLine) {
                    canvas.drawLine(leftSpace + (i + 1) * average, topSpace, leftSpace + (i + 1) * average, mHeight, mDashPaint);
                }
            }
        } else if (dataType == MONTH) {
            for (int i = 0; i < textBottomList.size() - 1; i++) {
                if (showVerticalDashLine) {
                    // MONTH starts at the left axis (i = 0) and stops one slot before the right
                    // edge.
                    canvas.drawLine(leftSpace + i * average, topSpace, leftSpace + i * average, mHeight, mDashPaint);
                }
            }
        } else if (dataType == YEAR) {
            for (int i = 0; i < textBottomList.size() - 1; i++) {
                if (showVerticalDashLine) {
                    canvas.drawLine(leftSpace + (i + 1) * average, topSpace, leftSpace + (i + 1) * average, mHeight, mDashPaint);
                }
            }
        } else if (dataType == DAY) {
            for (int i = 0; i < textBottomList.size() - 1; i++) {
                // DAY marks every sixth slot start: 24 labels give lines at slots 0, 6, 12 and 18.
                if (i % 6 == 0) {
                    if (showVerticalDashLine) {
                        canvas.drawLine(leftSpace + i * average, topSpace, leftSpace + i * average, mHeight, mDashPaint);
                    }
                }
            }
        }
        //顶部横线
        canvas.drawLine(leftSpace, topSpace, mWidth - rightSpace, topSpace, mLinePaint);
        //底部横线
        canvas.drawLine(leftSpace, topSpace + dataHeight, mWidth - rightSpace, mHeight - bottomSpace, mLinePaint);
        //中间横线
        int textParentMiddle = textRightList.size() > 0 ? textRightList.size() - 2 : 3;
        // With 5 right labels there are 3 lines at one, two and three quarters of the height,
        // matching the inner label rows.
        for (int i = 0; i < textParentMiddle; i++) {
            if (showHorizontalDashLine) {
                canvas.drawLine(leftSpace, topSpace + (dataHeight / (textParentMiddle + 1)) * (i +
                        1), mWidth - rightSpace, topSpace + (dataHeight / (textParentMiddle + 1)) *
                        (i + 1), mDashPaint);
            }

        }

    }

}
