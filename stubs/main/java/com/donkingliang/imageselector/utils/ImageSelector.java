// Stand-in for donkingliang's ImageSelector (JitPack only, not served): start() opens ImageSelectorActivity, which
// hands on to the system picker and returns the picked images as file paths under "select_result".
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public final class ImageSelector {
    private ImageSelector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The system picker keeps no gallery list of ours, so there is nothing to load ahead. */
    public static void preload(Context context) {
    }

    public static final class Builder {
        private int maxSelectCount = 9;
        private boolean crop;

        /** The system picker offers no camera entry; the callers ask for none (false). */
        public Builder useCamera(boolean useCamera) {
            return this;
        }

        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /** Crops a single picked image to a centred square, as the library did for single picks. */
        public Builder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class)
                    .putExtra(ImageSelectorActivity.MAX, maxSelectCount)
                    .putExtra(ImageSelectorActivity.CROP, crop), requestCode);
        }
    }
}
