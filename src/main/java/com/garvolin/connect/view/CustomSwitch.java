package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.garvolin.connect.R;

/**
 * Toggle switch: a pill-shaped track (in the set colour when checked, grey when not) with a white
 * thumb at the right or left end. A tap toggles it. As with any CompoundButton, setChecked calls
 * the listener when the state changes, also when set from code.
 */
public class CustomSwitch extends CompoundButton {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private int color;
    private int offColor;

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = context.getResources().getColor(R.color.color_A78E5B);
        offColor = context.getResources().getColor(R.color.color_h_progress);
        setClickable(true);
        setFocusable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : (button, isChecked) -> listener.onCheckedChanged(isChecked));
    }

    /**
     * Track colour of the checked state.
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getPaddingTop() + h);
        paint.setColor(isChecked() ? color : offColor);
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        float r = h / 2 - Math.max(2, h / 12);
        float cx = isChecked() ? track.right - h / 2 : track.left + h / 2;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, track.centerY(), r, paint);
    }
}
