/*
 * Builds the whole dialog in the constructor as a vertical column of rounded white blocks: title,
 * message and the item rows in one block, and the cancel row in its own block below it. show()
 * only displays the dialog. Each row comes from text(), which gives a clickable row a handler that
 * closes the dialog and then passes the AlertView and the row's position to the listener. Sizes go
 * through dp() so they scale with screen density.
 */
package com.garvolin.connect.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS-style chooser shown in a dialog: an action sheet at the bottom of the screen or an alert in
 * the middle. The item positions run over the destructive items first, then the other items; the
 * cancel button reports position -1. Every button closes the dialog.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    public interface OnItemClickListener {
        void onItemClick(Object o, int position);
    }

    /**
     * Created in the constructor and shared by show() and every row's click handler.
     */
    private final Dialog dialog;
    private final Context context;
    private final OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(10);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout items = block();
        // Title and message get position -2, so text() gives them no click handler and a lower
        // minimum height.
        if (title != null) items.addView(text(title, 17, Color.BLACK, -2));
        if (msg != null) items.addView(text(msg, 14, Color.GRAY, -2));
        // One counter runs across both arrays, so destructive {"Delete"} with others {"Copy",
        // "Move"} gives positions 0, 1 and 2.
        int position = 0;
        if (destructive != null) {
            for (String s : destructive) items.addView(text(s, 17, Color.RED, position++));
        }
        if (others != null) {
            for (String s : others) items.addView(text(s, 17, 0xFF007AFF, position++));
        }
        root.addView(items);
        // With a null cancel label no row reports -1; otherwise the row sits in a separate block,
        // one padding below the items.
        if (cancel != null) {
            LinearLayout cancelBlock = block();
            cancelBlock.addView(text(cancel, 17, 0xFF007AFF, -1));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = pad;
            root.addView(cancelBlock, lp);
        }
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded white blocks visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Any style other than ActionSheet, null included, centres the dialog.
            window.setGravity(style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER);
        }
    }

    public void show() {
        dialog.show();
    }

    private LinearLayout block() {
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        block.setBackground(bg);
        return block;
    }

    /**
     * A row of the sheet. Rows with position -2 (title, message) are not clickable.
     */
    private TextView text(String s, int sp, int color, final int position) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight(dp(position == -2 ? 36 : 52));
        tv.setPadding(dp(10), dp(8), dp(10), dp(8));
        if (position != -2) {
            tv.setOnClickListener(v -> {
                // Dismissing first means the dialog is already closed when the listener runs.
                dialog.dismiss();
                if (onItemClickListener != null) onItemClickListener.onItemClick(AlertView.this, position);
            });
        }
        return tv;
    }

    private int dp(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, so 26 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
