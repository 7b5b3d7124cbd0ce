/*
 * Fakes a drop shadow for a view by rendering a blurred black rounded rectangle and a clipped copy
 * of the view into a bitmap, then setting that bitmap as the parent's background. getClipBitmap
 * draws the bitmap and writes the view's window position, less the shadow offsets, into an array.
 * applyShadowToView then uses that array as the parent's padding. The view must already be laid
 * out and must have a parent.
 */
package com.garvolin.library.util;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class ShadowHelper {
    private final static int SHADOW_RADIUS = 16;
    private final static int SHADOW_OFFSET_X = 0;
    private final static int SHADOW_OFFSET_Y = 4;

    public static void applyShadowToView(View view) {
        // software layer so the blur mask filter is rendered
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The background must be a BitmapDrawable or null; any other drawable type makes this cast
        // throw.
        BitmapDrawable drawable = (BitmapDrawable) view.getBackground();
        if (drawable != null) {
            drawable.setAntiAlias(true);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(SHADOW_RADIUS, BlurMaskFilter.Blur.NORMAL);
        paint.setMaskFilter(blurMaskFilter);

        int[] viewPosition = new int[2];
        View parentView = (View) view.getParent();
        int backColor = parentView.getSolidColor();
        Bitmap bitmap = getClipBitmap(view, backColor, paint, viewPosition);

        drawable = new BitmapDrawable(parentView.getResources(), bitmap);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        drawable.setAntiAlias(true);
        parentView.setBackgroundDrawable(drawable);

        // Window coordinates become padding: a view at (40, 100) gives left and right padding of
        // 40 and top and bottom padding of 96.
        parentView.setPadding(viewPosition[0], viewPosition[1], viewPosition[0], viewPosition[1]);
    }

    private static Bitmap getClipBitmap(View view, int backColor, Paint paint, int[] viewPosition) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap tmpBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas tmp = new Canvas(tmpBitmap);
        // For a 200 by 100 view, the shadow shape spans (0, 4) to (200, 96).
        RectF rect = new RectF(SHADOW_OFFSET_X, SHADOW_OFFSET_Y, width - SHADOW_OFFSET_X, height - SHADOW_OFFSET_Y);
        Path path = new Path();
        path.addRoundRect(rect, 10, 10, Path.Direction.CW);
        // set a color as the background
        tmp.drawColor(backColor);
        tmp.drawPath(path, paint);
        // Clipping happens before save, so restore undoes only the translate and the clip stays in
        // place.
        tmp.clipPath(path, Region.Op.INTERSECT);
        tmp.save();
        // The view is drawn 4 px lower, from y 4 to 104, and the clip keeps only rows 4 to 96.
        tmp.translate(0, SHADOW_OFFSET_Y);
        view.draw(tmp);
        tmp.restore();
        // pass view's location to the result
        int[] location = new int[2];
        view.getLocationInWindow(location);
        viewPosition[0] = location[0] - SHADOW_OFFSET_X;
        viewPosition[1] = location[1] - SHADOW_OFFSET_Y;
        return tmpBitmap;
    }
}
