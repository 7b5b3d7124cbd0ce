/*
 * Connects the roam main layout's views to typed fields: the static tables tell mapBindings where
 * each view and each included layout sits, and the private constructor casts the resulting 41-slot
 * array into the parent class's fields. The binding holds no variables and computes nothing
 * itself; its work is bookkeeping for the two included bindings. A dirty-flag word records pending
 * work: invalidateAll and the change callbacks set its bits, hasPendingBindings reads it together
 * with the children's state, and executeBindings clears it before running the children's own
 * pending bindings.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;

/**
 * Binding for the roam main layout. Slots 0–40 of the bindings array hold the tracked views. Slots
 * 2 and 3 hold the two included layout bindings, which are watched as local fields 0 and 1.
 */
public class ActivityRoamMainBindingImpl extends ActivityRoamMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Capacity 41 must match the count passed to mapBindings and be larger than the highest
        // slot used, 40.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        // The first argument is the slot of the parent view that holds the include: slot 0, the
        // root, contains layout_title_sec, whose binding lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {2},
            new int[] {R.layout.layout_title_sec});
        // layout_music_control sits inside slot 1, the LinearLayout kept below as mboundView1, and
        // its binding lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_music_control"},
            new int[] {3},
            new int[] {R.layout.layout_music_control});
        // Maps resource ids to slots for views found by id. Slots 0 to 3 are absent because the
        // root, the LinearLayout and the two includes are located through layout tags and the
        // include table instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollAllyInfo, 4);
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
        sViewsWithIds.put(R.id.switchFrame, 17);
        sViewsWithIds.put(R.id.switchMode, 18);
        sViewsWithIds.put(R.id.switchVersionView, 19);
        sViewsWithIds.put(R.id.sbSoundMode, 20);
        sViewsWithIds.put(R.id.preSoundSeekView, 21);
        sViewsWithIds.put(R.id.ivDisable, 22);
        sViewsWithIds.put(R.id.tvAncSign, 23);
        sViewsWithIds.put(R.id.tvAmbSign, 24);
        sViewsWithIds.put(R.id.shadowEqLayout, 25);
        sViewsWithIds.put(R.id.frameEq, 26);
        sViewsWithIds.put(R.id.rlWheelEqs, 27);
        sViewsWithIds.put(R.id.eqWheelView, 28);
        sViewsWithIds.put(R.id.rlCustomEq, 29);
        sViewsWithIds.put(R.id.ivItemCustomEqLeft, 30);
        sViewsWithIds.put(R.id.ivItemCustomEqArrowRight, 31);
        sViewsWithIds.put(R.id.preEqView, 32);
        sViewsWithIds.put(R.id.ivDevicePic, 33);
        sViewsWithIds.put(R.id.tvDeviceName, 34);
        sViewsWithIds.put(R.id.tvL, 35);
        sViewsWithIds.put(R.id.tvR, 36);
        sViewsWithIds.put(R.id.rlEq, 37);
        sViewsWithIds.put(R.id.tvEq, 38);
        sViewsWithIds.put(R.id.preView, 39);
        sViewsWithIds.put(R.id.preVersionView, 40);
    }
    /**
     * The LinearLayout in slot 1 has no public field, so it is kept here to clear its tag. It is
     * also the parent of the music-control include.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    // bit 0: titleLayout, bit 1: musicControl, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ActivityRoamMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 41-slot array from the view tree before the private constructor
        // casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityRoamMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameters rather than slot order, so each
        // cast must pair a slot with the right type. The 2 is the local-field count, one per
        // included binding, matching ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.garvolin.library.widgets.WheelPicker) bindings[28]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (LayoutMusicControlBinding) bindings[3]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[39]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.garvolin.connect.view.SoundModeSeekBar) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.garvolin.connect.util.ShadowLayout) bindings[16]
            , (com.garvolin.connect.util.ShadowLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[17]
            , (com.garvolin.connect.view.CustomSwitch) bindings[18]
            , (android.view.View) bindings[19]
            , (LayoutTitleSecBinding) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (com.garvolin.connect.view.CircleImageView) bindings[11]
            , (com.garvolin.connect.view.CircleImageView) bindings[8]
            , (com.garvolin.connect.view.CircleImageView) bindings[14]
            );
        // Clears the tag mapBindings used to find the root, leaving the tag free for other uses.
        this.llRoot.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Marks each include as contained by this binding, so their rebind requests go through
        // this one.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root view, so a later bind or getBinding on that view returns
        // it.
        setRootTag(root);
        // Replaces the initial all-ones flag value with only the full-rebind bit and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing leaves only bit 2 set. Bits 0 and 1 would add nothing,
            // because both children are invalidated on the next two lines.
            mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag word is read under the same lock that guards every write to it. After that each
        // child is asked in turn, and the first one with pending work ends the check with true.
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
        // Forwards the owner to both includes, so anything they observe follows the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and value without storing anything, because this binding has
        // no variable fields; callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title include and 1 the music include. Any other id returns false,
        // which means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((LayoutTitleSecBinding) object, fieldId);
            case 1 :
                return onChangeMusicControl((LayoutMusicControlBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleSecBinding TitleLayout, int fieldId) {
        // Field id 0 stands for a change to the whole object. Only that case sets bit 0 and
        // returns true, so a rebind is queued; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicControl(LayoutMusicControlBinding MusicControl, int fieldId) {
        // Same rule as the title handler, but it sets bit 1 for the music include.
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
            // Flags are cleared before the children run. A change that arrives during the pass
            // therefore sets a fresh bit and queues another rebind instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of the title include first, then those of the music include.
        executeBindingsOn(titleLayout);
        executeBindingsOn(musicControl);
    }
}
