// Stand-in for SVGAPlayer's SVGAVideoEntity (JitPack only, not served): a parsed .svga asset. This stand-in plays no
// frames, so it carries nothing beyond the fact that the asset was a readable SVGA file.
package com.opensource.svgaplayer;

public final class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
