/*
 * Binds a screen whose only data-driven parts are two included sub-layouts, a title bar and a
 * music control, plus 20 other views found by id. The constructor has mapBindings walk the view
 * tree into a 24-slot array, using sIncludes to place the include bindings and sViewsWithIds to
 * map ids to slots, then hands each slot to the base class fields. mDirtyFlags has three bits: bit
 * 0 for musicControl, bit 1 for titleLayout and bit 2 for a full invalidation. onFieldChange and
 * invalidateAll set bits, requestRebind schedules a pass, and executeBindings clears the bits and
 * runs both included bindings.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;

public class ActivityArciiMainBindingImpl extends ActivityArciiMainBinding {

    /**
     * Slot 0, the root, holds the title include at slot 2, and slot 1 holds the music-control
     * include at slot 3.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 is the total slot count, 0 through 23; it has to match the count passed to
        // mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {2},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        sIncludes.setIncludes(1, 
            new String[] {"layout_music_control"},
            new int[] {3},
            new int[] {com.garvolin.connect.R.layout.layout_music_control});
        // Id-to-slot map for slots 4 through 23, which follow the two include slots; a new view
        // needs a new index here and a larger size in both places that say 24.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.scrollArcIIInfo, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivDeviceSelected, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.shadowBatteryLayout, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBattery, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryLeft, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryL, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryL, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryCenter, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryCenter, 12);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryCenter, 13);
        sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryRight, 14);
        sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryR, 15);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryR, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.llEqLayout, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlMotionControl, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivMotionControl, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvMotionControl, 20);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlEq, 21);
        sViewsWithIds.put(com.garvolin.connect.R.id.eqWheelView, 22);
        sViewsWithIds.put(com.garvolin.connect.R.id.preEqView, 23);
    }
    /**
     * The RelativeLayout in slot 1 that hosts the music-control include; it has no public field
     * and is kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityArciiMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array, which the private constructor then unpacks slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityArciiMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, the two included bindings; the casts must
        // follow the base constructor's parameter order, so for example slot 22 becomes
        // eqWheelView and slot 0 becomes llRoot.
        super(bindingComponent, root, 2
            , (com.garvolin.library.widgets.WheelPicker) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[3]
            , (android.view.View) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.garvolin.connect.util.ShadowLayout) bindings[6]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (com.garvolin.connect.view.CircleImageView) bindings[12]
            , (com.garvolin.connect.view.CircleImageView) bindings[9]
            , (com.garvolin.connect.view.CircleImageView) bindings[15]
            );
        // These tags let mapBindings find the two container views; clearing them leaves the views
        // untagged after setup.
        this.llRoot.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering the includes as children lets their changes come back through onFieldChange.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Runs last, after every field is set, so the first binding pass sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits with bit 2 alone, which still makes
                // the flags nonzero; the includes keep flags of their own, so each is invalidated
                // separately.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock; a pending change in either
        // include also counts as pending.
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
        // this layout declares no variables
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The includes are separate bindings, so the owner is passed to each one as well as to
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is musicControl and 1 is titleLayout, matching the flag mapping below; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change (BR._all) sets bit 0 and returns true to request a
            // rebind; other field ids return false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The bits are cleared before the includes run, so a change reported during the pass sets
        // a bit again and leads to another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
        executeBindingsOn(musicControl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): musicControl
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
