/*
 * Fills the abstract flow binding with concrete views and runs a binding cycle in which no view
 * values are set. The public constructor has mapBindings walk the root into a 47-slot array, using
 * the static id table to pick each view's slot. The private constructor then casts every slot into
 * its superclass field. One dirty flag word tracks a pending rebind: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under this object's lock.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityFlowIiiBindingImpl extends ActivityFlowIiiBinding {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot, with slots running from 1 to 46. For example,
        // R.id.sbVolume maps to 46, so bindings[46] becomes sbVolume. Slot 0 has no id entry and
        // is read below into llRoot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 1);
        sViewsWithIds.put(R.id.ibMore, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ibSettings, 4);
        sViewsWithIds.put(R.id.ivUpgradeFlag, 5);
        sViewsWithIds.put(R.id.scrollFlowInfo, 6);
        sViewsWithIds.put(R.id.ivDevicePic, 7);
        sViewsWithIds.put(R.id.tvDeviceName, 8);
        sViewsWithIds.put(R.id.llBattery, 9);
        sViewsWithIds.put(R.id.viewBattery, 10);
        sViewsWithIds.put(R.id.tvBattery, 11);
        sViewsWithIds.put(R.id.rlAncLayout, 12);
        sViewsWithIds.put(R.id.llSoundState, 13);
        sViewsWithIds.put(R.id.tvAMBControl, 14);
        sViewsWithIds.put(R.id.tvOff, 15);
        sViewsWithIds.put(R.id.tvSmartNC, 16);
        sViewsWithIds.put(R.id.rlAMBControl, 17);
        sViewsWithIds.put(R.id.sbSoundMode, 18);
        sViewsWithIds.put(R.id.preView, 19);
        sViewsWithIds.put(R.id.tvAmbSign, 20);
        sViewsWithIds.put(R.id.rlSmartNC, 21);
        sViewsWithIds.put(R.id.switchSmartNC, 22);
        sViewsWithIds.put(R.id.tvSmartNCSwitchInfo, 23);
        sViewsWithIds.put(R.id.tvSmartNCDes, 24);
        sViewsWithIds.put(R.id.rlDirac, 25);
        sViewsWithIds.put(R.id.ivDirac, 26);
        sViewsWithIds.put(R.id.tvDirac, 27);
        sViewsWithIds.put(R.id.rlDVInfo, 28);
        sViewsWithIds.put(R.id.imgDVInfo, 29);
        sViewsWithIds.put(R.id.switchDirac, 30);
        sViewsWithIds.put(R.id.rlEq, 31);
        sViewsWithIds.put(R.id.ivEq, 32);
        sViewsWithIds.put(R.id.equalizer, 33);
        sViewsWithIds.put(R.id.tvEq, 34);
        sViewsWithIds.put(R.id.ivEqSign, 35);
        sViewsWithIds.put(R.id.frameMimi, 36);
        sViewsWithIds.put(R.id.mimiProfileLauncher, 37);
        sViewsWithIds.put(R.id.preMimiView, 38);
        sViewsWithIds.put(R.id.rlMusicControl, 39);
        sViewsWithIds.put(R.id.tvSong, 40);
        sViewsWithIds.put(R.id.tvSinger, 41);
        sViewsWithIds.put(R.id.ibPlay, 42);
        sViewsWithIds.put(R.id.ibPrevious, 43);
        sViewsWithIds.put(R.id.ibNext, 44);
        sViewsWithIds.put(R.id.ivSound, 45);
        sViewsWithIds.put(R.id.sbVolume, 46);
    }

    /**
     * The array size 47 is the 46 table entries plus slot 0. A new table entry needs this count
     * raised, or its slot index would lie past the end of the array.
     */
    public ActivityFlowIiiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityFlowIiiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, so the slot numbers jump: equalizer comes
        // from slot 33 and frameMimi from slot 36. The 0 is the count of observed local fields,
        // which fits onFieldChange ignoring every change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[33]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[44]
            , (android.widget.ImageButton) bindings[42]
            , (android.widget.ImageButton) bindings[43]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.fragment.app.FragmentContainerView) bindings[37]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.garvolin.connect.view.SoundModeSeekBar) bindings[18]
            , (android.widget.SeekBar) bindings[46]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.Switch) bindings[30]
            , (android.widget.Switch) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[15]
            , (com.garvolin.connect.view.ScrollTextView) bindings[41]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (com.garvolin.connect.view.ScrollTextView) bindings[40]
            , (android.widget.TextView) bindings[3]
            , (com.garvolin.connect.view.BatteryView) bindings[10]
            );
        // Clears the tag that mapBindings used to find the slot 0 view, so no binding tag is left
        // on it.
        this.llRoot.setTag(null);
        // Stores this binding on the root, so a later bind on that view returns it instead of
        // building another.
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
            // Any set bit counts as pending, including the all-ones start value the field carries
            // before invalidateAll runs.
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
            // Only resets the flags and writes no view property, so a pass leaves the views as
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
