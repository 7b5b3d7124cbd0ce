package com.garvolin.library.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector's crop step, done without a crop screen: the picked image is cut around its
 * centre to the aspect ratio of width x height and scaled to that size. With no size, the image is
 * kept whole. The result is written as JPEG to the destination PictureSelector gives and handed
 * back as a crop result. A failure is handed back as a crop error, which PictureSelector shows.
 */
public class ImageFileCropEngine implements CropFileEngine {

    private final int width;
    private final int height;

    public ImageFileCropEngine() {
        this(0, 0);
    }

    public ImageFileCropEngine(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        Bitmap cropped;
        int offsetX;
        int offsetY;
        try (InputStream in = resolver.openInputStream(srcUri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not an image: " + srcUri);
            }
            int cropW = bitmap.getWidth();
            int cropH = bitmap.getHeight();
            if (width > 0 && height > 0) {
                // The largest centred part with the wanted aspect ratio.
                if ((long) cropW * height > (long) cropH * width) {
                    cropW = cropH * width / height;
                } else {
                    cropH = cropW * height / width;
                }
            }
            offsetX = (bitmap.getWidth() - cropW) / 2;
            offsetY = (bitmap.getHeight() - cropH) / 2;
            cropped = Bitmap.createBitmap(bitmap, offsetX, offsetY, cropW, cropH);
            if (width > 0 && height > 0) {
                cropped = Bitmap.createScaledBitmap(cropped, width, height, true);
            }
            try (OutputStream out = resolver.openOutputStream(destinationUri)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, new Intent().putExtra(Crop.EXTRA_ERROR, e));
            return;
        }
        Intent result = new Intent()
                .putExtra("output", destinationUri)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight())
                .putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, offsetX)
                .putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, offsetY)
                .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) cropped.getWidth() / cropped.getHeight());
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
    }
}
