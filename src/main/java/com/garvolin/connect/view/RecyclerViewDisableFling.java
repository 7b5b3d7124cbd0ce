/*
 * A RecyclerView whose fling always returns false without calling the superclass, so releasing a
 * drag starts no momentum scroll.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDisableFling extends RecyclerView {

    public RecyclerViewDisableFling(Context context) {
        super(context);
    }

    public RecyclerViewDisableFling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return false;
    }

}
