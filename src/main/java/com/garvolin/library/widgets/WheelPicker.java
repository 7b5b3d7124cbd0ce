package com.garvolin.library.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A vertical wheel of text items: the item in the middle row is the selected one. Dragging or
 * flinging turns the wheel; it always comes to rest on an item, and then the listener is told the
 * item and its position, if it changed. setSelectedItemPosition moves the wheel without telling the
 * listener. A tap calls the onViewClick callback and the View's OnClickListener.
 * <p>
 * The selected item is drawn with itemTextSize, selectedItemTextColor and the first typeface of
 * setTypefaceAll, the others with itemTextSizeOther, itemTextColor and the second typeface. The
 * middle row can have a background colour and an icon at each end; with the out blur, the rows
 * fade towards the top and bottom edge into outBlurColor.
 * <p>
 * The wheel can also hold dates: setSelectedYear makes it a year wheel (1900 to this year),
 * setSelectedMonth a month wheel (1 to 12), and setYearAndMonth gives any other wheel the days of
 * that month. Date items are numbers without leading zeros ("1" to "31").
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface onViewClick {
        void onClick();
    }

    /**
     * setUnit types: the unit after every item, or once, after the selected item.
     */
    private static final int UNIT_EACH_ITEM = 0;
    private static final int UNIT_SELECTED = 1;

    /**
     * setItemAlign values.
     */
    private static final int ALIGN_CENTER = 0;
    private static final int ALIGN_LEFT = 1;
    private static final int ALIGN_RIGHT = 2;

    private static final int FIELD_NONE = 0;
    private static final int FIELD_YEAR = 1;
    private static final int FIELD_MONTH = 2;
    private static final int FIELD_DAY = 3;
    private static final int FIRST_YEAR = 1900;

    private List<?> data = new ArrayList<>();
    /**
     * Scroll position in items: 2.5 means half way between items 2 and 3. Unbounded when cyclic.
     */
    private float offset;
    private int reportedPosition = -1;

    private boolean cyclic;
    private int visibleItemCount = 5;
    private int itemTextColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    private int itemTextSize;
    private int itemTextSizeOther;
    private int selectItemColor = Color.TRANSPARENT;
    private boolean hasOutBlur;
    private int outBlurColor = Color.WHITE;
    private Drawable leftIcon;
    private Drawable rightIcon;
    private int unitType = -1;
    private String unit;
    private int itemAlign = ALIGN_CENTER;
    private Typeface selectedTypeface = Typeface.DEFAULT;
    private Typeface otherTypeface = Typeface.DEFAULT;

    private int dateField = FIELD_NONE;
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

    private OnItemSelectedListener onItemSelectedListener;
    private onViewClick onViewClick;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        itemTextSize = Math.round(18 * sp);
        itemTextSizeOther = Math.round(14 * sp);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clamp(offset + distanceY / itemHeight());
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int h = itemHeight();
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (data.size() - 1) * h;
                scroller.fling(0, Math.round(offset * h), 0, Math.round(-velocityY), 0, 0, min, max);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onViewClick != null) {
                    onViewClick.onClick();
                }
                performClick();
                return true;
            }
        });
    }

    public void setData(List<?> data) {
        offset = this.data.isEmpty() ? Math.round(offset) : wrap(Math.round(offset));
        this.data = data;
        offset = data.isEmpty() ? offset : Math.max(0, Math.min(data.size() - 1, offset));
        reportedPosition = position();
        requestLayout();
        invalidate();
    }

    /**
     * A position outside the items (e.g. -1 from indexOf) leaves the wheel as it is.
     */
    public void setSelectedItemPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        scroller.forceFinished(true);
        offset = position;
        reportedPosition = position;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        offset = clamp(offset);
        invalidate();
    }

    /**
     * An even count gets one more row, so that there is a middle row.
     */
    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount % 2 == 0 ? visibleItemCount + 1 : visibleItemCount;
        requestLayout();
        invalidate();
    }

    public void setItemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        invalidate();
    }

    public void setSelectedItemTextColor(int selectedItemTextColor) {
        this.selectedItemTextColor = selectedItemTextColor;
        invalidate();
    }

    /**
     * Text size in pixels of the selected item.
     */
    public void setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
        requestLayout();
        invalidate();
    }

    /**
     * Text size in pixels of the other items.
     */
    public void setItemTextSizeOther(int itemTextSizeOther) {
        this.itemTextSizeOther = itemTextSizeOther;
        invalidate();
    }

    /**
     * Background colour of the middle row.
     */
    public void setSelectItemColor(int selectItemColor) {
        this.selectItemColor = selectItemColor;
        invalidate();
    }

    public void setHasOutBlur(boolean hasOutBlur) {
        this.hasOutBlur = hasOutBlur;
        invalidate();
    }

    public void setOutBlurColor(int outBlurColor) {
        this.outBlurColor = outBlurColor;
        invalidate();
    }

    public void setLeftIconId(int resId) {
        leftIcon = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setRightIconId(int resId) {
        rightIcon = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /**
     * type 0: the unit after every item; 1: once, after the selected item. The unit is shown only; the items the listener gets
     * are without it.
     */
    public void setUnit(int type, String unit) {
        this.unitType = type;
        this.unit = unit;
        requestLayout();
        invalidate();
    }

    /**
     * 0 centre, 1 left, 2 right.
     */
    public void setItemAlign(int itemAlign) {
        this.itemAlign = itemAlign;
        invalidate();
    }

    /**
     * Typefaces of the selected item and of the others.
     */
    public void setTypefaceAll(Typeface selected, Typeface other) {
        selectedTypeface = selected;
        otherTypeface = other;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setOnViewClick(onViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }

    /**
     * Selects year, first turning the wheel into a year wheel. A year before 1900 or after this year
     * leaves the selection as it is.
     */
    public void setSelectedYear(int year) {
        if (dateField != FIELD_YEAR) {
            dateField = FIELD_YEAR;
            setData(numbers(FIRST_YEAR, Calendar.getInstance().get(Calendar.YEAR)));
        }
        setSelectedItemPosition(data.indexOf(String.valueOf(year)));
    }

    /**
     * Selects month (1 to 12), first turning the wheel into a month wheel.
     */
    public void setSelectedMonth(int month) {
        if (dateField != FIELD_MONTH) {
            dateField = FIELD_MONTH;
            setData(numbers(1, 12));
        }
        setSelectedItemPosition(month - 1);
    }

    /**
     * Selects day (1 to the days of the month shown).
     */
    public void setSelectedDay(int day) {
        if (dateField != FIELD_DAY) {
            setYearAndMonth(year, month);
        }
        setSelectedItemPosition(day - 1);
    }

    /**
     * A month wheel keeps its 12 months. Any other wheel becomes a day wheel with the days of month
     * (1 to 12) in year, leap years counted; the selected day stays if the month has it, or else
     * becomes the last day.
     */
    public void setYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month;
        if (dateField == FIELD_MONTH) {
            return;
        }
        dateField = FIELD_DAY;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        setData(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    private int itemHeight() {
        int h = (getHeight() - getPaddingTop() - getPaddingBottom()) / visibleItemCount;
        return h > 0 ? h : Math.max(1, itemTextSize * 2);
    }

    private float clamp(float value) {
        return cyclic || data.isEmpty() ? value : Math.max(0, Math.min(data.size() - 1, value));
    }

    /**
     * The item in the middle row.
     */
    private int position() {
        return data.isEmpty() ? -1 : wrap(Math.round(offset));
    }

    private int wrap(int i) {
        return (i % data.size() + data.size()) % data.size();
    }

    private String text(int index) {
        return unitType == UNIT_EACH_ITEM && unit != null ? data.get(index) + unit : String.valueOf(data.get(index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(itemTextSize);
        paint.setTypeface(selectedTypeface);
        float textWidth = 0;
        for (int i = 0; i < data.size(); i++) {
            textWidth = Math.max(textWidth, paint.measureText(text(i)));
        }
        if (unitType == UNIT_SELECTED && unit != null) {
            textWidth += paint.measureText(" " + unit);
        }
        int iconWidth = (leftIcon == null ? 0 : leftIcon.getIntrinsicWidth()) + (rightIcon == null ? 0 : rightIcon.getIntrinsicWidth());
        int width = (int) textWidth + iconWidth + itemTextSize + getPaddingLeft() + getPaddingRight();
        int height = itemTextSize * 2 * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clamp((float) scroller.getCurrY() / itemHeight());
            if (scroller.isFinished()) {
                settle();
            }
            invalidate();
        }
    }

    /**
     * Turns the wheel onto the nearest item, or reports the item when it is already there.
     */
    private void settle() {
        if (data.isEmpty()) {
            return;
        }
        int h = itemHeight();
        int from = Math.round(offset * h);
        int to = Math.round(offset) * h;
        if (from != to) {
            scroller.startScroll(0, from, 0, to - from, 200);
            invalidate();
            return;
        }
        offset = Math.round(offset);
        int position = position();
        if (position != reportedPosition) {
            reportedPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(position), position);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float bandTop = centerY - h / 2f;
        float bandBottom = centerY + h / 2f;

        paint.setShader(null);
        paint.setColor(selectItemColor);
        canvas.drawRect(0, bandTop, getWidth(), bandBottom, paint);
        if (leftIcon != null) {
            drawIcon(canvas, leftIcon, left, centerY);
            left += leftIcon.getIntrinsicWidth();
        }
        if (rightIcon != null) {
            right -= rightIcon.getIntrinsicWidth();
            drawIcon(canvas, rightIcon, right, centerY);
        }

        int first = (int) Math.floor(offset) - visibleItemCount / 2 - 1;
        for (int i = first; i <= first + visibleItemCount + 2 && !data.isEmpty(); i++) {
            if (!cyclic && (i < 0 || i >= data.size())) {
                continue;
            }
            int index = wrap(i);
            float y = centerY + (i - offset) * h;
            float distance = Math.min(1, Math.abs(i - offset));
            boolean selected = distance < 0.5f;
            paint.setColor(selected ? selectedItemTextColor : itemTextColor);
            paint.setTypeface(selected ? selectedTypeface : otherTypeface);
            paint.setTextSize(itemTextSize + (itemTextSizeOther - itemTextSize) * distance);
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            String text = text(index);
            float unitWidth = unitWidth(selected);
            if (itemAlign == ALIGN_LEFT) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text, left, baseline, paint);
            } else if (itemAlign == ALIGN_RIGHT) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(text, right - unitWidth, baseline, paint);
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, (left + right) / 2f, baseline, paint);
            }
            if (selected && unitType == UNIT_SELECTED && unit != null) {
                float textRight = itemAlign == ALIGN_LEFT ? left + paint.measureText(text)
                        : itemAlign == ALIGN_RIGHT ? right - unitWidth : (left + right + paint.measureText(text)) / 2f;
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTextSize(itemTextSizeOther);
                canvas.drawText(" " + unit, textRight, baseline, paint);
            }
        }

        if (hasOutBlur) {
            // Fades the rows above and below the middle one into outBlurColor at the edges.
            int clear = outBlurColor & 0x00FFFFFF;
            paint.setShader(new LinearGradient(0, 0, 0, bandTop, outBlurColor, clear, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), bandTop, paint);
            paint.setShader(new LinearGradient(0, bandBottom, 0, getHeight(), clear, outBlurColor, Shader.TileMode.CLAMP));
            canvas.drawRect(0, bandBottom, getWidth(), getHeight(), paint);
            paint.setShader(null);
        }
    }

    private float unitWidth(boolean selected) {
        if (!selected || unitType != UNIT_SELECTED || unit == null) {
            return 0;
        }
        float size = paint.getTextSize();
        paint.setTextSize(itemTextSizeOther);
        float width = paint.measureText(" " + unit);
        paint.setTextSize(size);
        return width;
    }

    private static void drawIcon(Canvas canvas, Drawable icon, int x, float centerY) {
        int top = Math.round(centerY - icon.getIntrinsicHeight() / 2f);
        icon.setBounds(x, top, x + icon.getIntrinsicWidth(), top + icon.getIntrinsicHeight());
        icon.draw(canvas);
    }
}
