// Stand-in for SVGAPlayer's SVGAImageView (JitPack only, not served): a plain ImageView; the animation stands still,
// so starting it only marks it as playing and stopping it clears that and tells the callback that it has finished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        animating = true;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void stopAnimation() {
        animating = false;
        if (callback != null) callback.onFinished();
    }
}
