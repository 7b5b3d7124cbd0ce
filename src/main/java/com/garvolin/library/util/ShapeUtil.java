/*
 * Builds GradientDrawable and StateListDrawable objects in code instead of shape and selector XML.
 * Each getShapeDrawable overload creates a new GradientDrawable and sets only what its parameters
 * name: fill, one corner radius or per-corner radii, a solid or dashed stroke, an intrinsic size,
 * or a shape type. Everything else stays at GradientDrawable defaults. The two selector methods
 * load their icons through the context held by APPLibrary.getInstance().
 */
package com.garvolin.library.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import com.garvolin.library.APPLibrary;

public class ShapeUtil {

    public static GradientDrawable getShapeDrawable(int color, float radius, int strokeWidth, int strokeColor,
                                                    float dashWidth,float dashGap){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        // A dashWidth of 0 draws a solid stroke; dashWidth 6 with dashGap 4 draws 6-pixel dashes
        // separated by 4-pixel gaps.
        drawable.setStroke(strokeWidth, strokeColor, dashWidth,dashGap);
        return drawable;
    }

    public static GradientDrawable getShapeDrawable(int color, float radius, int strokeWidth, int strokeColor,int width,int height){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        // setSize gives the intrinsic width and height in pixels, which is used when the drawable
        // is measured by itself, for example as a compound drawable.
        drawable.setSize(width,height);
        return drawable;
    }
    public static GradientDrawable getShapeDrawable(float radius, int strokeWidth, int strokeColor,int width,int height){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setSize(width,height);
        return drawable;
    }

    public static GradientDrawable getShapeDrawable(float radius, int strokeWidth, int strokeColor){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * With five int arguments, overload resolution picks this method over the float-radius sized
     * overload, so the fifth value is taken as the shape, for example GradientDrawable.OVAL or
     * RING.
     */
    public static GradientDrawable getShapeDrawable(int color, int innerRadius, int strokeWidth, int strokeColor, int shape) {
        GradientDrawable drawable = new GradientDrawable();

        // setInnerRadius exists only from API 29 and sizes the hole of a RING shape; below that
        // level the innerRadius argument is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setInnerRadius(innerRadius);
        }

        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setShape(shape);
        return drawable;
    }


    public static GradientDrawable getShapeDrawable(int color, float topLeft, float topRight,
                                                    float bottomRight, float bottomLeft, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        // setCornerRadii takes an x and a y radius for each corner in the order top-left,
        // top-right, bottom-right, bottom-left, so each value is repeated: topLeft 8 with the rest
        // 0 gives {8,8,0,0,0,0,0,0}.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static GradientDrawable getShapeDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static GradientDrawable getShapeDrawable(int color, float radius, int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setSize(width, height);
        return drawable;
    }

    public static GradientDrawable getShapeDrawable(int color, float topLeft, float topRight,
                                                    float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable getIconSelectorSelect(int unselecIcon, int selecticon) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable drawable = APPLibrary.getInstance().getContext().getResources().getDrawable(unselecIcon);
        Drawable drawable_choose = APPLibrary.getInstance().getContext().getResources().getDrawable(
                selecticon);
        // The selected state is added before its negation, and a StateListDrawable uses the first
        // entry that matches, so selected views show selecticon and all others show unselecIcon.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawable_choose);
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, drawable);
        return stateListDrawable;
    }

    public static Drawable getIconSelectorCheck(int unselecIcon, int selecticon) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable drawable = APPLibrary.getInstance().getContext().getResources().getDrawable(unselecIcon);
        Drawable drawable_choose = APPLibrary.getInstance().getContext().getResources().getDrawable(
                selecticon);
        // This is the same layout as getIconSelectorSelect but keyed on state_checked, for
        // checkable views such as check boxes or radio buttons.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawable_choose);
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, drawable);
        return stateListDrawable;
    }

}
