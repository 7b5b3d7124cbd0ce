/*
 * Maps the 21 step positions to x coordinates across the width, inset at each end by the thumb
 * radius, and maps a touch x back to the nearest step with the inverse formula. Touch handling
 * turns a press or a drag into a step and notifies the listener only when the step changes.
 * Drawing goes from back to front: the grey track, the coloured stretch of recorded steps, one dot
 * per step, then the thumb.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvolin.connect.R;

/**
 * Step slider of the EQ edit history: steps 0..mStepNum sit evenly along the bar, the first
 * moveCount steps (those that hold a record) are drawn in the theme colour, and a thumb marks the
 * current step. Dragging moves the thumb to the nearest step and reports each new step to the
 * listener; setCurrentStep moves it without a report.
 */
public class ProgressBar extends View {

    public interface OnProgressChangeListener {
        void onChanged(int step);
    }

    /**
     * Fixed at 20, so the steps run from 0 to 20, 21 positions in all.
     */
    private final int mStepNum = 20;
    private int currentStep;
    private int moveCount;
    private OnProgressChangeListener onProgressChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final int trackColor;

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = getResources().getColor(R.color.color_A78E5B);
        trackColor = getResources().getColor(R.color.color_h_progress);
    }

    public void setCurrentStep(int step) {
        // The step is clamped to 0..mStepNum and the listener is not called.
        currentStep = Math.max(0, Math.min(mStepNum, step));
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * Number of steps that hold a record.
     */
    public void setStepByMoveCount(int count) {
        // The count is clamped to 0..21, the number of step positions.
        moveCount = Math.max(0, Math.min(mStepNum + 1, count));
        invalidate();
    }

    public int getmStepNum() {
        return mStepNum;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        onProgressChangeListener = listener;
    }

    private float radius() {
        // 8 dp, capped at half the height so the thumb fits vertically; the radius also serves as
        // the horizontal inset.
        return Math.min(8 * getResources().getDisplayMetrics().density, getHeight() / 2f);
    }

    private float xOf(int step) {
        float pad = radius();
        // With a width of 420 and a radius of 10, step 10 lands at 10 + 10 * 400 / 20 = 210.
        return pad + step * (getWidth() - 2 * pad) / mStepNum;
    }

    private int stepOf(float x) {
        float pad = radius();
        // x = 217 gives 207 * 20 / 400 = 10.35, which rounds to step 10.
        int step = Math.round((x - pad) * mStepNum / (getWidth() - 2 * pad));
        return Math.max(0, Math.min(mStepNum, step));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The parent may not take over the drag once it starts. There is no break, so a
                // press also moves the thumb.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                int step = stepOf(event.getX());
                // Moves within the same step neither redraw nor notify.
                if (step != currentStep) {
                    currentStep = step;
                    invalidate();
                    if (onProgressChangeListener != null) onProgressChangeListener.onChanged(step);
                }
                return true;
            // Lifting the finger is consumed and does nothing else.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float r = radius();
        paint.setStrokeWidth(r / 2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(trackColor);
        canvas.drawLine(xOf(0), cy, xOf(mStepNum), cy, paint);
        paint.setColor(color);
        // The line runs from step 0 to the last recorded step, moveCount - 1, so it needs at least
        // two records.
        if (moveCount > 1) canvas.drawLine(xOf(0), cy, xOf(moveCount - 1), cy, paint);
        for (int i = 0; i <= mStepNum; i++) {
            paint.setColor(i < moveCount ? color : trackColor);
            canvas.drawCircle(xOf(i), cy, r / 3, paint);
        }
        paint.setColor(color);
        // The thumb is drawn last, so it covers the dot of the current step.
        canvas.drawCircle(xOf(currentStep), cy, r, paint);
    }
}
