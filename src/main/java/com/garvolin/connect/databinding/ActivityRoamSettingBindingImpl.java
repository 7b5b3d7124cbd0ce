/*
 * Concrete binding for activity_roam_setting that finds its views once and has no bound
 * expressions to run. The static table maps each view id to a slot. The public constructor has
 * mapBindings fill a 30-slot array from the view tree, and the private constructor hands the slots
 * to the superclass and tags the root. The dirty-flag methods share mDirtyFlags under the instance
 * lock; with no variables or observed fields, a rebind only clears that flag.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityRoamSettingBindingImpl extends ActivityRoamSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must be unique and below the array size given to mapBindings. Slot 0 holds
        // the root, so the table starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTitlebar, 1);
        sViewsWithIds.put(R.id.ibBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.llDeviceName, 4);
        sViewsWithIds.put(R.id.tvDeviceName, 5);
        sViewsWithIds.put(R.id.lineAuto, 6);
        sViewsWithIds.put(R.id.llCustomUI, 7);
        sViewsWithIds.put(R.id.tvCustomUI, 8);
        sViewsWithIds.put(R.id.llAutoOff, 9);
        sViewsWithIds.put(R.id.tvAutoOff, 10);
        sViewsWithIds.put(R.id.llFirmware, 11);
        sViewsWithIds.put(R.id.ivUpgradeFlag, 12);
        sViewsWithIds.put(R.id.tvFirmware, 13);
        sViewsWithIds.put(R.id.llLanguage, 14);
        sViewsWithIds.put(R.id.tvLanguage, 15);
        sViewsWithIds.put(R.id.llVoiceLanguage, 16);
        sViewsWithIds.put(R.id.tvVoiceLanguage, 17);
        sViewsWithIds.put(R.id.llTouchPadControl, 18);
        sViewsWithIds.put(R.id.tvTouch, 19);
        sViewsWithIds.put(R.id.lineTouchPadControl, 20);
        sViewsWithIds.put(R.id.llAssistant, 21);
        sViewsWithIds.put(R.id.tvAssistantState, 22);
        sViewsWithIds.put(R.id.lineAssistant, 23);
        sViewsWithIds.put(R.id.tvHelp, 24);
        sViewsWithIds.put(R.id.tvFeedback, 25);
        sViewsWithIds.put(R.id.tvQuickStartGuide, 26);
        sViewsWithIds.put(R.id.tvAbout, 27);
        sViewsWithIds.put(R.id.tvContactUs, 28);
        // Example: the view with id aboutLine lands in slot 29, and bindings[29] is the first
        // argument of the super call, so it becomes the aboutLine field.
        sViewsWithIds.put(R.id.aboutLine, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRoamSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is one more than the highest slot, 29, so a new view with an id needs both a table
        // entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityRoamSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast and passed in the order of the superclass constructor's parameters, so
        // this list and that signature must change together; the zero means no observed fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[29]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0 is the layout root, which the superclass has no field for, so it is kept here;
        // the cast requires the root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout put on the root for mapBindings to read.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass of executeBindings.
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
        // There are no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no observed field ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to apply, a pass only clears the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
