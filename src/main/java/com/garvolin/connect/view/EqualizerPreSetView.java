package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvolin.connect.R;

/**
 * List of preset EQ names, one row each; the current one is shown in the theme colour. Tapping a
 * row makes it current and tells the listener its position (also when it was current already, so
 * a "custom" row can open its editor again). setCurrentMode only marks a row.
 */
public class EqualizerPreSetView extends LinearLayout {

    public interface OnModeCheckListener {
        void onModeChecked(int mode);
    }

    private int currentMode = -1;
    private OnModeCheckListener onModeCheckListener;

    public EqualizerPreSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(getResources().getColor(R.color.color_ECEAEA));
        divider.setSize(1, 1);
        setDividerDrawable(divider);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public void setContents(String[] contents) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < contents.length; i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(contents[i]);
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding((int) (20 * density), 0, (int) (20 * density), 0);
            row.setOnClickListener(v -> {
                setCurrentMode(position);
                if (onModeCheckListener != null) onModeCheckListener.onModeChecked(position);
            });
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density)));
        }
        setCurrentMode(currentMode);
    }

    public void setCurrentMode(int mode) {
        currentMode = mode;
        for (int i = 0; i < getChildCount(); i++) {
            TextView row = (TextView) getChildAt(i);
            row.setSelected(i == mode);
            row.setTextColor(i == mode ? getResources().getColor(R.color.color_A78E5B) : 0xFF333333);
            row.setTypeface(null, i == mode ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void setOnModeCheckListener(OnModeCheckListener onModeCheckListener) {
        this.onModeCheckListener = onModeCheckListener;
    }
}
