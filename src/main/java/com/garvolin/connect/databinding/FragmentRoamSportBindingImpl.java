/*
 * Maps a 32-slot view tree into typed fields and keeps two included bindings, a title bar and a
 * music control, in step with it. The static tables tell mapBindings which slot each include and
 * each id-bearing view fills. The private constructor then casts those slots into the superclass
 * fields in parameter order. A bitmask tracks pending work: invalidateAll and the change callbacks
 * set bits, hasPendingBindings reads them together with the children's state, and executeBindings
 * clears them and runs the children's bindings.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRoamSportBindingImpl extends FragmentRoamSportBinding  {

    /**
     * Both included layouts sit under slot 0, the root, and fill slots 1 and 2; the size 32 equals
     * the slot count later given to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 to 31 hold the 29 views that carry an id, after the root at 0 and the two includes
     * at 1 and 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec", "layout_music_control"},
            new int[] {1, 2},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec,
                com.garvolin.connect.R.layout.layout_music_control});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.scrollRoamSportInfo, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivDeviceSelected, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBattery, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryLeft, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryL, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryL, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryCenter, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryCenter, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryCenter, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryRight, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryR, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryR, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowAncLayout, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchFrame, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchMode, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchVersionView, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.sbSoundMode, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.preSoundSeekView, 20);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivDisable, 21);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAncSign, 22);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAmbSign, 23);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowEqLayout, 24);
        sViewsWithIds.put(com.garvolin.connect.R.id.frameEq, 25);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlWheelEqs, 26);
        sViewsWithIds.put(com.garvolin.connect.R.id.eqWheelView, 27);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlCustomEq, 28);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivItemCustomEqLeft, 29);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivItemCustomEqArrowRight, 30);
        sViewsWithIds.put(com.garvolin.connect.R.id.preEqView, 31);
    }

    public FragmentRoamSportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 32-entry Object array, filled
        // according to the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentRoamSportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves observer slots 0 and 1, matching the cases in onFieldChange; the
        // casts must follow the superclass parameter order, so the first argument is slot 27, the
        // view mapped from eqWheelView.
        super(bindingComponent, root, 2
            , (com.garvolin.library.widgets.WheelPicker) bindings[27]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[2]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[20]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.garvolin.connect.view.SoundModeSeekBar) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.garvolin.connect.util.ShadowLayout) bindings[15]
            , (com.garvolin.connect.util.ShadowLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[16]
            , (com.garvolin.connect.view.CustomSwitch) bindings[17]
            , (android.view.View) bindings[18]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (com.garvolin.connect.view.CircleImageView) bindings[10]
            , (com.garvolin.connect.view.CircleImageView) bindings[7]
            , (com.garvolin.connect.view.CircleImageView) bindings[13]
            );
        // Clears the plain tag that tree mapping read from the root; setRootTag then records this
        // binding on the root so a later bind on that view can find it.
        this.llRoot.setTag(null);
        // Makes this binding the container of each include, so their rebind requests go through
        // it.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags runs after the super constructor, and this call
        // overwrites it, so a new binding holds 0x4 with a rebind scheduled.
        invalidateAll();
    }

    /**
     * Flags are written before requestRebind, so hasPendingBindings already reports true once the
     * rebind is queued; assigning 0x4 instead of OR-ing drops any per-child bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        requestRebind();
    }

    /**
     * The lock covers only this binding's own flags; the included bindings are asked outside it.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Any slot other than 0 or 1 returns false, which requests no rebind.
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
     * Only field id 0 sets bit 0, turning 0x4 into 0x5; other ids return false and leave the flags
     * alone.
     */
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule on bit 1: 0x4 becomes 0x6.
     */
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared before the children run, so a bit set during their execution survives for
     * the next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
        executeBindingsOn(musicControl);
    }

    /**
     * No variables exist here, so every id is ignored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // bit 0: titleLayout, bit 1: musicControl, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
