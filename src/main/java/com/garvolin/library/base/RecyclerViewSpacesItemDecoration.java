package com.garvolin.library.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Adds the same space around every item. The map gives pixels under the keys "top_decoration",
 * "bottom_decoration", "left_decoration" and "right_decoration"; a missing key means no space on
 * that side. Two decorations added to one list add up.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private Map<String, Integer> spaceValue;

    public RecyclerViewSpacesItemDecoration(Map<String, Integer> spaceValue) {
        this.spaceValue = spaceValue;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space("top_decoration");
        outRect.bottom = space("bottom_decoration");
        outRect.left = space("left_decoration");
        outRect.right = space("right_decoration");
    }

    private int space(String key) {
        Integer value = spaceValue.get(key);
        return value == null ? 0 : value;
    }
}
