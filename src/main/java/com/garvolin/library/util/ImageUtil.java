package com.garvolin.library.util;

import android.net.Uri;
import android.os.Environment;

import com.garvolin.library.APPLibrary;

import java.io.File;

/**
 * Files for photos taken with the camera app, in the app's own pictures folder, which needs no
 * storage permission.
 */
public class ImageUtil {

    private static File lastFile;

    /**
     * A new, not yet existing, file named by the current time, e.g. "IMG_1700000000000.jpg".
     */
    public static File saveFileName() {
        File dir = APPLibrary.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = APPLibrary.getInstance().getContext().getFilesDir();
        }
        dir.mkdirs();
        lastFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        return lastFile;
    }

    /**
     * A file uri of the file saveFileName gave last (a new one if it was not called), for the camera
     * to write to on systems that accept file uris (below Android 7).
     */
    public static Uri getDestinationUri() {
        return Uri.fromFile(lastFile != null ? lastFile : saveFileName());
    }
}
