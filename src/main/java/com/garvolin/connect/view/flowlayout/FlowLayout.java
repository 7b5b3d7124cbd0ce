/*
 * Builds its child views from a FlowAdapter and keeps them in step with it: setAdapter registers
 * this layout as the adapter's observer, and every notifyChange from the adapter runs fill again,
 * which removes all children and asks the adapter for new ones. onMeasure and onLayout apply the
 * same wrapping rule, so the height measured is the height laid out, and a change to one must be
 * made in the other. Children marked GONE take no space in either pass.
 */
package com.garvolin.connect.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its items out left to right and wraps to a new line when the width is used up (tags such
 * as the search history), with 8 dp between items and lines. The items come from a FlowAdapter
 * and are rebuilt when it notifies a change; a tap on an item reports its position.
 */
public class FlowLayout extends ViewGroup implements FlowObserver {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private FlowAdapter<?> adapter;
    private OnItemClickListener onItemClickListener;
    private final int spacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp rounded to the nearest pixel: density 2.75 gives 22 + 0.5 = 22.5, which the cast
        // cuts to 22.
        spacing = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(FlowAdapter<?> adapter) {
        // The old adapter drops its observer, so its later changes no longer rebuild this layout.
        if (this.adapter != null) this.adapter.unregister();
        this.adapter = adapter;
        if (adapter != null) adapter.register(this);
        // Also runs for null, which just removes all items.
        fill(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void notifyChange(FlowPublisher changeObj) {
        fill(adapter);
    }

    private <T> void fill(FlowAdapter<T> adapter) {
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View view = adapter.getView(i, adapter.getItem(i));
            // The listener is read at tap time, so it may be set before or after the adapter.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position, view);
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, every item stays on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // An item wraps only when its line already holds one, so an item wider than the row
            // sits alone on its own line. For example, with maxWidth 300 and spacing 22, items of
            // 200 and 100 need 200 + 22 + 100 = 322, so the 100 starts a new line.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last line's height is added here, because heights are otherwise only added on a
        // wrap; with no visible items the height stays 0.
        height += lineHeight;
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
