// Stand-in for SVGAPlayer's SVGAParser (JitPack only, not served): reads the .svga asset on a background thread and,
// on the main thread, calls onComplete when it is an SVGA file (zip for 1.x, zlib stream for 2.x) or onError when it
// is missing or is not one. No sound files are extracted, so the PlayCallback is never due.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<? extends File> file);
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            byte[] head = new byte[4];
            int n;
            try (InputStream in = context.getAssets().open(name)) {
                n = in.read(head);
            } catch (IOException e) {
                n = -1;
            }
            boolean zip = n == 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4;
            boolean zlib = n >= 2 && head[0] == 0x78 && ((head[0] & 0xFF) << 8 | (head[1] & 0xFF)) % 31 == 0;
            main.post(zip || zlib ? () -> callback.onComplete(new SVGAVideoEntity()) : callback::onError);
        }, "SVGAParser").start();
    }
}
