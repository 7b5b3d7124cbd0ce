/*
 * Backs a FlowLayout with a FlowAdapter over a mutable list of strings, where getView returns one
 * TextView per item. The test edits the list it passed in and then calls notifyChange, expecting
 * the layout's children to be rebuilt to match as the list grows and then empties. A tap on a
 * child must reach the item click listener with that child's position.
 */
package com.garvolin.connect.view.flowlayout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Search-history tags: the layout shows one view per list item, rebuilds on notifyChange, reports taps by position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowLayoutTest {

    @Test
    public void showsTheAdapterItemsAndReportsTaps() {
        Application app = RuntimeEnvironment.getApplication();
        // A mutable copy, because List.of is immutable and the test adds and clears items.
        List<String> history = new ArrayList<>(List.of("ring", "arc"));
        FlowAdapter<String> adapter = new FlowAdapter<String>(history) {
            @Override
            public View getView(int position, String item) {
                TextView tv = new TextView(app);
                tv.setText(item);
                return tv;
            }
        };
        FlowLayout layout = new FlowLayout(app, null);
        layout.setAdapter(adapter);
        assertEquals(2, layout.getChildCount());

        history.add("sense");
        // The child count is checked only after notifyChange, which is what the layout is expected
        // to rebuild on.
        adapter.notifyChange();
        assertEquals(3, layout.getChildCount());
        assertEquals("sense", ((TextView) layout.getChildAt(2)).getText().toString());

        int[] tapped = {-1};
        // The listener is set after the children were built, yet a tap on the second child must
        // still report position 1.
        layout.setOnItemClickListener((position, view) -> tapped[0] = position);
        layout.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);

        history.clear();
        adapter.notifyChange();
        // An empty list leaves the layout with no children.
        assertEquals(0, layout.getChildCount());
    }
}
