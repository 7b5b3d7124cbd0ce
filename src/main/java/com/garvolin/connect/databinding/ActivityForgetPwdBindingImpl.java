/*
 * Turns the forget-password screen's inflated views into typed fields and keeps the included title
 * bar binding in step with them. The public constructor has mapBindings fill a 12-slot array from
 * the static tables. The private one casts each slot for the superclass, then calls invalidateAll
 * to request a first rebind. Title changes set a dirty bit through onFieldChange, and
 * executeBindings clears the bits and hands the pass to the title binding, as this layout
 * evaluates no expressions itself.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityForgetPwdBindingImpl extends ActivityForgetPwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_title_sec into slot 1; the size 12 must match the slot
        // count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Each id maps to its slot in the bindings array, e.g. btnCommit to slot 11, which the
        // private constructor casts to Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.nestScrollView, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivLogo, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.rlEtPhone, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvArea, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.etPhone, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.llInputCode, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.etLoginCode, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvGetCaptcha, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvStateInfo, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.btnCommit, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityForgetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the only one, local id 0, is the included
        // title binding.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.garvolin.connect.view.CountDownTextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the title binding to this one so that its rebind requests are routed through this
        // binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with flag 1 alone, then also invalidates the title
                // binding so both are rebound on the next pass.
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
        // Reports any variable id as set and stores nothing.
        return true;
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
    /**
     * Sets flag 0 only when field id 0 arrives, meaning the title binding changed as a whole; any
     * other field id returns false and leaves the flags alone.
     */
    private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the title binding runs, so a change raised while it binds
            // sets fresh bits and schedules another pass.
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
