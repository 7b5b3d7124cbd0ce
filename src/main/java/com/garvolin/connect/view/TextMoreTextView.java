package com.garvolin.connect.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Comment text that shows at most three lines, ending in an ellipsis when longer; a tap shows the
 * whole text and another tap folds it again. Setting a new text folds it.
 */
public class TextMoreTextView extends TextView {

    private static final int FOLDED_LINES = 3;
    private boolean expanded;

    public TextMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (expanded) {
            expanded = false;
            setMaxLines(FOLDED_LINES);
        }
    }
}
