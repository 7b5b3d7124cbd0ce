/*
 * Concrete binding for activity_sense_setting that finds its views once and runs no binding
 * expressions. The static table gives each view id a slot. The public constructor has mapBindings
 * fill a 23-slot array from the view tree, and the private constructor passes the slots up and
 * tags the root. The dirty-flag methods share mDirtyFlags under the instance lock; with no
 * variables or observed fields, a pass only clears it.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivitySenseSettingBindingImpl extends ActivitySenseSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must be unique and below the array size given to mapBindings; slot 0 belongs to
        // the root, so numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTitlebar, 1);
        sViewsWithIds.put(R.id.ibBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.llTem, 4);
        sViewsWithIds.put(R.id.llRate, 5);
        sViewsWithIds.put(R.id.llFirmware, 6);
        sViewsWithIds.put(R.id.ivUpgradeFlag, 7);
        sViewsWithIds.put(R.id.tvFirmware, 8);
        sViewsWithIds.put(R.id.lineFirmware, 9);
        sViewsWithIds.put(R.id.llLanguage, 10);
        sViewsWithIds.put(R.id.tvLanguage, 11);
        sViewsWithIds.put(R.id.lineTouchPadControl, 12);
        sViewsWithIds.put(R.id.llFaq, 13);
        sViewsWithIds.put(R.id.tvHelp, 14);
        sViewsWithIds.put(R.id.tvQuickStartGuide, 15);
        sViewsWithIds.put(R.id.tvFeedback, 16);
        sViewsWithIds.put(R.id.tvAbout, 17);
        sViewsWithIds.put(R.id.tvContactUs, 18);
        sViewsWithIds.put(R.id.llInform, 19);
        sViewsWithIds.put(R.id.tvInform, 20);
        sViewsWithIds.put(R.id.llAccount, 21);
        // Example: tvAccount takes slot 22, and bindings[22] is the fifteenth argument of the
        // super call, so it becomes the tvAccount field.
        sViewsWithIds.put(R.id.tvAccount, 22);
    }

    public ActivitySenseSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one more than the highest slot, 22; a new view with an id needs a table entry and
        // a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySenseSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order of the superclass constructor's parameters. Slot 0, the
        // root, goes in as llSenseSetting, so no separate root field is kept.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        // Clears, through the field that holds the root, the tag the layout put there for
        // mapBindings.
        this.llSenseSetting.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is reported as set and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so the pass just clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
