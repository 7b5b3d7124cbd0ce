// Stand-in for SVGAPlayer's SVGACallback (JitPack only, not served); see SVGAParser.java.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
