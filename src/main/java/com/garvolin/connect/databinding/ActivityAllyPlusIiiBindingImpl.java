/*
 * Concrete binding for activity_ally_plus_iii. A static table maps each view id to a slot index;
 * the public constructor has the superclass walk the inflated tree and fill a 57-slot array from
 * that table. The private constructor then casts each slot to its declared type and hands the
 * views to the parent constructor in the parent's positional order, keeping slot 0, the root
 * RelativeLayout, in boundRoot. The class holds no variables or binding expressions, so the rebind
 * cycle only tracks a dirty flag. Construction and invalidateAll set the flag and request a
 * rebind, and executeBindings clears it without touching any view.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityAllyPlusIiiBindingImpl extends ActivityAllyPlusIiiBinding  {

    /**
     * There are no included layouts, so a null sIncludes is passed through to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its index in the bindings array. Indices 1 to 56 are
        // each used once, and 0 is left for the root. For example, R.id.wave_tem maps to 21, so
        // bindings[21] becomes the WaveView passed last, as waveTem. A new entry needs a free
        // index below the slot count given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlLoading, 1);
        sViewsWithIds.put(R.id.loadingBar, 2);
        sViewsWithIds.put(R.id.rlTitle, 3);
        sViewsWithIds.put(R.id.ibMore, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.ibSettings, 6);
        sViewsWithIds.put(R.id.ivUpgradeFlag, 7);
        sViewsWithIds.put(R.id.scrollAllyInfo, 8);
        sViewsWithIds.put(R.id.ivDevicePic, 9);
        sViewsWithIds.put(R.id.tvDeviceName, 10);
        sViewsWithIds.put(R.id.llBattery, 11);
        sViewsWithIds.put(R.id.tvL, 12);
        sViewsWithIds.put(R.id.viewBatteryL, 13);
        sViewsWithIds.put(R.id.tvBatteryL, 14);
        sViewsWithIds.put(R.id.tvR, 15);
        sViewsWithIds.put(R.id.viewBatteryR, 16);
        sViewsWithIds.put(R.id.tvBatteryR, 17);
        sViewsWithIds.put(R.id.rlTem, 18);
        sViewsWithIds.put(R.id.ivTem, 19);
        sViewsWithIds.put(R.id.tvTemValue, 20);
        sViewsWithIds.put(R.id.wave_tem, 21);
        sViewsWithIds.put(R.id.rlHeart, 22);
        sViewsWithIds.put(R.id.ivHeart, 23);
        sViewsWithIds.put(R.id.tvHeartValue, 24);
        sViewsWithIds.put(R.id.wave_heart, 25);
        sViewsWithIds.put(R.id.frameAncLayout, 26);
        sViewsWithIds.put(R.id.rlANCLayout, 27);
        sViewsWithIds.put(R.id.frameSoundState, 28);
        sViewsWithIds.put(R.id.llSoundState, 29);
        sViewsWithIds.put(R.id.tvAMBControl, 30);
        sViewsWithIds.put(R.id.tvOff, 31);
        sViewsWithIds.put(R.id.tvANCControl, 32);
        sViewsWithIds.put(R.id.preSoundStateView, 33);
        sViewsWithIds.put(R.id.rlAMBControl, 34);
        sViewsWithIds.put(R.id.sbSoundModeAmb, 35);
        sViewsWithIds.put(R.id.preAmbSeekBar, 36);
        sViewsWithIds.put(R.id.tvAmbSign, 37);
        sViewsWithIds.put(R.id.rlSmartNC, 38);
        sViewsWithIds.put(R.id.frameAdapSwitch, 39);
        sViewsWithIds.put(R.id.switchSmartNC, 40);
        sViewsWithIds.put(R.id.preSwitchSNC, 41);
        sViewsWithIds.put(R.id.tvSmartNCSwitchInfo, 42);
        sViewsWithIds.put(R.id.tvSmartNCDes, 43);
        sViewsWithIds.put(R.id.preAncLayoutView, 44);
        sViewsWithIds.put(R.id.rlAncSetting, 45);
        sViewsWithIds.put(R.id.rlEq, 46);
        sViewsWithIds.put(R.id.ivQq, 47);
        sViewsWithIds.put(R.id.equalizer, 48);
        sViewsWithIds.put(R.id.tvEq, 49);
        sViewsWithIds.put(R.id.ivEqArrow, 50);
        sViewsWithIds.put(R.id.rlMusicControl, 51);
        sViewsWithIds.put(R.id.tvSong, 52);
        sViewsWithIds.put(R.id.tvSinger, 53);
        sViewsWithIds.put(R.id.ibPlay, 54);
        sViewsWithIds.put(R.id.ibPrevious, 55);
        sViewsWithIds.put(R.id.ibNext, 56);
    }
    /**
     * Root of the inflated tree, taken from slot 0; it is not among the parent's public fields.
     */
    @NonNull
    private final android.widget.RelativeLayout boundRoot;

    public ActivityAllyPlusIiiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 57 slots cover slot 0 for the root plus the 56 indices listed in sViewsWithIds; an index
        // at or past that size would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivityAllyPlusIiiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, because no observables are registered. The casts follow
        // the parent constructor's parameter order, not slot order: the first argument is
        // bindings[48], the equalizer TextView, and the last is bindings[21], waveTem.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[48]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[56]
            , (android.widget.ImageButton) bindings[54]
            , (android.widget.ImageButton) bindings[55]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ProgressBar) bindings[2]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[41]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.garvolin.connect.view.SoundModeSeekBar) bindings[35]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.Switch) bindings[40]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (com.garvolin.connect.view.ScrollTextView) bindings[53]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (com.garvolin.connect.view.ScrollTextView) bindings[52]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (com.garvolin.connect.view.BatteryView) bindings[13]
            , (com.garvolin.connect.view.BatteryView) bindings[16]
            , (com.garvolin.connect.view.WaveView) bindings[25]
            , (com.garvolin.connect.view.WaveView) bindings[21]
            );
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag that marked this view during mapping; setRootTag then records this
        // binding on root so later lookups from the view return it.
        this.boundRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing in a bit, because bit 0 is the only flag
                // this class uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the superclass instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so every variableId is accepted, the value is dropped, and the
        // caller gets true whatever it passes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count is 0, so no field change ever triggers
        // a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind. There are no expressions to evaluate, so
            // views keep whatever values other code sets on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
