/*
 * Builds the fragment_roam_nc binding from an inflated view tree. Two static tables tell
 * mapBindings which slot each included layout and each id-bearing view goes to; the constructor
 * then casts those slots into the parent's fields. The layout has no variables, so the only state
 * is mDirtyFlags, with one bit per included binding and one bit for a full refresh. invalidateAll
 * and field changes set bits and schedule a rebind; executeBindings clears them and forwards the
 * work to titleLayout and musicControl.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class FragmentRoamNcBindingImpl extends FragmentRoamNcBinding  {

    /**
     * Describes the include tags inside the root (slot 0): tag layout_title_sec goes to slot 1 and
     * layout_music_control to slot 2, each with the matching layout id. The 32 is the slot count
     * and must equal the count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec", "layout_music_control"},
            new int[] {1, 2},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec, com.garvolin.connect.R.layout.layout_music_control});
        // Maps each view id to its slot, 3 through 31. The private constructor reads the same
        // indices, so renumbering here without changing the casts there would hand a field the
        // wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollRoamNCInfo, 3);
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
        sViewsWithIds.put(R.id.switchFrame, 16);
        sViewsWithIds.put(R.id.switchMode, 17);
        sViewsWithIds.put(R.id.switchVersionView, 18);
        sViewsWithIds.put(R.id.sbSoundMode, 19);
        sViewsWithIds.put(R.id.preSoundSeekView, 20);
        sViewsWithIds.put(R.id.ivDisable, 21);
        sViewsWithIds.put(R.id.tvAncSign, 22);
        sViewsWithIds.put(R.id.tvAmbSign, 23);
        sViewsWithIds.put(R.id.shadowEqLayout, 24);
        sViewsWithIds.put(R.id.frameEq, 25);
        sViewsWithIds.put(R.id.rlWheelEqs, 26);
        sViewsWithIds.put(R.id.eqWheelView, 27);
        sViewsWithIds.put(R.id.rlCustomEq, 28);
        sViewsWithIds.put(R.id.ivItemCustomEqLeft, 29);
        sViewsWithIds.put(R.id.ivItemCustomEqArrowRight, 30);
        sViewsWithIds.put(R.id.preEqView, 31);
    }

    public FragmentRoamNcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and returns a 32-slot array. Slot 0 is the root,
        // slots 1 and 2 hold the included bindings, and slots 3 to 31 hold the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentRoamNcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes its slot from the tables above; for example, R.id.eqWheelView maps to
        // 27, so bindings[27] becomes eqWheelView. The 2 is the number of observed local fields,
        // used as ids 0 and 1 in onFieldChange.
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
        // Clears the tag the root carries from the layout. setRootTag then records this binding on
        // the root, so a later bind on the same view can find it.
        this.llRoot.setTag(null);
        // Marks the included bindings as contained in this one, so their rebind requests are
        // routed through this binding.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass runs even though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is titleLayout and 1 is musicControl, the two fields counted in the
        // constructor. Any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
            case 1 :
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for a whole-object change. Returning true lets ViewDataBinding schedule a
     * rebind; a change to any single field returns false.
     */
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // 0 is the "all fields" id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeTitleLayout, with bit 0x2 for musicControl.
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
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): musicControl
        flag 2 (0x4L): null
    flag mapping end*/
}
