/*
 * Binds the arc settings layout. mapBindings gathers the root LinearLayout and twenty id-tagged
 * views into a 21-slot array, and the private constructor casts and reorders those slots into the
 * parent's alphabetical parameter list. There are no included layouts or observable fields, so the
 * only state is a dirty-flag word guarded by this. invalidateAll sets the word and schedules a
 * pass, hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityArcSettingBindingImpl extends ActivityArcSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 20 follow this list, not the parent's field order, so the constructor must
        // read each field from the slot given here.
        sViewsWithIds.put(com.garvolin.connect.R.id.ibBack, 1);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvTitle, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivUpgradeFlag, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.llAutoOff, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.llDeviceName, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.llFirmware, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.llLanguage, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.llTouchPadControl, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.llVoiceLanguage, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAbout, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAutoOff, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvContactUs, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvDeviceName, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvFeedback, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvFirmware, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvHelp, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvLanguage, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvQuickStartGuide, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvreset, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvVoiceLanguage, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityArcSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the largest slot, 20, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityArcSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order differs from the slots. For example, tvTitle is registered at slot 2 but is
        // the eighteenth view parameter, so that position takes bindings[2]. tvVoiceLanguage and
        // tvreset take slots 20 and 19, because the parent lists them in the reverse of their slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 0 is the root itself, kept apart from the parent's fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass only after every field has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so assigning it rather than ORing loses nothing.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, nothing can change in a way that marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the pass, and no view value is set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
