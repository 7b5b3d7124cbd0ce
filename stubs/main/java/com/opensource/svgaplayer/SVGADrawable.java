// Stand-in for SVGAPlayer's SVGADrawable (JitPack only, not served): the animation's drawable. No frames are drawn,
// so it is a transparent drawable and the scale type has nothing to fit.
package com.opensource.svgaplayer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class SVGADrawable extends ColorDrawable {
    public SVGADrawable(SVGAVideoEntity videoItem) {
        super(Color.TRANSPARENT);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
    }
}
