// Stand-in for donkingliang's ImageSelector screen (JitPack only, not served): asks the system picker
// (ACTION_GET_CONTENT) for images, copies each picked Uri into the cache (one file per Uri, so a repeat pick gives
// the same path) and returns the paths as the string list "select_result". Needs a manifest entry.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends Activity {
    public static final String MAX = "max_select_count", CROP = "is_crop";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(MAX, 1) > 1), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int max = getIntent().getIntExtra(MAX, 1);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            else if (data.getData() != null) uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        boolean crop = max == 1 && getIntent().getBooleanExtra(CROP, false);
        // A count of 0 or less gives an empty sublist here, so nothing comes back and the result
        // is RESULT_CANCELED, whereas the library reads such a count as no limit.
        for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
            try {
                paths.add(copy(uri, crop));
            } catch (IOException | RuntimeException e) {
                // an unreadable item is left out
            }
        }
        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        finish();
    }

    private String copy(Uri uri, boolean crop) throws IOException {
        String ext = null;
        try {
            ext = crop ? "jpg" : MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        } catch (RuntimeException e) { // a provider that cannot tell the type: the name keeps the default extension
        }
        File dir = new File(getCacheDir(), "image_selector");
        File file = new File(dir, Integer.toHexString(uri.toString().hashCode()) + (crop ? "_crop." : ".")
                + (ext == null ? "jpg" : ext));
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot open " + uri);
            // The centred square is taken at once with no screen shown, where the library opens
            // its own crop screen for the user to place the area.
            if (crop) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null) throw new IOException("not an image: " + uri);
                int side = Math.min(b.getWidth(), b.getHeight());
                Bitmap.createBitmap(b, (b.getWidth() - side) / 2, (b.getHeight() - side) / 2, side, side)
                        .compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
