/*
 * Binds a layout whose root LinearLayout holds an included title bar and five views found by id.
 * The views are located once at construction, and no data values are ever written to them.
 * Construction walks the view tree through mapBindings into a seven-slot array, hands the slots to
 * the superclass and links the included title binding. One long, mDirtyFlags, records pending
 * work: invalidateAll and title changes set bits, hasPendingBindings reads them, and
 * executeBindings clears them and forwards execution to the title binding.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityHealthDataBindingImpl extends ActivityHealthDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the included title binding, and 2 to 6 the id views below;
        // the size must equal the 7 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits under slot 0, is tagged layout_title_sec and lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        sViewsWithIds = new SparseIntArray();
        // Each put gives a view id its slot; for example llSteps ends up in bindings[2], which the
        // constructor passes to the superclass.
        sViewsWithIds.put(com.garvolin.connect.R.id.llSteps, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineStepsBottom, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.llSoundPressure, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.lineSoundPressureBottom, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.llSitPosture, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHealthDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHealthDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so bindings[5] comes
        // first; the 1 is the local field count, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root so the binding can later be found from the view.
        setRootTag(root);
        // Runs last so every field is set before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the all-ones start value rather than adding to it,
                // giving 0x2, a bit tied to no variable that keeps hasPendingBindings true until
                // executeBindings runs.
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
        if (titleLayout.hasPendingBindings()) {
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 marks the title as changed; returning true tells the caller that
                        // a rebind is wanted.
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
            // Flags are cleared before the title runs, so a change arriving during the pass sets a
            // fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
