/*
 * Binds the views of the activity_arc_main layout into the fields of ActivityArcMainBinding and
 * links the title and music control includes as child bindings. Creation maps the root's view tree
 * into slots, casts each slot into the parent constructor in field order, keeps the inner
 * RelativeLayout privately and marks everything for a first bind. mDirtyFlags, guarded by this
 * instance's lock, gathers change bits from the two includes plus a full-rebind bit;
 * executeBindings clears it and forwards to the children, as no variables or expressions are held
 * here.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityArcMainBindingImpl extends ActivityArcMainBinding {

    /**
     * The view in slot 0 holds the title include placed at slot 2; the view in slot 1 holds the
     * music control include placed at slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 33 slots: 0 is the root RelativeLayout, 1 an inner RelativeLayout, 2 and 3 the includes,
        // and 4 to 32 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {2},
            new int[] {R.layout.layout_title_sec});
        sIncludes.setIncludes(1, 
            new String[] {"layout_music_control"},
            new int[] {3},
            new int[] {R.layout.layout_music_control});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollArcIIInfo, 4);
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
        sViewsWithIds.put(R.id.shadowEqLayout, 16);
        sViewsWithIds.put(R.id.frameEq, 17);
        sViewsWithIds.put(R.id.rlWheelEqs, 18);
        sViewsWithIds.put(R.id.eqWheelView, 19);
        sViewsWithIds.put(R.id.ivItemWheelEqLeft, 20);
        sViewsWithIds.put(R.id.ivItemWheelEqArrowRight, 21);
        sViewsWithIds.put(R.id.rlCustomEq, 22);
        sViewsWithIds.put(R.id.ivItemCustomEqLeft, 23);
        sViewsWithIds.put(R.id.ivItemCustomEqArrowRight, 24);
        sViewsWithIds.put(R.id.preEqView, 25);
        sViewsWithIds.put(R.id.ivDevicePic, 26);
        sViewsWithIds.put(R.id.tvDeviceName, 27);
        sViewsWithIds.put(R.id.tvL, 28);
        sViewsWithIds.put(R.id.tvR, 29);
        sViewsWithIds.put(R.id.rlEq, 30);
        sViewsWithIds.put(R.id.tvEq, 31);
        sViewsWithIds.put(R.id.preView, 32);
    }
    /**
     * The inner RelativeLayout from slot 1 that holds the music control include;
     * ActivityArcMainBinding has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityArcMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count here must equal the IncludedLayouts size, 33. Otherwise the casts below point
        // at the wrong or missing slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityArcMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields, titleLayout as id 0 and musicControl as id 1; the
        // casts follow ActivityArcMainBinding's constructor order, so bindings[0] lands in the
        // llRoot position and bindings[3] in musicControl.
        super(bindingComponent, root, 2
            , (com.garvolin.library.widgets.WheelPicker) bindings[19]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[3]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[32]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.garvolin.connect.util.ShadowLayout) bindings[16]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (com.garvolin.connect.view.CircleImageView) bindings[11]
            , (com.garvolin.connect.view.CircleImageView) bindings[8]
            , (com.garvolin.connect.view.CircleImageView) bindings[14]
            );
        // Slots 0 and 1 are reached by tag, not by id, so their tags are cleared once read.
        this.llRoot.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Ties both includes to this binding as contained bindings.
        setContainedBinding(this.musicControl);
        setContainedBinding(this.titleLayout);
        // Records this binding on the root view, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it replaces any per-include bits, since both
                // includes are invalidated right after.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        musicControl.invalidateAll();
        // Only schedules executeBindings; nothing is bound during this call.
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
     * fieldId 0 from the title include sets bit 0x1; other ids change nothing and return false.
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
     * fieldId 0 from the music control include sets bit 0x2; other ids change nothing and return
     * false.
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
     * All bits set at start, so the binding is pending until the constructor's invalidateAll
     * narrows the flags to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): musicControl
        flag 2 (0x4L): null
    flag mapping end*/
}
