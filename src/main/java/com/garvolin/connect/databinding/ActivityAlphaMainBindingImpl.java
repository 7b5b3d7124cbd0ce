/*
 * Binds the views of one layout into typed fields and links two included layouts, a title bar and
 * a music control, as child bindings. The constructor runs mapBindings over the root's view tree
 * into a 38-slot array, casts each slot into the parent class constructor, then marks everything
 * for a first bind. Dirty state lives in the bit set mDirtyFlags, guarded by this instance's lock:
 * change callbacks from the two includes set bits, invalidateAll sets the full-rebind bit, and
 * executeBindings clears it and runs the children. No variables or expressions are held here, so
 * each pass only forwards work to the included bindings.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityAlphaMainBindingImpl extends ActivityAlphaMainBinding {

    /**
     * Include table for mapBindings: the view in slot 0 holds the title include, placed at slot 2,
     * and the view in slot 1 holds the music control include, placed at slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot, 4 to 37; a slot number changed here must change with the
     * matching cast in the private constructor, or the wrong view is cast and stored.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {2},
            new int[] {R.layout.layout_title_sec});
        sIncludes.setIncludes(1, 
            new String[] {"layout_music_control"},
            new int[] {3},
            new int[] {R.layout.layout_music_control});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollEnduroInfo, 4);
        sViewsWithIds.put(R.id.ivDeviceSelected, 5);
        sViewsWithIds.put(R.id.llBattery, 6);
        sViewsWithIds.put(R.id.llBatteryLeft, 7);
        sViewsWithIds.put(R.id.viewBatteryL, 8);
        sViewsWithIds.put(R.id.tvBatteryL, 9);
        sViewsWithIds.put(R.id.llBatteryCenter, 10);
        sViewsWithIds.put(R.id.viewBatteryCenter, 11);
        sViewsWithIds.put(R.id.tvBatteryCenter, 12);
        sViewsWithIds.put(R.id.llBatteryRight, 13);
        sViewsWithIds.put(R.id.viewBatteryR, 14);
        sViewsWithIds.put(R.id.tvBatteryR, 15);
        sViewsWithIds.put(R.id.shadowAncLayout, 16);
        sViewsWithIds.put(R.id.rlAncLayout, 17);
        sViewsWithIds.put(R.id.llSoundState, 18);
        sViewsWithIds.put(R.id.tvAMBControl, 19);
        sViewsWithIds.put(R.id.tvOff, 20);
        sViewsWithIds.put(R.id.tvSmartNC, 21);
        sViewsWithIds.put(R.id.rlAMBControl, 22);
        sViewsWithIds.put(R.id.sbSoundMode, 23);
        sViewsWithIds.put(R.id.preView, 24);
        sViewsWithIds.put(R.id.tvAmbSign, 25);
        sViewsWithIds.put(R.id.rlSmartNC, 26);
        sViewsWithIds.put(R.id.switchSmartNC, 27);
        sViewsWithIds.put(R.id.tvSmartNCSwitchInfo, 28);
        sViewsWithIds.put(R.id.tvSmartNCDes, 29);
        sViewsWithIds.put(R.id.rlDirac, 30);
        sViewsWithIds.put(R.id.ivDirac, 31);
        sViewsWithIds.put(R.id.tvDirac, 32);
        sViewsWithIds.put(R.id.rlDVInfo, 33);
        sViewsWithIds.put(R.id.imgDVInfo, 34);
        sViewsWithIds.put(R.id.switchDirac, 35);
        sViewsWithIds.put(R.id.rlEq, 36);
        sViewsWithIds.put(R.id.eqWheelView, 37);
    }
    /**
     * The LinearLayout in slot 1 that holds the music control include; the parent class gets no
     * field for it, so it is kept here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Maps the tree into 38 slots, the same size as sIncludes, before the private constructor
     * reads them by index.
     */
    public ActivityAlphaMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityAlphaMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, titleLayout as id 0 and musicControl as id
        // 1, matching the cases in onFieldChange; each cast must line up with the parent
        // constructor's parameter order, e.g. bindings[37], mapped from R.id.eqWheelView, goes
        // first as the WheelPicker.
        super(bindingComponent, root, 2
            , (com.garvolin.library.widgets.WheelPicker) bindings[37]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[3]
            , (android.view.View) bindings[24]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.garvolin.connect.view.SoundModeSeekBar) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.garvolin.connect.util.ShadowLayout) bindings[16]
            , (com.garvolin.connect.view.CustomSwitch) bindings[35]
            , (com.garvolin.connect.view.CustomSwitch) bindings[27]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (com.garvolin.connect.view.CircleImageView) bindings[11]
            , (com.garvolin.connect.view.CircleImageView) bindings[8]
            , (com.garvolin.connect.view.CircleImageView) bindings[14]
            );
        // Slots 0 and 1 have no id entry, so mapBindings reaches them through their tags; the tags
        // are cleared once the views are stored.
        this.llRoot.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers both includes as contained bindings of this one, so their rebinds are tied to
        // this binding.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root view so it can be found from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs: 0x4 is the full-rebind bit, and any earlier per-include
                // bits are covered because both includes are invalidated next.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        // Schedules executeBindings for later instead of running it on this call.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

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
     * Only fieldId 0 from the title include sets bit 0x1 and reports a change; any other field id
     * leaves the flags alone and returns false.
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
     * Only fieldId 0 from the music control include sets bit 0x2; other field ids return false
     * with the flags unchanged.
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
    /**
     * Starts with every bit set, so the binding counts as pending from the start; the
     * constructor's invalidateAll narrows this to 0x4 straight away.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): musicControl
        flag 2 (0x4L): null
    flag mapping end*/
}
