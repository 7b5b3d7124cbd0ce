/*
 * Plots cadence samples as dots on a grid. Each column of dataList becomes one x slot, and each
 * value in it becomes a dot whose height is scaled between minLimit and maxLimit. A setParams call
 * fills the bottom tick list and picks which ticks get labels; the longer overload also takes the
 * right-hand axis labels and derives the value range from them, and both then invalidate. On each
 * draw, onDraw sizes the margins from measured label widths, drawLineBg draws the frame and dashed
 * gridlines, and drawDataText draws the dots, the dashed average line and the labels.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CadenceView extends View {

    /**
     * Static, so one value is shared by every instance, and each instance's init resets it to
     * WEEK.
     */
    public static int DATA_TYPE;
    public static final int WEEK = 0;// week bar
    public static final int MONTH = 1;// month bar
    public static final int YEAR = 2;// year bar
    public static final int DAY = 3;// day bar

    private Paint mLinePaint;
    private Paint mDashPaint;
    private Paint textLeftPaint;
    private Paint roundTopPaint;
    private Paint roundBottomPaint;
    private Paint avgDashPaint;
    private Paint textRightPaint;
    private Paint textBottomPaint;
    private List<String> textLeftList;
    private float textLeftMaxWidth;
    private List<String> textRightList;
    private float textRightMaxWidth;
    private List<String> textBottomList;  //bottom
    private float textBottomMaxWidth;
    /**
     * setParams fills this with the bottom indices whose labels are drawn; the other entries of
     * textBottomList only count toward the column width.
     */
    private List<Integer> mondayIndexList;  // indices of labelled bottom ticks
    /**
     * The outer index is the x column, matched to the same position in the bottom list; every
     * value in an inner list is drawn as a dot in that column.
     */
    private List<List<Float>> dataList;

    private float mWidth = 0;
    private float mHeight = 0;

    /**
     * These initializers run after the View constructor, so getContext() is already set; each
     * value is the pixel size of the given dp.
     */
    private int mRadius = DpUtil.dp2px(getContext(), 2);
    private float space = DpUtil.dp2px(getContext(), 10);
    private int disLeftRight = DpUtil.dp2px(getContext(), 5);

    private int disBottom = DpUtil.dp2px(getContext(), 10);
    private int topSpace = DpUtil.dp2px(getContext(), 15);
    private int bottomSpace = DpUtil.dp2px(getContext(), 25);

    /**
     * Both are overwritten at the start of every onDraw from the measured label widths.
     */
    private float leftSpace = disLeftRight;
    private float rightSpace = disLeftRight;
    private float dataWidth;
    private float dataHeight;

    private int maxLimit ;
    private int minLimit ;
    private float avgValue ;
    private boolean showVerticalDashLine = true;
    private boolean showHorizontalDashLine = true;
    private float halfSpace = 0;

    public interface SelectBarItemListener {
        void selectBar(BarData barData, boolean isLeftSelected);
    }
    int lineIndex = -1;
    int lastLineIndex = -1;
    boolean showDataDetail = false;
    public SelectBarItemListener listener;
    float mPosX, mPosY;

    public CadenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CadenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getContext().getResources().getColor(R.color.color_EDEDED));
        mLinePaint.setStrokeWidth(2f); // 线的宽度
        mLinePaint.setAntiAlias(true);

        mDashPaint = new Paint();
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setColor(getContext().getResources().getColor(R.color.color_EDEDED));
        mDashPaint.setStrokeWidth(1f); // 线的宽度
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

        roundTopPaint = new Paint();
        roundTopPaint.setAntiAlias(true);
        roundTopPaintColor = getContext().getResources().getColor(R.color.color_A78E5B);
        roundTopPaint.setColor(roundTopPaintColor);
        roundTopPaint.setStyle(Paint.Style.FILL);
        roundTopPaint.setStrokeWidth(1);

        roundBottomPaint = new Paint();
        roundBottomPaint.setAntiAlias(true);
        roundBottomPaintColor =getContext().getResources().getColor(R.color.color_BAB8B8);
        roundBottomPaint.setColor(roundBottomPaintColor);
        roundBottomPaint.setStyle(Paint.Style.FILL);
        roundBottomPaint.setStrokeWidth(1);

        avgDashPaint = new Paint();
        avgDashPaint.setStyle(Paint.Style.STROKE);
        avgDashPaint.setColor(getContext().getResources().getColor(R.color.color_A78E5B));
        avgDashPaint.setStrokeWidth(1f); // 线的宽度
        avgDashPaint.setAntiAlias(true);
        DATA_TYPE = WEEK;

        textLeftList = new ArrayList<>();
        textRightList = new ArrayList<>();
        textBottomList = new ArrayList<>();
        dataList = new ArrayList<>();
        mondayIndexList = new ArrayList<>();
    }

    private int roundTopPaintColor;
    private int roundBottomPaintColor;

    /**
     * Rounds itemCount up to a multiple of 30 and adds bottom entries from 0 up to that multiple
     * inclusive, labelling every 30th. For example, itemCount 45 gives 61 entries, 0 to 60, with
     * labels at 0, 30 and 60, while itemCount 0 gives the single entry 0. Right-hand labels and
     * their width are left as they were.
     */
    public void setParams(int itemCount, int maxLimit, int minLimit, float avgValue, List<List<Float>> dataList) {
        this.maxLimit = maxLimit;
        this.minLimit = minLimit;
        this.avgValue = avgValue;
        this.dataList = dataList;
        textLeftList.clear();
        textRightList.clear();
        textBottomList.clear();
        mondayIndexList.clear();
        int mdValue = 30;
        int size = 0;
        if (itemCount % mdValue == 0) {
            size = itemCount / mdValue;
        } else {
            size = itemCount / mdValue + 1;
        }
        for (int i = 0; i <= (size * mdValue); i++) {
            textBottomList.add(i+"");
            if(i % mdValue == 0){
                mondayIndexList.add(i);
            }
        }
        setBottomText(textBottomList);
        invalidate();
    }

    /**
     * Takes the right axis labels lowest first. When the list is not empty, its first and last
     * entries, parsed as integers, replace minLimitProgress and maxLimitProgress, so a label that
     * is not an integer throws NumberFormatException. Bottom entries run from 0 to itemCount - 1.
     */
    public void setParams(int itemCount, int maxLimitProgress, int minLimitProgress, float avgValue, List<List<Float>> dataList, List<String> textRightList) {
        textLeftList.clear();
        this.textRightList = new ArrayList<>();
        textBottomList.clear();
        mondayIndexList.clear();
        this.textRightList = textRightList;
        setRightText(this.textRightList);
        if (this.textRightList.size() > 0) {
            maxLimitProgress = Integer.parseInt(this.textRightList.get(this.textRightList.size() - 1));
        }
        maxLimit = maxLimitProgress;
        minLimit = this.textRightList.size() > 0 ? Integer.parseInt(this.textRightList.get(0)) : minLimitProgress;

        this.avgValue = avgValue;
        this.dataList = dataList;

        // Labels every 5th column below 30 items, every 10th below 60, and otherwise every 30th;
        // for example, itemCount 45 labels 0, 10, 20, 30 and 40.
        int mdValue = 30;
        if (itemCount < 30)
            mdValue = 5;
       else if (itemCount < 60)
            mdValue = 10;

        for (int i = 0; i < itemCount; i++) {
            textBottomList.add(i + "");
            if (i % mdValue == 0) {
                mondayIndexList.add(i);
            }
        }
        setBottomText(textBottomList);
        invalidate();
    }

    /**
     * Only stored; drawDataText applies it to the paint, so it shows on the next draw.
     */
    public void setRoundTopPaintColor(int color) {
        roundTopPaintColor = color;
    }

    public void setRoundBottomPaintColor(int color) {
        roundBottomPaintColor = color;
    }

    public void setShowDashLines(boolean showVertical, boolean showHorizontal) {
        showVerticalDashLine = showVertical;
        showHorizontalDashLine = showHorizontal;
    }

    /**
     * Only measures the widest string to size the left margin; the list is not kept, and
     * drawDataText draws its labels from textLeftList.
     */
    public void setLeftText(List<String> textLeftList) {
        float[] width = new float[textLeftList.size()];
        for (int i = 0; i < textLeftList.size(); i++) {
            width[i] = textLeftPaint.measureText(textLeftList.get(i));
        }
        textLeftMaxWidth = StringUtil.getFloatMax(width);
    }

    /**
     * A width above zero both reserves the right margin in onDraw and turns on the right labels in
     * drawDataText.
     */
    public void setRightText(List<String> textRightList) {
        float[] width = new float[textRightList.size()];
        for (int i = 0; i < textRightList.size(); i++) {
            width[i] = textRightPaint.measureText(textRightList.get(i));
        }
        textRightMaxWidth = StringUtil.getFloatMax(width);
    }

    /**
     * The widest bottom label only decides whether bottom labels are drawn; the column width comes
     * from the list size.
     */
    public void setBottomText(List<String> textBottomList) {
        float[] width = new float[textBottomList.size()];
        for (int i = 0; i < textBottomList.size(); i++) {
            width[i] = textBottomPaint.measureText(textBottomList.get(i));
        }
        textBottomMaxWidth = StringUtil.getFloatMax(width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw, which derives every margin, gridline and dot position from these
        // pixel sizes.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A margin exists only when labels were measured, and half of the 2 px frame stroke is
        // added so the border line is not clipped. For example, a 20 px right label with a 5 px
        // gap gives rightSpace 26, and with no left labels leftSpace is 1.
        leftSpace = textLeftMaxWidth > 0 ? textLeftMaxWidth + disLeftRight : 0;
        leftSpace = leftSpace + mLinePaint.getStrokeWidth() / 2f;
        rightSpace = textRightMaxWidth > 0 ? textRightMaxWidth + disLeftRight : 0;
        rightSpace = rightSpace + mLinePaint.getStrokeWidth() / 2f;

        dataWidth = mWidth - leftSpace - rightSpace;
        // The plot height leaves out the fixed top space and the bottom band that holds the bottom
        // labels.
        dataHeight = mHeight - topSpace - bottomSpace;
        drawLineBg(canvas);
        drawDataText(canvas);
    }

    private void drawLineBg(Canvas canvas) {
        // The dash is 10 px on and 10 px off, built anew on each draw. The side borders run to the
        // view's bottom edge through the label band, while the bottom border sits at topSpace +
        // dataHeight.
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));//设置虚线效果
        //左侧
        canvas.drawLine(leftSpace, topSpace, leftSpace, mHeight, mLinePaint);
        //右侧
        canvas.drawLine(mWidth - rightSpace, topSpace, mWidth - rightSpace, mHeight, mLinePaint);
        //顶部
        canvas.drawLine(leftSpace, topSpace, mWidth - rightSpace, topSpace, mLinePaint);
        //底部
        canvas.drawLine(leftSpace, topSpace + dataHeight, mWidth - rightSpace,mHeight - bottomSpace , mLinePaint);
        // Without right labels, three dashed lines split the plot into four bands. With n labels,
        // n - 2 inner lines are drawn, so each label row, spaced dataHeight / (n - 1) apart in
        // drawDataText, sits on a line or border. For example, 5 labels give lines at a quarter,
        // half and three quarters of dataHeight, and 1 or 2 labels give none.
        int amount = 3;//横线数量
        if (textRightList.size() > 0) {
            amount = textRightList.size() - 2;
        }
        //横线
        for (int i = 0; i < amount; i++) {
            if (showHorizontalDashLine) {
                canvas.drawLine(leftSpace, topSpace + (dataHeight / (amount + 1)) * (i + 1), mWidth - rightSpace, topSpace + (dataHeight / (amount + 1)) * (i + 1), mDashPaint);
            }
        }
    }

    private void drawDataText(Canvas canvas) {
        // Each bottom entry gets an equal-width slot, and dots sit at slot centres. For example,
        // dataWidth 300 with 61 entries gives slots of about 4.92 px, so dataList column i lands
        // at leftSpace + 2.46 + i * 4.92.
        float perWidth = dataWidth / textBottomList.size();
        halfSpace = leftSpace + perWidth / 2;
        // Colours passed to the setters take effect here.
        roundTopPaint.setColor(roundTopPaintColor);
        roundBottomPaint.setColor(roundBottomPaintColor);
        // 数据点
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i).size(); j++) {
                // A value v maps to y = topSpace + dataHeight - (v - minLimit) * dataHeight /
                // (maxLimit - minLimit), so minLimit lands on the bottom border and maxLimit on
                // the top one; for example, a range of 0 to 200 with dataHeight 200 and topSpace
                // 15 puts v = 150 at y 65. Values at or above the average get the top colour,
                // positive ones below it get the bottom colour, and values of zero or less are not
                // drawn.
                if(dataList.get(i).get(j)>= avgValue && dataList.get(i).get(j) >0)
                    canvas.drawCircle(halfSpace + i*perWidth,topSpace+dataHeight-(dataList.get(i).get(j)-minLimit)*(dataHeight) /(maxLimit-minLimit), mRadius, roundTopPaint);
                else if ( dataList.get(i).get(j) >0)
                    canvas.drawCircle(halfSpace + i*perWidth,topSpace+dataHeight-(dataList.get(i).get(j)-minLimit)*(dataHeight) / (maxLimit-minLimit), mRadius, roundBottomPaint);
            }
        }

        // 平均值虚线
        avgDashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));//设置虚线效果
        // Drawn only for a positive average, using the same value-to-y mapping as the dots.
        if(avgValue > 0)
            canvas.drawLine(leftSpace, topSpace+dataHeight-(avgValue-minLimit)*(dataHeight) / (maxLimit-minLimit),
                mWidth - rightSpace, topSpace + dataHeight-(avgValue-minLimit)*(dataHeight) / (maxLimit-minLimit), avgDashPaint);

        Paint.FontMetricsInt fontLeftMetricsInt = textLeftPaint.getFontMetricsInt();

        Paint.FontMetricsInt fontRightMetricsInt = textRightPaint.getFontMetricsInt();

        Paint.FontMetricsInt fontBottomMetricsInt = textBottomPaint.getFontMetricsInt();

        if (textLeftMaxWidth > 0) {
            for (int i = 0; i < textLeftList.size(); i++) {

                // The index is reversed, so the last list entry is drawn on the top row. Rows are
                // dataHeight / (n - 1) apart, and adding a quarter of the font height moves each
                // baseline down so the text sits near its gridline.
                canvas.drawText(textLeftList.get(Math.abs(textLeftList.size() - 1 - i)), textLeftMaxWidth,
                        topSpace + (dataHeight / (textLeftList.size() - 1)) * i
                                + (fontLeftMetricsInt.bottom - fontLeftMetricsInt.top) / 4,
                        textLeftPaint);
            }
        }
        if (textRightMaxWidth > 0) {
            //数字
            for (int i = 0; i <  textRightList.size(); i++) {
                // Drawn left-aligned just right of the plot's right border. As with the left
                // labels, the last entry, which the long setParams takes as maxLimit, lands on the
                // top row.
                canvas.drawText(textRightList.get(Math.abs(textRightList.size() - 1 - i)),
                        leftSpace + dataWidth + disLeftRight,
                        topSpace + (dataHeight / (textRightList.size()-1)) * i
                                + (fontRightMetricsInt.bottom - fontRightMetricsInt.top) / 4,
                        textRightPaint);
            }
        }
        if (textBottomMaxWidth > 0) {
            // Only indices listed in mondayIndexList are drawn. The x is the slot centre measured
            // from the view's left edge, without leftSpace, shifted right by a third of the label
            // width; for example, 10 px slots put label 30 at 305 plus a third of its width. The
            // baseline sits a quarter of the font height above the bottom edge.
            for (int i = 0; i <= textBottomList.size(); i++) {//底部数字
                for (int j = 0; j < mondayIndexList.size(); j++) {
                    if(i == mondayIndexList.get(j)){
                        canvas.drawText(textBottomList.get(i),
                        perWidth/2*(i*2+1)+textBottomPaint.measureText(textBottomList.get(i))/3,
                                mHeight - (fontBottomMetricsInt.bottom - fontBottomMetricsInt.top) / 4,
                                textBottomPaint);
                    }

                }
            }
        }
    }

    public void setShowDataDetail(boolean isShow) {
        showDataDetail = isShow;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is read but not used, and returning true claims every touch sequence this
        // view receives.
        event.getAction();
        return true;
    }

    public void setSelectBarItemListener(SelectBarItemListener listener) {
        this.listener = listener;
    }
}
