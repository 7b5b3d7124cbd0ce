/*
 * Extends the platform number picker so its EditText child gets a fixed color resource and a 14sp
 * size, applied by updateView from each of the three addView overloads. The other methods reach
 * private NumberPicker fields by name through reflection: getFile returns an accessible Field or
 * null, and setMInputStyle uses it to resize the picker's internal input text.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.garvolin.connect.R;

import java.lang.reflect.Field;

public class NumberPickerNew extends NumberPicker {

    public NumberPickerNew(Context context) {
        super(context);
    }

    public NumberPickerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child) {
        // Each overload styles the child only after the superclass has added it, so an EditText is
        // restyled whichever add path is used.
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    /**
     * Update the style of the text used
     */
    public void updateView(View view) {

        // Only EditText children are changed and other children keep their style;
        // setTextSize(float) reads the value as scaled pixels.
        if (view instanceof EditText) {
            ((EditText) view).setTextColor(getResources().getColor(R.color.color_1C1C1E));
            ((EditText) view).setTextSize(14);
        }
    }

    private void setDividerColor(NumberPicker picker){
        try {
            // Swaps the private selection divider drawable for a solid ColorDrawable; a field name
            // absent on the running platform lands in a catch and leaves the picker as it was.
            Field selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            if (selectionDivider != null) {
                selectionDivider.setAccessible(true);
                selectionDivider.set(picker, new ColorDrawable(0xffff0000));
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void setNumberPickerDivider(NumberPickerNew picker) {
        try {
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                // Matching by name in a loop means an absent field leaves the height unchanged
                // instead of throwing.
                if (pf.getName().equals("mSelectionDividerHeight")) {
                    pf.setAccessible(true);
                    pf.set(picker, 1); // 设置dividerHeight,数值越小越细
                    break;
                }
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public Field getFile(String name){
        Class<?> numberPickerClass = null;
        try {
            // Any failure, including an unknown name, is printed and becomes a null return, so
            // callers must check for null as setMInputStyle does.
            numberPickerClass = Class.forName("android.widget.NumberPicker");
            Field selectionDivider = numberPickerClass.getDeclaredField(name);
            selectionDivider.setAccessible(true);
            return selectionDivider;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**设置mInputText文本大小*/
    public void setMInputStyle(Float size){
        Field field = getFile("mInputText");
        if (field == null) {
            return;
        }
        // field.get(this) reads this picker's own internal EditText; the Float argument is
        // unboxed, so a null size throws a NullPointerException that this catch does not handle.
        try {
            ((EditText) field.get(this)).setTextSize(size);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
