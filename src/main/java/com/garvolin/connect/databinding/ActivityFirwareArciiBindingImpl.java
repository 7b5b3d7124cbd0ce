/*
 * Builds the view binding for a screen whose root LinearLayout holds an included layout_title_sec
 * and nine id-tagged views, and hands them to the ActivityFirwareArciiBinding base class. The
 * views are located once, in the constructor. The screen binds no variables or expressions, so the
 * only rebinding work is passing control to the included title binding. mDirtyFlags uses bit 0x1
 * for changes reported by the title binding and bit 0x2 for a full invalidation. invalidateAll
 * sets the flags and schedules a rebind, and executeBindings clears them and then runs the title
 * binding's pending work.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.BR;

public class ActivityFirwareArciiBindingImpl extends ActivityFirwareArciiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, matching the array size given to mapBindings; slot 0, the root, includes
        // layout_title_sec into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_sec"},
            new int[] {1},
            new int[] {com.garvolin.connect.R.layout.layout_title_sec});
        // Each id maps to a fixed slot in the bindings array, and these indices must agree with
        // the casts in the private constructor; for example, tvVersion lands in slot 10 and is
        // passed as the last argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.btnUpdate, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.ivProgressWarn, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.llVersion, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.pbDownload, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvIsAvailabel, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvProgress, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvUpdateTip, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvUpgradeStatus, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvVersion, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFirwareArciiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array: slot 0 with the root, slot 1
        // with the title binding, and slots 2 to 10 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFirwareArciiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields; the only one is the title binding, which
        // onFieldChange handles under local id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.garvolin.connect.view.CircleProgressbar) bindings[5]
            , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title binding as a child, so rebinds and the lifecycle owner reach it.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Makes the first frame run executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any pending 0x1 bit with the single full-invalidation bit.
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
        // Work pending in the included title binding counts as pending here, even when this
        // binding's own flags are clear.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding has no variables: nothing is stored, and true is returned for any id.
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
        // Only an all-fields notification (BR._all) sets bit 0x1; a change to a single property
        // returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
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
            // The flags are cleared under the lock before the work starts, so an invalidation that
            // arrives during the rebind sets new bits rather than being lost.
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
