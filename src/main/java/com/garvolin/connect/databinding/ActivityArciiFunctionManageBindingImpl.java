/*
 * Concrete binding for activity_arcii_function_manage. It finds the root LinearLayout and twelve
 * views with ids in one pass over the view tree, then hands the views to the superclass in the
 * order its constructor expects. The layout binds no variables or expressions, so its only runtime
 * state is mDirtyFlags. invalidateAll sets that value and executeBindings clears it, and
 * hasPendingBindings reads it under the same instance lock.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityArciiFunctionManageBindingImpl extends ActivityArciiFunctionManageBinding {

    /**
     * This layout has no include tags, so there are no included bindings to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so
        // these slots run from 1 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvolin.connect.R.id.ibBack, 1);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvTitle, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.assistantLine, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.llAssistant, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.llAutoOff, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.llPreventLost, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.llReset, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.preventLostLine, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.preViewPreventLost, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.switchPreventLost, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAssistantValue, 11);
        sViewsWithIds.put(com.garvolin.connect.R.id.tvAutoOffValue, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityArciiFunctionManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root at slot 0 plus twelve views with ids at slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityArciiFunctionManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, hence 0. Arguments follow the superclass parameter order
        // rather than slot order: assistantLine comes first, so bindings[3] leads, and ibBack at
        // slot 1 comes second.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (com.garvolin.connect.view.CustomSwitch) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding on root, which lets a
        // later bind call on the same view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and schedules the first execution.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and means the whole layout needs rebinding, so plain
                // assignment is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, because the constructor's
            // invalidateAll sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change reported here marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; there are no expressions to evaluate, so the views are left as
        // inflated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
