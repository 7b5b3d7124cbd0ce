/*
 * Fills the abstract settings binding with concrete views and runs a binding cycle in which no
 * view values are set. The public constructor has mapBindings walk the root and drop each view
 * into a 32-slot array, choosing the slot from the static id table. The private constructor then
 * casts those slots into the superclass fields. One dirty flag word tracks whether a rebind is
 * pending: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each
 * under this object's lock.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityEtSettingBindingImpl extends ActivityEtSettingBinding {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slots running from 1 to 31.
        // For example, R.id.tvTitle maps to 3, so bindings[3] becomes tvTitle. Slot 0 has no id
        // entry and is read below into mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.tvReset, 21);
        sViewsWithIds.put(R.id.lineFactoryReset, 22);
        sViewsWithIds.put(R.id.llAssistant, 23);
        sViewsWithIds.put(R.id.tvAssistantState, 24);
        sViewsWithIds.put(R.id.lineAssistant, 25);
        sViewsWithIds.put(R.id.tvHelp, 26);
        sViewsWithIds.put(R.id.tvFeedback, 27);
        sViewsWithIds.put(R.id.tvQuickStartGuide, 28);
        sViewsWithIds.put(R.id.tvAbout, 29);
        sViewsWithIds.put(R.id.tvContactUs, 30);
        sViewsWithIds.put(R.id.aboutLine, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The array size 32 is the 31 table entries plus slot 0. A new entry in the table needs this
     * count raised, or its slot index would lie past the end of the array.
     */
    public ActivityEtSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityEtSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, so the slot numbers jump around: aboutLine
        // comes from slot 31 and ibBack from slot 2. The 0 is the number of observed local fields,
        // which fits onFieldChange ignoring every change.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[31]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so no binding tag is left on
        // it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it
        // instead of building a second one.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass. Until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in the mapping below, so setting it alone marks the whole
                // binding as needing a rebind.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the base class schedules the rebind without this
        // object being held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that the field
            // carries before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observed change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags and writes no view property, so a pass leaves the views as
            // they were inflated or as other code last set them.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
