/*
 * Connects the ring info screen's view tree to ActivityRingInfoBinding's fields, and passes
 * invalidation, pending checks, lifecycle and execution on to the included title bar. The
 * constructor fills a 10-slot array through mapBindings, hands the slots to the base class, then
 * marks the root and schedules the first pass. The layout has no variables, so a pass just clears
 * mDirtyFlags and runs the title bar's bindings.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRingInfoBindingImpl extends ActivityRingInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 10 slots: 0 is the root LinearLayout, 1 the title bar binding, and 2 to 9 the
        // eight views with ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Each slot here must hold the type the private constructor casts it to, or construction
        // throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.tvSnNumber, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivLoading, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlRingBound, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvBind, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineRenameBottom, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlFirmware, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvFirmware, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivUpgradeFlag, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRingInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRingInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observed local field, titleLayout with id 0; slots go in the
        // base constructor's parameter order, so bindings[3] comes first as ivLoading.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes a change reported by the title bar rebind this binding as well.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 before any pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending when the title bar alone has unbound changes.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any id other than 0 is ignored and returns false.
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // field id 0: every property of the included binding changed
            case 0: {
                synchronized(this) {
                        // Returning true makes the base class schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the title bar runs, so a change during that run is recorded for the
            // next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }

    // the layout declares no variables, so every id is reported as set
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
