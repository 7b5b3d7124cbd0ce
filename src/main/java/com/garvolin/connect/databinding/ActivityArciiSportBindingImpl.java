/*
 * Builds the binding for the sport screen, which adds a step-challenge panel, a step summary row
 * and a sport-mode checkbox to the battery, motion and EQ views, beside an included title bar and
 * music control. The public constructor lets mapBindings fill a 33-slot array, with sIncludes
 * naming where the two includes sit and sViewsWithIds mapping ids to slots 4 through 32. The
 * private constructor casts each slot into the matching base field, then registers both includes
 * and marks everything dirty. Here local field 0 and flag bit 0 are titleLayout, field 1 and bit 1
 * are musicControl, and bit 2 stands for a full invalidation. executeBindings only clears the
 * flags and runs the two included bindings.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;

public class ActivityArciiSportBindingImpl extends ActivityArciiSportBinding {

    /**
     * The root in slot 0 contains the title include at slot 2; slot 1 contains the music-control
     * include at slot 3.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 33 slots, 0 through 32; the same count has to be passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {2},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        sIncludes.setIncludes(1, 
            new String[] {"layout_music_control"},
            new int[] {3},
            new int[] {com.garvolin.connect.R.layout.layout_music_control});
        // Slots 4 through 32, one per id; each index must match the cast of the same slot in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.ivDeviceSelected, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.scrollArcIIInfo, 5);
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
        sViewsWithIds.put(com.garvolin.connect.R.id.rlMotionControl, 16);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivMotionControl, 17);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvMotionControl, 18);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlStepChallenge, 19);
        sViewsWithIds.put(com.garvolin.connect.R.id.llChallengeInfo, 20);
        sViewsWithIds.put(com.garvolin.connect.R.id.circleChallengeSteps, 21);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvChallengeSteps, 22);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlStepInfo, 23);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCulStepInfo, 24);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvCulStepValue, 25);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivCulStepsArrow, 26);
        // tvSportMode, cbSportMode and preViewCheckSportMode take slots 27 to 29, for example, and
        // the casts pass slot 28 as the CheckBox.
        sViewsWithIds.put(com.garvolin.connect.R.id.tvSportMode, 27);
        sViewsWithIds.put(com.garvolin.connect.R.id.cbSportMode, 28);
        sViewsWithIds.put(com.garvolin.connect.R.id.preViewCheckSportMode, 29);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlEq, 30);
        sViewsWithIds.put(com.garvolin.connect.R.id.eqWheelView, 31);
        sViewsWithIds.put(com.garvolin.connect.R.id.preEqView, 32);
    }
    /**
     * The LinearLayout in slot 1 that wraps the music-control include; it has no public field and
     * is held so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityArciiSportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array mapBindings returns exists only for this call and is not kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityArciiSportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the two observed include bindings; the cast order must follow the base
        // constructor, so slot 0 goes to llRoot and slots 2 and 3 go to titleLayout and
        // musicControl.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[28]
            , (com.garvolin.connect.view.CircleImageView) bindings[21]
            , (com.garvolin.library.widgets.WheelPicker) bindings[31]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[3]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[29]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (com.garvolin.connect.view.CircleImageView) bindings[11]
            , (com.garvolin.connect.view.CircleImageView) bindings[8]
            , (com.garvolin.connect.view.CircleImageView) bindings[14]
            );
        // mapBindings located both containers by their tags; clearing them leaves the views
        // untagged after setup.
        this.llRoot.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes changes in the includes arrive at onFieldChange below.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Called only once every field is assigned, so the scheduled pass never sees a half-built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: bit 2 alone is enough to make hasPendingBindings
                // true.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        // Each include tracks its own dirty state, so it has to be invalidated on its own.
        musicControl.invalidateAll();
        // Defers the work to executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when this binding or either include still has work queued.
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
        // The lifecycle owner is also handed to each include, since they do not take it from this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        musicControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is titleLayout and id 1 is musicControl, as in the flag mapping below; an unknown
        // id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
            case 1 :
                return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // A BR._all notice means the whole included binding changed, so bit 0 is set and true
            // requests a rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
        switch (fieldId) {
            // Same rule for the music control, which sets bit 1.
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
        synchronized(this) {
            // Clearing first means a change that arrives while the includes run sets its bit again
            // and is picked up on the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
        // This screen binds no expressions itself, so running the includes is the whole pass.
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
