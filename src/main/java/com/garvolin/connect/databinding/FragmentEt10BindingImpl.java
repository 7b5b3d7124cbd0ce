/*
 * Builds the fragment_et10 binding from an inflated view tree. The public constructor calls
 * mapBindings, which fills a 40-slot array: slot 0 is the root, slots 1 and 2 hold the two
 * included layout bindings listed in sIncludes, and slots 3 to 39 hold the views listed by id in
 * sViewsWithIds. The private constructor then casts each slot into the matching parent field. The
 * layout declares no variables, so the dirty flags only track the included bindings: a change in
 * the title layout sets bit 0x1, a change in the music control sets 0x2, and invalidateAll sets
 * 0x4. executeBindings clears the flags and rebinds both children, and hasPendingBindings,
 * invalidateAll and setLifecycleOwner all pass through to both children.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;

public class FragmentEt10BindingImpl extends FragmentEt10Binding {

    /**
     * Describes which slots of the bindings array hold included layouts rather than plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 40 equals the slot count passed to mapBindings, that is the highest slot, 39,
        // plus one.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        // Index 0 places both includes directly under the root slot. The three arrays line up by
        // position: "layout_title_sec" goes to slot 1 and R.layout.layout_title_sec, and
        // "layout_music_control" goes to slot 2 and R.layout.layout_music_control.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec", "layout_music_control"},
            new int[] {1, 2},
            new int[] {R.layout.layout_title_sec,
                R.layout.layout_music_control});
        // Maps a view id to the slot its view fills during mapBindings, for example
        // R.id.frameAdapSwitch to slot 30.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollEt10Info, 3);
        sViewsWithIds.put(R.id.ivDeviceSelected, 4);
        sViewsWithIds.put(R.id.llBattery, 5);
        sViewsWithIds.put(R.id.llBatteryLeft, 6);
        sViewsWithIds.put(R.id.viewBatteryL, 7);
        sViewsWithIds.put(R.id.tvBatteryL, 8);
        sViewsWithIds.put(R.id.llBatteryCenter, 9);
        sViewsWithIds.put(R.id.viewBatteryCenter, 10);
        sViewsWithIds.put(R.id.tvBatteryCenter, 11);
        sViewsWithIds.put(R.id.llBatteryRight, 12);
        sViewsWithIds.put(R.id.viewBatteryR, 13);
        sViewsWithIds.put(R.id.tvBatteryR, 14);
        sViewsWithIds.put(R.id.shadowAncLayout, 15);
        sViewsWithIds.put(R.id.frameAncLayout, 16);
        sViewsWithIds.put(R.id.rlAncLayout, 17);
        sViewsWithIds.put(R.id.frameSoundState, 18);
        sViewsWithIds.put(R.id.llSoundState, 19);
        sViewsWithIds.put(R.id.tvAMBControl, 20);
        sViewsWithIds.put(R.id.tvOff, 21);
        sViewsWithIds.put(R.id.tvANCControl, 22);
        sViewsWithIds.put(R.id.preSoundStateView, 23);
        sViewsWithIds.put(R.id.rlAMBControl, 24);
        sViewsWithIds.put(R.id.frameAmbSeek, 25);
        sViewsWithIds.put(R.id.sbSoundModeAmb, 26);
        sViewsWithIds.put(R.id.preAmbSeekBar, 27);
        sViewsWithIds.put(R.id.tvAmbSign, 28);
        sViewsWithIds.put(R.id.rlSmartNC, 29);
        sViewsWithIds.put(R.id.frameAdapSwitch, 30);
        sViewsWithIds.put(R.id.switchSmartNC, 31);
        sViewsWithIds.put(R.id.preSwitchSNC, 32);
        sViewsWithIds.put(R.id.tvSmartNCSwitchInfo, 33);
        sViewsWithIds.put(R.id.tvSmartNCDes, 34);
        sViewsWithIds.put(R.id.shadowEqLayout, 35);
        sViewsWithIds.put(R.id.frameEq, 36);
        sViewsWithIds.put(R.id.rlCustomEq, 37);
        sViewsWithIds.put(R.id.ivItemCustomEqLeft, 38);
        sViewsWithIds.put(R.id.ivItemCustomEqArrowRight, 39);
    }

    public FragmentEt10BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before this(...) can start the private constructor, because that
        // constructor reads every field out of the array it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order, not slot order. For example, the
     * first view argument is bindings[30], which sViewsWithIds assigned to frameAdapSwitch. The
     * count 2 reserves local fields 0 and 1 for the two included bindings.
     */
    private FragmentEt10BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[19]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[2]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[32]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[29]
            , (com.garvolin.connect.view.SoundModeSeekBar) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.garvolin.connect.util.ShadowLayout) bindings[15]
            , (com.garvolin.connect.util.ShadowLayout) bindings[35]
            , (com.garvolin.connect.view.CustomSwitch) bindings[31]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (com.garvolin.connect.view.CircleImageView) bindings[10]
            , (com.garvolin.connect.view.CircleImageView) bindings[7]
            , (com.garvolin.connect.view.CircleImageView) bindings[13]
            );
        // Clears the plain tag that mapBindings used to recognise the root. setRootTag below then
        // stores this binding on the root, so later lookups of that view find it.
        this.llRoot.setTag(null);
        // Makes this binding drive the included bindings, so their pending work runs when this one
        // executes.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Runs last because invalidateAll reaches titleLayout and musicControl, which the super
        // call has only just assigned.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x4, a bit that neither onFieldChange handler uses, replacing any earlier
     * bits, and then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so a full refresh also redraws the included
        // layouts.
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        requestRebind();
    }

    /**
     * Only the parent's own flags are read under the lock; each child is then asked in turn, and
     * the first one with pending work makes the method return true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        if (musicControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so neither the id nor the value is stored, and every call
        // returns true.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner to both included bindings so that they observe with the parent's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is titleLayout and local field 1 is musicControl, which matches the count of 2
     * given to the super constructor; any other id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
            case 1 :
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the parent dirty, with bit 0x1. Any other field id leaves the flags
     * unchanged and returns false, so no rebind is requested for it.
     */
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles musicControl the same way as onChangeTitleLayout, except that it sets bit 0x2.
     */
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the flags under the lock before the children run, so a change that arrives while they
     * rebind sets a fresh bit instead of being wiped out. There are no expressions of its own to
     * evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
        executeBindingsOn(musicControl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
