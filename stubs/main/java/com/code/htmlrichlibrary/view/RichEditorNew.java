// Stand-in for htmlrichlibrary's RichEditorNew (a closed module), the editor view of activity_article_detail;
// everything it does is in RichEditor.
package com.code.htmlrichlibrary.view;

import android.content.Context;
import android.util.AttributeSet;

public class RichEditorNew extends RichEditor {
    public RichEditorNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
