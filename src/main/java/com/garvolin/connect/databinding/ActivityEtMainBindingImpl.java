/*
 * Concrete binding for activity_et_main: it locates every view once through two static tables,
 * passes them to ActivityEtMainBinding, and keeps the two included-layout bindings in step with
 * itself. A 41-slot array returned by mapBindings is the single source for all fields. Slot 0 is
 * the root, slot 1 is the container of the music-control include, slots 2 and 3 are the included
 * bindings, and slots 4 to 40 are the views listed in sViewsWithIds. Change notices from the
 * includes set bits in mDirtyFlags. executeBindings evaluates nothing of its own: it clears those
 * bits and runs the includes' pending bindings.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.BR;

public class ActivityEtMainBindingImpl extends ActivityEtMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 41 is the total slot count and must match the 41 passed to mapBindings; any index at or
        // above it would fall outside the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        // Slot 0 is the parent view of the title include. Its binding lands at index 2, which the
        // constructor casts to LayoutTitleSecBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {2},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Slot 1 is the parent of the music-control include, and its binding lands at index 3,
        // cast to LayoutMusicControlBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_music_control"},
            new int[] {3},
            new int[] {com.garvolin.connect.R.layout.layout_music_control});
        // Maps each view id to its slot. Indices start at 4 because 0 to 3 are taken by the two
        // include parents and the two include bindings. A view absent from both tables gets no
        // slot and therefore no field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.scrollEt10Info, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivDeviceSelected, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBattery, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryLeft, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryL, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryL, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryCenter, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryCenter, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryCenter, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryRight, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryR, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryR, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowAncLayout, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.frameAncLayout, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlAncLayout, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.frameSoundState, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.llSoundState, 20);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAMBControl, 21);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvOff, 22);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvANCControl, 23);
        sViewsWithIds.put(com.garvolin.connect.R.id.preSoundStateView, 24);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlAMBControl, 25);
        sViewsWithIds.put(com.garvolin.connect.R.id.frameAmbSeek, 26);
        sViewsWithIds.put(com.garvolin.connect.R.id.sbSoundModeAmb, 27);
        sViewsWithIds.put(com.garvolin.connect.R.id.preAmbSeekBar, 28);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAmbSign, 29);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlSmartNC, 30);
        sViewsWithIds.put(com.garvolin.connect.R.id.frameAdapSwitch, 31);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchSmartNC, 32);
        sViewsWithIds.put(com.garvolin.connect.R.id.preSwitchSNC, 33);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvSmartNCSwitchInfo, 34);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvSmartNCDes, 35);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowEqLayout, 36);
        sViewsWithIds.put(com.garvolin.connect.R.id.frameEq, 37);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlCustomEq, 38);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivItemCustomEqLeft, 39);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivItemCustomEqArrowRight, 40);
    }
    // views
    @NonNull
    private final LinearLayout llMusicControlRoot;

    /**
     * mapBindings walks the root once and returns the filled array, which the private constructor
     * then unpacks into fields.
     */
    public ActivityEtMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityEtMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observed fields, matching the two cases handled in
        // onFieldChange. Each cast must agree with the view's actual type at that slot, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[20]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[3]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[33]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[30]
            , (com.garvolin.connect.view.SoundModeSeekBar) bindings[27]
            , (android.widget.ScrollView) bindings[4]
            , (com.garvolin.connect.util.ShadowLayout) bindings[16]
            , (com.garvolin.connect.util.ShadowLayout) bindings[36]
            , (com.garvolin.connect.view.CustomSwitch) bindings[32]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (com.garvolin.connect.view.CircleImageView) bindings[11]
            , (com.garvolin.connect.view.CircleImageView) bindings[8]
            , (com.garvolin.connect.view.CircleImageView) bindings[14]
            );
        this.llRoot.setTag(null);
        // Slot 1 has no field in the parent class, so only this subclass keeps a reference to it.
        this.llMusicControlRoot = (android.widget.LinearLayout) bindings[1];
        this.llMusicControlRoot.setTag(null);
        // Links each include to this binding as its container, so a rebind request from either
        // include is routed up through this binding.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        // Tags the root with this binding, so a later bind on the same view can find the existing
        // binding instead of building another one.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so the includes are bound
        // without any outside call.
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
        // Checks its own flags before asking the includes, and any single pending source is
        // enough. For example, flags at 0 with musicControl still pending returns true.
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
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
            case 1 :
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts. It sets bit 0x1 and returns true to signal a
     * change, while every other field id returns false.
     */
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the music include, using bit 0x2. Starting from 0x4, a BR._all notice gives
     * 0x6.
     */
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the includes run. A change notice that arrives
        // during execution therefore sets its bit again instead of being erased.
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
