// Stand-in for SVGAPlayer's SVGAImageView (JitPack only, not served): a plain ImageView; the animation stands still,
// so stopping it just tells the callback that it has finished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void stopAnimation() {
        if (callback != null) callback.onFinished();
    }
}
